package app.browse.coroutine

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun BrowseViewModel.changeFavorite(item: Item) {
    // Runs on this view model's viewModelScope; the toggle itself does not block
    // the caller.
    viewModelScope.launch {
        favoriteToggle(this@changeFavorite, item)
    }
}
