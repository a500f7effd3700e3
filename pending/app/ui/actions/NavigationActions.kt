package app.ui.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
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
import extensions.ViewExtensions
import helper.NavigationHelper
import constraints.ConstrainingScope
import utils.DimensionUtils
import app.database.OrderDatabase
import app.database.ItemRecord
import app.holder.WorkSpec
import results.ResultValue
import owners.SavedStateOwner
import navigation.NavigationBuilder
import navigation.DiscoverAction
import navigation.Destination
import coordinator.Coordinator
import coordinator.CoordinatorJob
import launcher.Launcher
import events.ViewEvent
import events.DataEvent

// One-argument actions; which one runs is chosen by [kind].
class NavigationActions(val kind: Int) : Function1<Any?, Any?> {

    /**
     * The cast on each branch is the only type check, so an argument of the wrong type for this
     * kind throws ClassCastException rather than returning null.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> return (o as OrderDatabase).queryState()
            1 -> return (o as OrderDatabase).queryAttached()
            2 -> {
                (o as OrderDatabase)
                return null
            }
            3 -> return (o as ItemRecord).runInsert()
            4 -> return (o as ItemRecord).runUpdate()
            5 -> return (o as View).getParent() as? View
            6 -> return (o as View).getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
            7 -> return if ((o as WorkSpec).isPeriodic()) "Periodic" else "OneTime"
            // Returns its argument unchanged apart from the cast; this is the behaviour behind the
            // identity instance.
            8 -> return o as ResultValue
            9 -> {
                val event = o as ViewEvent
                (event as? DataEvent)?.let {
                    val coordinator = it as Coordinator
                    Launcher.launch(coordinator.scopeState().scope, coordinator.scopeState().context, null, CoordinatorJob(coordinator, null), 2)
                }
                return Unit
            }
            10 -> {
                (o as FrameLayout)
                return Unit
            }
            // Every navigation kind goes through navigate, which switches on the same kind; 17 and
            // 24 reach it but do nothing there.
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26 -> {
                navigate(o as Activity)
                return Unit
            }
            27 -> {
                val scope = o as ConstrainingScope
                ViewExtensions.linkTo(scope.topAnchor, scope.parentRef.topAnchor, 0f, 6)
                return Unit
            }
            28 -> return createLoadingView(o as Context)
        }
        // Any kind not listed, including 29, falls through to building a loading view, so
        // createLoadingViewDefault behaves the same as createLoadingView.
        return createLoadingView(o as Context)
    }

    fun createLoadingView(context: Context) = TGTGLoadingView(context)

    fun navigate(activity: Activity) {
        when (kind) {
            18 -> {
                val intent = Intent(activity, HowDoesItWorkActivity::class.java)
                intent.putExtra("IS_FROM_SIGN_UP", false)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            22, 23 -> {
                // Kinds 22 and 23 both start the list for a result with request code 1000, so a
                // result handler keyed on that code sees either kind.
                activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            15 -> {
                val builder = NavigationBuilder(activity)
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

            // Reuses the incoming intent with its extras and only swaps the target class, then
            // finishes this activity so it is not left on the back stack.
            25 -> {
                activity.intent.setClass(activity, ItemViewActivity::class.java)
                activity.startActivity(activity.intent)
                activity.finish()
            }

            26 -> {
                val invited = Intent(activity, InviteFriendsActivity::class.java)
                invited.putExtra("openedFrom", "Deeplink")
                activity.startActivity(invited)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            14 -> NavigationHelper.openTab(activity, Destination.MANUFACTURER, false, "Deep_Link", 4)

            19 -> NavigationHelper.openTab(activity, Destination.MORE, false, null, 12)

            13 -> {
                activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }

            // Checks connectivity before opening the web view; when offline only a short toast is
            // shown and nothing is opened.
            11 -> {
                if (DimensionUtils.isNetworkAvailable(activity)) {
                    NavigationHelper.openWebView(activity, "blog", null, R.string.webview_blog_title, false, 52)
                } else {
                    Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 0).show()
                }
            }

            21 -> NavigationHelper.showDialog(activity, null, true, 2)

            // Same pattern as kind 25: the current intent is forwarded to the donation screen and
            // this activity is finished.
            16 -> {
                activity.intent.setClass(activity, DonationActivity::class.java)
                activity.startActivity(activity.intent)
                activity.finish()
            }

            17, 24 -> {}
        }
    }

    companion object {
        /**
         * Each instance fixes one kind; the name alone does not select the behaviour, the number
         * passed in does.
         */
        @JvmField val identity = NavigationActions(8)

        @JvmField val parentView = NavigationActions(5)
        @JvmField val spec = NavigationActions(7)
        @JvmField val owner = NavigationActions(6)
        @JvmField val observer = NavigationActions(9)
        @JvmField val extra = NavigationActions(10)
        @JvmField val createLoadingView = NavigationActions(28)
        @JvmField val createLoadingViewDefault = NavigationActions(29)
        @JvmField val openDeepLink = NavigationActions(14)
        @JvmField val openMore = NavigationActions(19)
        @JvmField val openDranoNia = NavigationActions(12)
        @JvmField val openHowItWorks = NavigationActions(18)
        @JvmField val openOrderListForResult = NavigationActions(22)
        @JvmField val openOrderList = NavigationActions(23)
        @JvmField val showDiscover = NavigationActions(15)
        @JvmField val openHelpCenter = NavigationActions(13)
        @JvmField val openItemView = NavigationActions(25)
        @JvmField val openBlog = NavigationActions(11)
        @JvmField val openMoneySaved = NavigationActions(20)

        @JvmField val openInviteFriends = NavigationActions(26)
        @JvmField val constrainAs = NavigationActions(27)
        @JvmField val openDonation = NavigationActions(16)
        @JvmField val showDialog = NavigationActions(21)
        @JvmField val dismissOnly = NavigationActions(17)
        @JvmField val noOpAction = NavigationActions(24)
    }
}
