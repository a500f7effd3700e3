package app.modifierlocal

import geometry.Rect

/**
 * Hands the request on to the local parent, or to the default parent when there
 * is none, using this modifier's own coordinates.
 */
suspend fun ModifierLocalProvider.provideLocalCoroutine(block: () -> Rect?) {
    val provider = localParent ?: defaultParent
    // Without coordinates of its own this modifier has no position to report, so the request is
    // dropped and no parent is asked.
    val currentCoordinatePlacement = coordinates() ?: return
    provider.provide(currentCoordinatePlacement, block)
}
