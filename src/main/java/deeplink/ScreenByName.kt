package deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.app.tgtg.R

/**
 * Opens the screen named [className] with [extras], sliding in from the right as the deep-link
 * targets do. Interim: the targets that come in on other branches (orders, referral, help centre)
 * are named by class until they are in the build.
 */
internal fun Activity.openScreenByName(className: String, extras: Bundle? = null) {
    startActivity(Intent().setClassName(this, className).also { intent -> extras?.let { intent.putExtras(it) } })
    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}

/**
 * Opens an order (extras "ORDERID", "from_rating_notification") in place of this screen, as
 * deeplink.ActionHandler kinds 3 and 4 open OrderActivity (request code 333). OrderActivity comes
 * in on branch orders.
 */
internal fun Activity.openOrderByName(extras: Bundle) {
    startActivityForResult(Intent().setClassName(this, "com.app.tgtg.activities.orderview.OrderActivity").putExtras(extras), 333)
    finish()
    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}
