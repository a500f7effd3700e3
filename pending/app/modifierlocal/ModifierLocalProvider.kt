package app.modifierlocal

import geometry.Rect
import layout.Coordinates
import modifier.LocalKey
import modifier.LocalValueProvider
import offset.Offsets
import scope.coroutineScope

/**
 * Modifier that offers itself as the local [ParentResponder] and passes
 * child requests on to its own parent.
 */
class ModifierLocalProvider(defaultParent: DefaultParent) :
    ParentModifier(defaultParent), LocalValueProvider<ParentResponder>, ParentResponder {
    var provider: ChildResponder? = null

    override val key: LocalKey<ParentResponder>
        get() = ParentKey.key

    override val value: ParentResponder
        get() = this

    override suspend fun provide(childCoordinates: Coordinates, boundsProvider: () -> Rect?) {
        // The lambda is not run here; the child's rect is read and moved into this modifier's
        // space each time the receiver calls it.
        val parentBounds = { localRectOf(this, childCoordinates, boundsProvider) }
        coroutineScope {
            provideLocalCoroutine(parentBounds)
        }
    }

    companion object {
        /**
         * Returns the rect from [boundsProvider] moved into the coordinates of [provider],
         * or null when the provider has no coordinates, the child is not attached or
         * there is no rect.
         */
        @JvmStatic
        fun localRectOf(
            provider: ModifierLocalProvider,
            childCoordinates: Coordinates,
            boundsProvider: () -> Rect?
        ): Rect? {
            val parentCoordinates = provider.coordinates()
            var result: Rect? = null
            // The result stays null unless this provider has coordinates, the child is attached
            // and the child returns a rect.
            if (parentCoordinates != null) {
                val attachedChild = if (childCoordinates.isAttached) childCoordinates else null
                if (attachedChild != null) {
                    val rect = boundsProvider.invoke()
                    if (rect != null) {
                        val bounds = parentCoordinates.localBoundsOf(attachedChild, false)
                        // Only the child's top-left within the parent shifts the rect: a child
                        // placed at (10, 20) moves the rect by 10 across and 20 down.
                        result = rect.translate(Offsets.pack(bounds.left, bounds.top))
                    }
                }
            }
            return result
        }
    }
}
