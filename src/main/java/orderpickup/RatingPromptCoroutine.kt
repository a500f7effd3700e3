/*
 * After a 350 ms pause, opens the rating screen for the current order with the given rating,
 * sliding it up from the bottom. Nothing happens if the order is null by then.
 */
package orderpickup

import android.content.Intent
import app.rating.RatingSource
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import kotlinx.coroutines.delay

suspend fun SurpriseBagOrderActivity.RatingPromptCoroutine(rating: Int) {
    delay(350)

    val orderValue = viewModel.order.value
    if (orderValue != null) {
        localNotificationManager.dismissNotifications()
        val source = RatingSource.ORDER
        val intent = Intent((this), RatingActivity::class.java)
        // The extras are keyed "order", "rating" and "source", with source always set to ORDER.
        intent.putExtra("order", orderValue)
        intent.putExtra("rating", rating)
        intent.putExtra("source", source)
        this.startActivityForResult(intent, 128)
        this.overridePendingTransition(
            R.anim.slide_in_from_bottom_to_top,
            R.anim.stay
        )
    }
}
