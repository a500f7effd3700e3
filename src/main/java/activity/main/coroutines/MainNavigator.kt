/*
 * Provides the main activity's navigation helpers: finding the fragment shown for the default tab,
 * and opening the order list or a single order. The default tab is kept in a companion field, so
 * all navigators share it, and it starts at DISCOVER. The activity is exposed both by a function
 * and by an extension property that returns the same instance.
 */
package activity.main.coroutines

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.OrderType
import fragments.base.ViewBindingFragment
import app.navigation.NavigationHelper
import app.navigation.Destination
import utils.DimensionUtils

class MainNavigator(private val activity: MainActivity) {
    /** The main screen, as the opt-in launcher (OptInLauncher) reads it. */
    fun activity(): MainActivity = activity

    /**
     * Looks the fragment up by the default tab's name, used as its tag. When none is found, it
     * reports a NullPointerException listing every fragment in the manager, without throwing it,
     * and then builds a new fragment for the default tab.
     */
    val currentFragment: ViewBindingFragment
        get() {
            val currentFragment: ViewBindingFragment? =
                activity.supportFragmentManager.findFragmentByTag(defaultTab.name) as ViewBindingFragment?
            return if (currentFragment == null) {
                val fragments = activity.supportFragmentManager.fragments
                val builder = StringBuilder()
                for(i in fragments){
                    builder.append(i.toString())
                    builder.append("\n")
                }
                DimensionUtils.reportException(null, NullPointerException(
                    String.format(
                        "MainNavigator.getCurrentFragment() gave a null fragment with tag %s while these fragments were available {\n%s\n}",
                        defaultTab.name,
                        builder.toString()
                    )
                    ))
                val destination = defaultTab
                val z = MainActivity.refreshPending
                // The !! throws NullPointerException if the activity returns no fragment for the
                // tab.
                val test: ViewBindingFragment = activity.createDestinationFragment(
                    destination,
                    null
                )!!
                test
            }  else{
                currentFragment
            }
        }

    companion object{
        /**
         * Changing this affects every later currentFragment lookup in any navigator.
         */
        var defaultTab = Destination.DISCOVER
    }

    fun openOrderList() {
        val intent = Intent(activity, OrderListActivity::class.java)
        // Request code 1000 lets the activity's result handling tell this screen's result apart
        // from others.
        activity.startActivityForResult(
            intent,
            1000
        )
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    fun openOrder(orderId: String, orderType: OrderType){
        NavigationHelper.openOrder(activity,orderId,orderType,null)
    }
}

/** The main screen this navigator serves, as OptInLauncher reads it. */
val MainNavigator.activity: MainActivity get() = activity()
