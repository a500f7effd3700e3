/*
 * Handles the system back press for several screens in one OnBackPressedCallback, switching on
 * [kind] and casting [target] to the matching screen.
 */
package com.app.tgtg.activities

import androidx.activity.OnBackPressedCallback
import app.discover.DiscoverFragment
import app.discover.setSearchActive
import com.app.tgtg.R
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity

/**
 * The back-press callbacks of the app's screens, one class for all (an R8 lambda group); [kind] picks the screen
 * [target] is. Kind 3, the server message: back closes the message, or the whole app while the message blocks it
 * (a forced update), so that no screen of the app is reached past it. Kind 17, the discover feed: back closes an
 * open search, otherwise it goes on to the activity. Kind 10, "how it works": back closes it, sliding back.
 * Kind 4, the badges page: back closes it. Kind 7, a flash sale: back closes it.
 * Kind 18, a parcel's details: what the user did with its FAQ is tracked, then it closes. Kind 21, the parcel order:
 * back closes it, sliding back.
 */
class BackPressCallbacks(private val kind: Int, private val target: Any) : OnBackPressedCallback(true) {

    /**
     * The callback is created enabled, so it consumes every back press; a kind not listed below
     * does nothing, and the press is still swallowed.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            3 -> {
                val activity = target as ServerMessageActivity
                // finishAffinity ends this activity and those below it in the task that share its
                // affinity, so nothing is left to return to.
                if (activity.blockApp) activity.finishAffinity() else activity.finish()
            }
            4 -> (target as BadgesActivity).finish()
            7 -> (target as SeltaRiaItemActivity).finish()
            10 -> {
                val activity = target as HowDoesItWorkActivity
                activity.finish()
                // Set after finish so it applies to this closing transition.
                activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            }
            21 -> {
                val activity = target as ManufacturerOrderActivity
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            }
            17 -> {
                val fragment = target as DiscoverFragment
                if (fragment.searchActive) {
                    fragment.setSearchActive(false)
                } else {
                    // Disabling first stops the dispatcher from handing the press back to this
                    // callback, so it reaches the next enabled callback or the activity's default;
                    // re-enabling lets the next back press reach the open-search check again.
                    isEnabled = false
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
            18 -> {
                val activity = target as ManufacturerItemDetailsActivity
                // Tracking runs before finish, while the activity is still open.
                activity.trackFaqInteractions()
                activity.finish()
            }
        }
    }
}
