/*
 * Packs many unrelated one-argument functions into one Function1 class: kind chooses the branch in
 * invoke, and the companion holds ready-made instances. Results range from database queries and
 * view lookups to Unit for the side-effect kinds, and a new loading view for every unlisted kind.
 * navigate is separate from invoke and acts only for kind 21.
 */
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
            // The safe cast returns null when the parent is not a View, as at the top of a view
            // hierarchy.
            5 -> return (o as View).getParent() as? View
            // A missing tag, or a tag holding some other type, gives null rather than throwing.
            6 -> return (o as View).getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
            // Every spec that is not periodic is labelled OneTime.
            7 -> return if ((o as WorkSpec).isPeriodic()) "Periodic" else "OneTime"
            // Returns its argument unchanged apart from the cast; this is the behaviour behind the
            // identity instance.
            8 -> return o as ResultValue
            9 -> {
                // Only a DataEvent launches work. Any other ViewEvent returns Unit with no effect.
                val event = o as ViewEvent
                (event as? DataEvent)?.let {
                    val coordinator = it as Coordinator
                    // Scope and context both come from the coordinator's scopeState, so the job
                    // runs under the coordinator it was created for. null and 2 are passed to
                    // Launcher as given.
                    Launcher.launch(coordinator.scopeState().scope, coordinator.scopeState().context, null, CoordinatorJob(coordinator, null), 2)
                }
                return Unit
            }
            10 -> {
                (o as FrameLayout)
                return Unit
            }
            27 -> {
                val scope = o as ConstrainingScope
                // Ties the scope's top anchor to its parent's top anchor. 0f and 6 are passed to
                // linkTo unchanged.
                ViewExtensions.linkTo(scope.topAnchor, scope.parentRef.topAnchor, 0f, 6)
                return Unit
            }
            // Kind 28 (createLoadingView) and any other kind, such as 29 (createLoadingViewDefault),
            // build a loading view.
            else -> return TGTGLoadingView(o as Context)
        }
    }

    /**
     * Unlike invoke, navigate ignores every kind except 21, which opens NavigationHelper's dialog
     * on the given activity.
     */
    fun navigate(activity: Activity) {
        when (kind) {
            21 -> NavigationHelper.showDialog(activity, null, true, 2)
        }
    }

    companion object {
        /**
         * Each instance fixes one kind; the name alone does not select the behaviour, the number
         * passed in does.
         */
        @JvmField val identity = NavigationActions(8)

        /**
         * These shared instances hold nothing but their kind, so callers that share them keep no
         * state between calls.
         */
        @JvmField val parentView = NavigationActions(5)
        @JvmField val spec = NavigationActions(7)
        @JvmField val owner = NavigationActions(6)
        @JvmField val observer = NavigationActions(9)
        @JvmField val extra = NavigationActions(10)
        @JvmField val createLoadingView = NavigationActions(28)
        @JvmField val createLoadingViewDefault = NavigationActions(29)
        @JvmField val constrainAs = NavigationActions(27)
        @JvmField val showDialog = NavigationActions(21)
    }
}
