/*
 * Routes one callback argument to a screen change or view update, chosen by an integer kind. Each
 * handler holds a kind and a target. invoke casts the incoming argument and passes it to
 * onActivity, onView or onAnimation according to the kind. onActivity casts target to that kind's
 * request type and starts the matching activity or navigation. onView and onAnimation act on a
 * module view or a motion binding instead. invoke returns Unit on every path.
 */
package deeplink

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.R
import app.binding.MotionContentBinding
import app.navigation.Destination
import app.navigation.NavigationHelper
import navigation.NavigationBuilder

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class ActionHandler(
    val kind: Int,
    val target: Any?
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Handles kinds 0 through 9 by casting target to that kind's request type. Any other kind that
     * reaches here, including 10 from invoke, falls to the hidden-stores branch, so target must
     * then be a SolbeNiaRequest or the cast throws ClassCastException.
     */
    fun onActivity(activity: Activity) {
        when (kind) {
            0 -> {
                // Kind 0 only opens the main screen and passes the request's clearTask flag
                // through unchanged.
                NavigationHelper.openMainScreen(activity, (target as ItemViewRequest).clearTask)
            }

            1 -> {
                val request = target as ItemViewRequest2
                val itemId = request.itemId
                // An empty item id cannot open an item, so the main screen is opened instead,
                // without clearing the task.
                if (itemId.length > 0) {
                    // A "widget" source is not forwarded as the source. It becomes null there, and
                    // the label "Widget" is passed in a later argument instead. For example,
                    // source "widget" gives (null, …, "Widget"), while source "push" gives
                    // ("push", …, null).
                    NavigationHelper.openItemView(
                        ItemViewActivity::class.java,
                        activity,
                        itemId,
                        if ("widget" == request.source) null else request.source,
                        null,
                        null,
                        false,
                        false,
                        true,
                        if ("widget" == request.source) "Widget" else null,
                        null,
                        request.trackingInfo
                    )
                } else {
                    NavigationHelper.openMainScreen(activity, false)
                }
            }

            2 -> {
                // Only the exact mode "map" selects the map. Any other value, including "Map" or
                // null, opens the list.
                if ((target as MapListRequest).mode == "map") {
                    NavigationHelper.openDiscover(activity, Destination.MAP)
                } else {
                    NavigationHelper.openDiscover(activity, Destination.LIST)
                }
            }

            3 -> {
                // Kinds 3 and 4 build the same order intent and differ only in the
                // from_rating_notification extra: false here, true in kind 4.
                val orderId = (target as OrderDetailsDeepLink).orderId
                val intent = Intent(activity, OrderActivity::class.java)
                intent.putExtra("ORDERID", orderId)
                intent.putExtra("from_rating_notification", false)
                activity.startActivityForResult(intent, 333)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // Finishing after starting the order screen removes the launching activity, so
                // going back from the order does not return to it.
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            4 -> {
                val orderId = (target as OrderRateDeepLink).orderId
                val intent = Intent(activity, OrderActivity::class.java)
                intent.putExtra("ORDERID", orderId)
                intent.putExtra("from_rating_notification", true)
                activity.startActivityForResult(intent, 333)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            5 -> {
                val orderId = (target as RatingDeepLink).orderId
                // With an order id, this branch behaves like kind 4. Without one, the user lands
                // on the order list, and the launching activity is not finished.
                if (orderId != null) {
                    val intent = Intent(activity, OrderActivity::class.java)
                    intent.putExtra("ORDERID", orderId)
                    intent.putExtra("from_rating_notification", true)
                    activity.startActivityForResult(intent, 333)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.finish()
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                    // Returning here keeps the order-list launch below from also running.
                    return
                }
                activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            6 -> {
                val request = target as ProfileRequest
                // Only the sections "notifications" and "email" go to settings, carrying the
                // subsection. Every other section opens the profile screen.
                if (request.section == "notifications" || request.section == "email") {
                    NavigationHelper.openSettings(activity, request.subsection)
                } else {
                    activity.startActivity(Intent(activity, ProfileActivity::class.java))
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }

            7 -> {
                val request = target as OrderWebRequest
                val url = request.url
                // Kinds 7 and 8 run the same logic on different request types. A non-empty url
                // opens in the web view, and an empty one falls back to the main screen.
                if (url.length > 0) {
                    NavigationHelper.openWebView(activity, url, null, true)
                } else {
                    NavigationHelper.openMainScreen(activity, false)
                }
            }

            8 -> {
                val request = target as OrderWebRequest2
                val url = request.url
                if (url.length > 0) {
                    NavigationHelper.openWebView(activity, url, null, true)
                } else {
                    NavigationHelper.openMainScreen(activity, false)
                }
            }

            9 -> {
                val request = target as DiscoverRequest
                val filters = request.filters
                // Uses the same mode rule as kind 2, but the request's filters are carried into
                // the discover navigation.
                val destination = if ("map" == request.mode) {
                    Destination.MAP
                } else {
                    Destination.LIST
                }
                NavigationBuilder(activity, destination, null, filters).navigate()
            }

            else -> {
                // Reached for kind 10 from invoke and for any kind above 9 passed here directly.
                // The code extra is added only when the request has one.
                val code = (target as SolbeNiaRequest).code
                val intent = Intent(activity, HiddenStoresActivity::class.java)
                if (code != null) {
                    intent.putExtra("code", code)
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }
    /**
     * Only kind 15 acts here. invoke also routes 14, 19, 23, 25 and 28 to this method, and those
     * kinds return without doing anything.
     */
    fun onView(view: View) {
        when (kind) { // other kinds wait in pending/deeplink/ActionHandler.kt
            15 -> {
                val module = target as ItemAddressModuleView
                val activity = module.getContext() as Activity
                // The !! throws NullPointerException if the module has no item, so this path needs
                // the item set before the callback fires.
                val item = module.item!!
                // No url is passed; the item's store is given in its place.
                NavigationHelper.openWebView(activity, null, item.store)
                (module.getContext() as Activity).overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }
    /**
     * Every kind that reaches this method shows both bottom navigation views. invoke sends only
     * kind 26 here, and target must be a MotionContentBinding.
     */
    fun onAnimation(animation: Animation) {
        when (kind) { // other kinds wait in pending/deeplink/ActionHandler.kt
            else -> {
                val content = target as MotionContentBinding
                // 0 is View.VISIBLE, so the shadow is shown first, then the layout.
                content.bottomNavShadowMnu.setVisibility(0)
                content.bottomNavLayoutMnu.setVisibility(0)
            }
        }
    }
    /**
     * The argument is cast to the type the kind's method expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) { // other kinds wait in pending/deeplink/ActionHandler.kt
            // Kind 10 has no case of its own in onActivity and lands in its else branch.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                onActivity(value as Activity)
                return Unit
            }
            14, 15, 19, 23, 25, 28 -> {
                onView(value as View)
                return Unit
            }
            26 -> {
                onAnimation(value as Animation)
                return Unit
            }
        }
        // Kinds in none of the lists are ignored and still return Unit.
        return Unit
    }
}
