/*
 * Only inflates activity_demographics. The survey's pages come from that layout and reach the view
 * model through the activity's scope.
 */
package com.app.tgtg.activities.demographics

import android.os.Bundle
import app.injection.activities.ActivityInjectorBase
import com.app.tgtg.R

/**
 * The demographics survey: its questions, then a thanks page (navigation graph
 * demographics_navigation), both sharing the activity's DemographicsViewModel.
 */
class DemographicsActivity : ActivityInjectorBase(3) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demographics)
    }
}
