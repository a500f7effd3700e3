/*
 * A Runnable that performs one fragment action selected by type. Type 0 loads the next page, 1
 * shows the loading state and starts the order animation, 2 shows the empty state, and any other
 * value shows the error state.
 */
package app.manufacturer

import states.UiStateEmpty
import states.UiStateError
import states.UiStateLoading

class ManufacturerPageTask(private val manufacturerFragment: ManufacturerFragment, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val current = manufacturerFragment.viewModel.currentPage
                // The end is flagged once the page number passes prefetchThreshold. The page
                // loaded is the value before the increment. For example, current 3 loads page 3
                // and leaves currentPage at 4.
                if (current > manufacturerFragment.viewModel.prefetchThreshold) {
                    manufacturerFragment.viewModel.reachedEnd = true
                }

                manufacturerFragment.viewModel.currentPage += 1
                manufacturerFragment.viewModel.loadPage(current, manufacturerFragment.pagingManufacturerAdapter)
            }
            1 -> {
                manufacturerFragment.setUiState(UiStateLoading {
                    manufacturerFragment.startOrderAnimation()
                })
            }
            2 -> {
                manufacturerFragment.setUiState(UiStateEmpty)
            }
            else -> {
                manufacturerFragment.setUiState(UiStateError)
            }
        }
    }
}
