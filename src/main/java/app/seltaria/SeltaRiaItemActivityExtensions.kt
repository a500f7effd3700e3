/*
 * Gives the flash-sale screen access to its view model and to a one-off read of the status-bar and
 * navigation-bar insets. Each read measures the window again and wraps the result in a flow.
 */
package app.seltaria

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The screen's view model, as the flash-sale card's callbacks ask for it. */
fun SeltaRiaItemActivity.getViewModel(): SeltaRiaItemViewModel = viewModel

/**
 * The system bars the card keeps clear of: the status bar's height (first) and the navigation bar's
 * (second), in pixels, as the window has them.
 */
val SeltaRiaItemActivity.uiEvents: StateFlow<Pair<Int, Int>>
    get() {
        // The insets are null until the decor view is attached, and both sides then read as 0.
        val insets = ViewCompat.getRootWindowInsets(window.decorView)
        val top = insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        val bottom = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        // Each read builds a new flow holding that moment's values, so later changes to the insets
        // are not emitted to it.
        return MutableStateFlow(top to bottom)
    }
