/*
 * Hosts the filter sheet as the screen's only content and closes the screen when the sheet goes
 * away. On first creation it puts a detachedCopy of the applied filters back into the repository,
 * then adds the sheet with source "Screen_List".
 */
package com.app.tgtg.activities.filter

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.BaseActivity
import com.app.tgtg.R
import filters.sheet.FiltersBottomSheetFragment

/**
 * The filter screen, opened from the Browse tab's filter button: its content is the filter sheet
 * (FiltersBottomSheetFragment, source "Screen_List"), whose sections start from the filters applied now. The
 * screen closes with the sheet: on its close button, or once it applied its filters (the Browse tab's lists load
 * again with them).
 *
 * Its final base is not named by the first commit's injector bases (ActivityInjectorBase, ActivityMemberInjector);
 * it extends [BaseActivity].
 */
class FiltersActivity : BaseActivity() {

    private val filtersViewModel: FiltersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters)
        // The false flag limits the callback to this manager's own fragments, not their children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                // During a configuration change a detach is only the sheet being torn down for
                // recreation, so the screen finishes only on a real detach.
                if (f is FiltersBottomSheetFragment && !isChangingConfigurations) finish()
            }
        }, false)
        // After a recreation the fragment manager restores the sheet itself, so it is added only
        // once.
        if (savedInstanceState == null) {
            val state = filtersViewModel.filtersRepository
            state.filters = state.getFilters().detachedCopy()
            val sheet = FiltersBottomSheetFragment()
            sheet.arguments = bundleOf("source" to "Screen_List")
            supportFragmentManager.beginTransaction().add(R.id.filtersContainer, sheet, "FiltersBottomSheetFragment").commit()
        }
    }
}
