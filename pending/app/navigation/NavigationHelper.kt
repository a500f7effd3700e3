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
