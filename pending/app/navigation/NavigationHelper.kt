package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.OrderType
import launcher.MainActivityLauncher
import launcher.MainDestination
import logging.AppLogger

class NavigationHelper {

    companion object {
        /** Bits of [defaultsMask] mark the arguments that take their default value. */
        @JvmStatic
        fun navigateTo(
            activity: Activity,
            destination: MainDestination,
            replaceCurrent: Boolean,
            extraValue: String?,
            defaultsMask: Int
        ) {
            // Bit 4 resets replaceCurrent to false and bit 8 drops extraValue. For example, a mask
            // of 12 applies both defaults.
            val replace = if ((defaultsMask and 4) != 0) false else replaceCurrent
            val extra = if ((defaultsMask and 8) != 0) null else extraValue
            val launcher = MainActivityLauncher(activity)
            launcher.destination = destination
            launcher.replaceCurrent = replace
            launcher.extraValue = extra
            launcher.start()
        }

        @JvmStatic
        fun openOrder(
            activity: BaseActivity,
            orderId: String,
            orderType: OrderType,
            resultLauncher: ActivityResultLauncher<Intent>?
        ) {
            val intent = when (orderType) {
                OrderType.MANUFACTURER -> Intent(activity, ManufacturerOrderActivity::class.java)
                OrderType.MAGICBAG -> Intent(activity, SurpriseBagOrderActivity::class.java)
                else -> Intent(activity, OrderActivity::class.java)
            }
            intent.putExtra("ORDERID", orderId)
            // A registered launcher takes precedence. Otherwise the result returns under request
            // code 333. The transition is applied in both cases.
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                activity.startActivityForResult(intent, 333)
            }
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
