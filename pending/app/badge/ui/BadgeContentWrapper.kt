/*
 * Holds the arguments of one badge composable so that it can be called again later with a
 * composer, routing to a card, a tile or an item by variant.
 */
package app.badge.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import badgecard.BadgeCard
import badgeitem.BadgeItem
import badgetile.BadgeTile
import com.app.tgtg.model.remote.badge.Badge
import com.google.android.gms.internal.measurement.k3_2
import kotlin.jvm.internal.Lambda

/**
 * [Function2] that re-invokes one of the badge composables, chosen by [variant].
 */
class BadgeContentWrapper(
    private val modifier: Modifier,
    private val badge: Badge,
    private val onClick: (String) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    fun Content(composer: Composer, changed: Int) {
        // The lowest bit is set on the stored flags before k3_2.r0 runs, and the changed argument
        // passed in is not used.
        val flags = changedFlags
        // Variant 0 selects BadgeCard, 1 selects BadgeTile, and any other value, such as 2 or -1,
        // selects BadgeItem.
        when (variant) {
            0 -> BadgeCard(modifier, badge, onClick, composer, k3_2.r0(flags or 1), defaultFlags)
            1 -> BadgeTile(modifier, badge, onClick, composer, k3_2.r0(flags or 1), defaultFlags)
            else -> BadgeItem(modifier, badge, onClick, composer, k3_2.r0(flags or 1), defaultFlags)
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        Content(composer, changed)
    }
}
