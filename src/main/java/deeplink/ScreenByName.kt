package deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Opens an order (extras "ORDERID", "from_rating_notification") in place of this screen, as
 * deeplink.ActionHandler kinds 3 and 4 open OrderActivity (request code 333).
 */
internal fun Activity.openOrderByName(extras: Bundle) {
    startActivityForResult(Intent(this, OrderActivity::class.java).putExtras(extras), 333)
    finish()
    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}
