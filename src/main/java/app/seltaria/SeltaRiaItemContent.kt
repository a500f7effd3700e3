/*
 * Picks one screen state from the values captured at construction, checked in order. A non-null
 * loadFailed closes the screen, a true loading flag with no item shows a centered loader, and an
 * item shows the card wired to activity and view model callbacks. With no loadFailed, no item and
 * loading not true, nothing is drawn.
 */
package app.seltaria

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.flashsale.ui.SeltaRiaCard
import app.navigation.NavigationUtils
import app.ui.animations.LoadingAnimations
import app.ui.loading.LoadingAnimation
import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * Screen content of [SeltaRiaItemActivity]: closes the screen once a load result is set,
 * shows a loader while loading without an item, otherwise shows the item card.
 */
internal class SeltaRiaItemContent(
    private val loadFailed: Boolean?,
    private val activity: SeltaRiaItemActivity,
    private val loading: Boolean?,
    private val item: SeltaRiaItem?,
) {
    @Composable
    operator fun invoke() {
        if (loadFailed != null) {
            // The error toast appears only when loadFailed is false; true closes the screen
            // without it.
            if (!loadFailed) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.item_view_error_on_load_store),
                    Toast.LENGTH_SHORT,
                ).show()
            }
            if (!activity.isFinishing) {
                // As the task's root activity it navigates up rather than just finishing.
                if (activity.isTaskRoot) {
                    NavigationUtils.navigateUp(activity, false)
                } else {
                    activity.finish()
                }
            }
        } else if (loading == true && item == null) {
            Box(Modifier.fillMaxSize()) {
                LoadingAnimation(
                    LoadingAnimations.LOADER,
                    Modifier.width(70.dp).height(70.dp).align(Alignment.Center),
                )
            }
        } else if (item != null) {
            val events = activity.uiEvents
            val onReserve = SeltaRiaActionRef(0, activity)
            val onFavorite = SeltaRiaFavoriteRef(0, activity.getViewModel())
            // A null loading counts as not loading here. The variant 0 callbacks open checkout and
            // toggle the favourite, and the variant 1 callbacks track a flash sales action and
            // press back.
            SeltaRiaCard(
                item,
                loading == true,
                events,
                onFavorite,
                onReserve,
                SeltaRiaTrackRef(activity.getViewModel()),
                SeltaRiaActionRef(1, activity),
                SeltaRiaFavoriteRef(1, activity),
            )
        }
    }
}
