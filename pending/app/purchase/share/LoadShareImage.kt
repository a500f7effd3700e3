/*
 * Creates a share image URI through sharer, then runs execute with it on the main dispatcher.
 */
package app.purchase.share

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PurchaseSuccessViewModel.LoadShareImage() {
    // Throws if sharer is null.
    val uri = sharer!!.createShareImageUri(R.drawable.gfx_meals_save_share_big)
    withContext(Dispatchers.Main, {
        execute(AnalyticsAction(uri))
    })
}
