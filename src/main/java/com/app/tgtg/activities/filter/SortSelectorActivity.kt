package com.app.tgtg.activities.filter

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import app.ui.BaseActivity
import com.app.tgtg.R
import filtering.SortOption

/**
 * The sort choice of the Browse tab's list (opened from its sort bar): one row per [SortOption], the one applied
 * checked; choosing another applies it to the lists (they load again in that order) and closes the screen.
 *
 * Its final base is not named by the first commit's injector bases (ActivityInjectorBase, ActivityMemberInjector);
 * it extends [BaseActivity].
 */
class SortSelectorActivity : BaseActivity() {

    private val filtersViewModel: FiltersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sort_selector)
        val options = findViewById<RadioGroup>(R.id.sortOptions)
        val applied = filtersViewModel.filtersRepository.getFilters().sortOption
        SortOption.values().forEach { option ->
            val row = RadioButton(this)
            row.id = option.ordinal + 1
            row.setText(option.stringResId)
            row.isChecked = option == applied
            options.addView(row)
        }
        options.setOnCheckedChangeListener { _, checkedId ->
            val option = SortOption.values()[checkedId - 1]
            val filters = filtersViewModel.filtersRepository.getFilters()
            if (option != filters.sortOption) {
                filtersViewModel.filtersRepository.updateFilters(filters.copy(isDefault = false, sortOption = option))
                filtersViewModel.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_SORT_SELECTED, AnalyticsParam.SORT_OPTION, option.name)
            }
            finish()
        }
        findViewById<android.view.View>(R.id.sortClose).setOnClickListener { finish() }
    }
}
