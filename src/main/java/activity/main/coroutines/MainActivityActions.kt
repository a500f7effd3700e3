/*
 * Runs one of several main-screen actions, picked by the integer code given at construction, as a
 * zero-argument function. Code 0 returns a review manager created for the activity. Every other
 * code shows the popup manager's queue on the main binding. Before that, some codes hide the
 * secondary frame, open the order list or switch to the manufacturer fragment.
 */
package activity.main.coroutines

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.android.play.core.review.ReviewManagerFactory as ComponentFactory
import kotlin.jvm.functions.Function0
import app.manufacturer.ManufacturerFragment

internal class MainActivityActions(private val activity: MainActivity, private val action: Int) :
    Function0<Any?> {
    override fun invoke(): Any? = when (action) {
        0 -> ComponentFactory.create(activity)
        else -> run()
    }

    private fun run() = when (action) {
        // Each branch dereferences mainBinding with !!, so invoking this while the binding is null
        // throws.
        1 -> activity.popupManager.show(activity.mainBinding!!)
        2 -> {
            run {
                activity.navigator.openOrderList()
                activity.popupManager.show(activity.mainBinding!!)
            }
        }
        3 -> run {
            activity.popupManager.show(activity.mainBinding!!)
        }
        4 -> run {
            activity.mainBinding!!.secondaryFrame.visibility = View.GONE
            activity.popupManager.show(activity.mainBinding!!)
        }
        5 -> run {
            activity.mainBinding!!.secondaryFrame.visibility = View.GONE
            activity.popupManager.show(activity.mainBinding!!)
            activity.getViewModel().selectedFilter = "Popup_Promotion"
            activity.switchFragment(ManufacturerFragment(), R.id.item_manufacturer)
        }
        6 -> run {
            activity.popupManager.show(activity.mainBinding!!)
        }
        7 -> run {
            activity.navigator.openOrderList()
            activity.popupManager.show(activity.mainBinding!!)
        }
        else -> run {
            activity.popupManager.show(activity.mainBinding!!)
        }
    }
}
