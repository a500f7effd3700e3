package com.app.tgtg.activities.demographics

import android.os.Bundle
import app.ui.BaseActivity
import com.app.tgtg.R

/**
 * The demographics survey: its questions, then a thanks page (navigation graph
 * demographics_navigation), both sharing the activity's DemographicsViewModel.
 */
class DemographicsActivity : BaseActivity() { // final base: ActivityInjectorBase(3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demographics)
    }
}
