/*
 * Runs one of several one-argument actions chosen by an integer kind. Kinds 11 to 26 treat the
 * argument as an Activity and navigate from it, while every other kind treats it as a Context and
 * returns a new loading view. Most navigation kinds start a screen and apply the same
 * right-to-left slide transition. Some open a tab or web view through NavigationHelper, and two
 * reuse the current intent and finish the caller. The companion exposes shared instances for
 * fifteen kinds, so callers can pass them as plain functions.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.TGTGLoadingView
import app.navigation.NavigationHelper
import utils.DimensionUtils
import navigation.NavigationBuilder
import navigation.DiscoverAction
import app.navigation.Destination

// One-argument actions; which one runs is chosen by [kind].
class NavigationActions(val kind: Int) : Function1<Any?, Any?> {

    /**
     * Returns Unit for navigation kinds and the created view otherwise; an argument of the wrong
     * type throws ClassCastException at the cast.
     */
    override fun invoke(o: Any?): Any? {
        // other kinds wait in pending/app/ui/actions/NavigationActions.kt
        when (kind) {
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26 -> {
                navigate(o as Activity)
                return Unit
            }
        }
        return createLoadingView(o as Context)
    }

    /**
     * Used for every kind outside 11–26; each call builds a new view.
     */
    fun createLoadingView(context: Context) = TGTGLoadingView(context)

    /**
     * Kinds in the 11–26 range with no branch here, such as 21, do nothing.
     */
    fun navigate(activity: Activity) {
        when (kind) {
            // kind 21 waits in pending/app/ui/actions/NavigationActions.kt
            18 -> {
                val intent = Intent(activity, HowDoesItWorkActivity::class.java)
                // Passes false for the sign-up flag.
                intent.putExtra("IS_FROM_SIGN_UP", false)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            22, 23 -> {
                // Kinds 22 and 23 share this branch, so both start the order list expecting a
                // result with request code 1000.
                activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            15 -> {
                val builder = NavigationBuilder(activity)
                // Uses the builder instead of an intent, forcing the discover view.
                builder.action = DiscoverAction.FORCE_SHOW_DISCOVER
                builder.open()
            }

            20 -> {
                activity.startActivity(Intent(activity, MoneySavedActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            12 -> {
                activity.startActivity(Intent(activity, Co2eSavedActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            25 -> {
                // Retargets the caller's own intent, so its extras and data travel to the item
                // screen, then finishes the caller so it leaves the back stack.
                activity.intent.setClass(activity, ItemViewActivity::class.java)
                activity.startActivity(activity.intent)
                activity.finish()
            }

            26 -> {
                val invited = Intent(activity, InviteFriendsActivity::class.java)
                // Tags the invite screen as opened from a deep link.
                invited.putExtra("openedFrom", "Deeplink")
                activity.startActivity(invited)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            // Opens the manufacturer destination with a deep-link source label, unlike kind 19,
            // which passes null.
            14 -> NavigationHelper.openTab(activity, Destination.MANUFACTURER, false, "Deep_Link", 4)

            19 -> NavigationHelper.openTab(activity, Destination.MORE, false, null, 12)

            13 -> {
                activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            11 -> {
                // Checks connectivity first; when offline, a short toast (duration 0 is
                // Toast.LENGTH_SHORT) replaces the blog web view.
                if (DimensionUtils.isNetworkAvailable(activity)) {
                    NavigationHelper.openWebView(activity, "blog", null, R.string.webview_blog_title, false, 52)
                } else {
                    Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 0).show()
                }
            }

            16 -> {
                // Same pattern as kind 25, forwarding the current intent to the donation screen
                // and finishing the caller.
                activity.intent.setClass(activity, DonationActivity::class.java)
                activity.startActivity(activity.intent)
                activity.finish()
            }

            // These kinds accept an Activity and do nothing.
            17, 24 -> {}
        }
    }

    /**
     * Shared instances holding nothing beyond kind, so one object can serve every caller.
     */
    companion object {
        @JvmField val openDeepLink = NavigationActions(14)
        @JvmField val openMore = NavigationActions(19)
        @JvmField val openDranoNia = NavigationActions(12)
        @JvmField val openHowItWorks = NavigationActions(18)
        /**
         * openOrderListForResult and openOrderList behave the same because kinds 22 and 23 share a
         * branch.
         */
        @JvmField val openOrderListForResult = NavigationActions(22)
        @JvmField val openOrderList = NavigationActions(23)
        @JvmField val showDiscover = NavigationActions(15)
        @JvmField val openHelpCenter = NavigationActions(13)
        @JvmField val openItemView = NavigationActions(25)
        @JvmField val openBlog = NavigationActions(11)
        @JvmField val openMoneySaved = NavigationActions(20)

        @JvmField val openInviteFriends = NavigationActions(26)
        @JvmField val openDonation = NavigationActions(16)
        @JvmField val dismissOnly = NavigationActions(17)
        @JvmField val noOpAction = NavigationActions(24)
    }
}
