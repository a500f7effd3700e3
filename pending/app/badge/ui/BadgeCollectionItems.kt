/*
 * Composes one badge cell of a collection in a lazy grid. The grid calls invoke with the cell
 * index, which picks that badge from the collection's list and passes it to BadgeItem with a click
 * callback kept across recompositions.
 */
package app.badge.ui

import androidx.compose.runtime.Composer
import badgeitem.BadgeItem
import c0.v_2
import com.app.tgtg.model.remote.badge.BadgeCollection
import kotlin.jvm.internal.Lambda
import u.x_2

/**
 * [Function4] grid item content that shows one badge of a [BadgeCollection].
 */
class BadgeCollectionItems(
    private val badges: BadgeCollection,
    private val onClick: (String) -> Unit,
    flags: Int
) : Lambda<Unit>(4), Function4<v_2, Int, Composer, Int, Unit> {

    override fun invoke(itemScope: v_2, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller leaves the index bits (0x70) unset, the composer is asked whether index
        // changed, and 32 is recorded for changed or 16 for unchanged.
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.changed(index)) 32 else 16)
        }
        // Example: changed 0 with an unchanged index gives dirty 16, and 16 and 0x2d1 is 16, not
        // 144, so the cell composes instead of skipping.
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val badge = badges.badges[index]
            composer.startReplaceableGroup(1157296644)
            val callback = onClick
            val callbackChanged = composer.changed(callback)
            var onBadgeClick = composer.rememberedValue()
            // The x_2 wrapper is rebuilt only when onClick changed or the slot is still empty;
            // otherwise the stored one is reused.
            if (callbackChanged || onBadgeClick == Composer.Empty) {
                onBadgeClick = x_2(14, callback)
                composer.updateRememberedValue(onBadgeClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            BadgeItem(null, badge, onBadgeClick as (String) -> Unit, composer, 0, 1)
        }
    }
}
