/*
 * Shows the rating flow inside a navigation host fragment and gives the window a transparent
 * status bar with dark icons before laying it out.
 */
package com.app.tgtg.activities.rating

import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import compat.getColorCompat
import app.injection.activities.ActivityInjectorBase
import androidx.core.view.WindowInsetsControllerCompat as WindowAppearanceController

class RatingActivity : ActivityInjectorBase(24) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)

        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .navController

        // The window only applies the status bar colour set below when it draws bar backgrounds
        // and the status bar is not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColorCompat(R.color.color_transparent_white_0)
        WindowAppearanceController(window, window.decorView).setAppearanceLightStatusBars(true)

        applyWindowLayout()
    }
}
