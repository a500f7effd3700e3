/*
 * Handles two buttons on the money-saved screen. Type 0 acts like a system back press through the
 * activity's dispatcher, and any other type navigates to the Discover destination with clearTop
 * set on the NavigationBuilder.
 */
package app.dordalin

import android.view.View
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import app.navigation.Destination
import navigation.NavigationBuilder

class MoneySavedClickListener(private val activity: MoneySavedActivity, private val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
            when (type) {
                0 -> {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                else -> {
            val discoverBuilder =
                NavigationBuilder(activity)
            discoverBuilder.destination = Destination.DISCOVER
            discoverBuilder.clearTop = true
            discoverBuilder.navigate()
        }
    }
}
}
