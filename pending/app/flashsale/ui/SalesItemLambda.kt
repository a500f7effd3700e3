/*
 * Recomposes an item view for Compose: invoke calls BottomSheetContent or FlashSalesItemSummary
 * again, chosen by variant, with the stored modifier, item and default flags, and with changed
 * given its lowest bit set through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flashsale.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import flashinfo.FlashSalesItemSummary
import itemdetail.BottomSheetContent
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class SalesItemLambda(
    val modifier: Modifier,
    val item: SeltaRiaItem,
    val changed: Int,
    val defaultFlags: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, force: Int) {
        // The variant selects which composable this restart lambda recomposes.
        when (variant) {
            // Only variant 0 gives BottomSheetContent, and every other value gives
            // FlashSalesItemSummary.
            0 -> BottomSheetContent(modifier, item, composer, updateChangedFlags(changed or 1), defaultFlags)
            else -> FlashSalesItemSummary(modifier, item, composer, updateChangedFlags(changed or 1), defaultFlags)
        }
    }
}
