/*
 * Lists every SortOption as a radio row in a fragment and applies the chosen one. The Options
 * fragment reads the applied option from the view model's filters repository to check its row. A
 * tap checks the row and calls back into choose, which updates the filters only on a change,
 * tracks it, and always finishes.
 */
package com.app.tgtg.activities.filter

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.ui.BaseActivity
import com.app.tgtg.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import filtering.SortOption
import filters.sheet.FilterRadioButton

/**
 * The sort choice of the Browse tab's list (opened from its sort bar): one radio row (filters.sheet.FilterRadioButton)
 * per [SortOption], the one applied checked; choosing another applies it to the lists (they load again in that order)
 * and closes the screen.
 *
 * Its final base is not named by the first commit's injector bases (ActivityInjectorBase, ActivityMemberInjector);
 * it extends [BaseActivity].
 */
class SortSelectorActivity : BaseActivity() {

    val filtersViewModel: FiltersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sort_selector)
        // The fragment is added only on first creation; on recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.sortOptions, Options()).commit()
        findViewById<View>(R.id.sortClose).setOnClickListener { finish() }
    }

    /** Applies [option] to the lists, unless it is the one applied, and closes the screen. */
    fun choose(option: SortOption) {
        val filters = filtersViewModel.filtersRepository.getFilters()
        // Picking the option already applied changes nothing and tracks nothing, but the screen
        // still closes. A different option is stored as a copy of the filters with isDefault set
        // to false.
        if (option != filters.sortOption) {
            filtersViewModel.filtersRepository.updateFilters(filters.copy(isDefault = false, sortOption = option))
            filtersViewModel.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_SORT_SELECTED, AnalyticsParam.SORT_OPTION, option.name)
        }
        finish()
    }

    /** The rows of the options; they take the context Hilt gives a fragment's views (its FragmentContextWrapper). */
    class Options : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // Options must be hosted by SortSelectorActivity; any other host makes this cast
            // throw.
            val activity = requireActivity() as SortSelectorActivity
            val context = FragmentComponentManager.createContextWrapper(requireContext(), this) as ViewComponentManager.FragmentContextWrapper
            val applied = activity.filtersViewModel.filtersRepository.getFilters().sortOption
            val rows = LinearLayout(context)
            rows.orientation = LinearLayout.VERTICAL
            // Rows follow the declaration order of SortOption, and only the applied option's row
            // starts checked.
            SortOption.values().forEach { option ->
                val row = FilterRadioButton(context, option.stringResId, option == applied)
                row.setOnClickListener {
                    // The row is checked at once, before choose finishes the screen.
                    row.updateSelection(true)
                    activity.choose(option)
                }
                rows.addView(row)
            }
            return rows
        }
    }
}
