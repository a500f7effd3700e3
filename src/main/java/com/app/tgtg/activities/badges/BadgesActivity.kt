/*
 * Shows the badge screens inside a navigation host under a blue status bar, with a back-press
 * callback added after setup finishes.
 */
package com.app.tgtg.activities.badges

import android.os.Bundle
import com.app.tgtg.activities.BackPressCallbacks
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import app.injection.activities.ActivityInjectorBase
import utils.setStatusBarColor as applyStatusBarColor

class BadgesActivity: ActivityInjectorBase(0) {

    private val backPressedCallback = BackPressCallbacks(4, this)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.applyStatusBarColor(this, R.color.blue_30)
        // The layout must hold a NavHostFragment under fragment_container, because the next line
        // casts to it without a null check.
        setContentView(R.layout.activity_badges)
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        finishSetup()
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }
}
