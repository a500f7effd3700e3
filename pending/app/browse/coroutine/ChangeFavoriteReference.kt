package app.browse.coroutine

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.internal.measurement.k3_2

import kotlinx.coroutines.launch

fun BrowseViewModel.changeFavorite(item: Item) {
    // Runs on the scope returned by k3_2.M for this view model; the toggle itself does not block
    // the caller.
    k3_2.M(this).launch {
        favoriteToggle(this@changeFavorite, item)
    }
}
