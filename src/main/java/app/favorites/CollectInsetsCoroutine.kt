/*
 * Reapplies insets to the favorites layout for each value the main activity's insetsFlow emits;
 * collectLatest cancels older handling when a newer value arrives.
 */
package app.favorites

import androidx.fragment.app.FragmentActivity
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectInsets(
    mainActivity: MainActivity,
    fragment: FavoritesFragment,
    activity: FragmentActivity
) {
    mainActivity.insetsFlow.collectLatest { apply ->
        applyInsets(apply, fragment, activity)
    }
}
