/*
 * Callable reference to the activity's changeFavorite that toggles an item's favourite state. The
 * repository call runs in the view-model scope. Only on success is the item flipped, the settings
 * flag set, an addition tracked, the notifier refreshed and the new state posted.
 */
package bravenor.support

import app.dranelor.DraneLorRepository
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import app.order4.AppSettings2 as AppSettings
import uievents.ValueHolder

/**
 * Arity 1 plus the name and JVM signature describe BrowseBucketActivity.changeFavorite(Item); the
 * receiver must be that activity or invoke throws on the cast.
 */
class ChangeFavoriteReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        BrowseBucketActivity::class.java,
        "changeFavorite",
        "changeFavorite(Lcom/app/tgtg/model/remote/item/response/Item;)V",
        0
    ), (Any?) -> Any? {
    /**
     * Returns Unit at once; the toggle finishes later inside the launched coroutine.
     */
    override fun invoke(p1: Any?): Any? {
        val item = p1 as Item
        val viewModel = (receiver as BrowseBucketActivity).viewModel()
        viewModel.viewModelScope.launch {
            viewModel.repository.setFavorite(item, null).onSuccess {
                // The item is flipped only after the repository succeeds, so a failure leaves it
                // unchanged.
                item.changeFavorite(!item.favorite)
                AppSettings.setFavoritesChanged(true)
                // Checks the flipped value, so only additions send an event.
                if (item.favorite) {
                    viewModel.analytics.trackEvent(
                        AnalyticsEvent.ACTION_ADD_TO_FAVORITES,
                        AnalyticsParam.SOURCE,
                        "Discover_Bucket"
                    )
                }
                viewModel.favoritesNotifier.notifyChanged()
                // postValue accepts the update from any thread; each change is wrapped in a new
                // ValueHolder.
                viewModel.favoriteChanged.postValue(ValueHolder(item.favorite))
            }
        }
        return Unit
    }
}

/** Redraws the favourites widgets ([DraneLorRepository.refreshWidgets]), as this callback names it. */
private fun DraneLorRepository.notifyChanged() = refreshWidgets()
