/*
 * One observer class serves the favorites fragment, and its kind decides what a received value
 * means: an impression to track, a page of items, a loading flag, an error, a favorites-icon flag,
 * a title string, or, for any other kind, a signal to navigate to Discover. The value arrives
 * untyped and is cast per kind, so pairing an observer with a source of another type throws a
 * ClassCastException. Kinds 2 and 4 both go through updateVisibility, which branches on kind
 * again.
 */
package app.favorites

import analytics.ImpressionEvent
import android.view.View
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.item.response.Item
import errors.ApiError
import errors.UiStateLoading
import navigation.Destination
import navigation.NavigationBuilder

class FavoritesObserver(
    val fragment: FavoritesFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val impression = value as ImpressionEvent
                fragment.getViewModel().eventRepository.trackImpression(impression)
            }

            1 -> {
                val items = value as List<Item>
                // The refresh spinner stops on every delivery, including empty lists; binding!!
                // throws if the view binding is already gone.
                fragment.binding!!.swipeRefresh.isRefreshing = false

                if (items.isNotEmpty()) {
                    fragment.binding?.let { fragmentBinding ->
                        fragment.favoritesAdapter.clearItems()
                        fragment.favoritesAdapter.setItems(items)
                        fragmentBinding.favoritesRv.visibility = View.VISIBLE
                        fragment.updateReferralCard(true)
                        // isLoadingMore is set once a page comes back shorter than pageSize or
                        // page has reached prefetchDistance, e.g. with pageSize 20 a 12-item page
                        // sets it.
                        if (items.size < fragment.getViewModel().pageSize || fragment.getViewModel().page >= fragment.getViewModel().prefetchDistance) {
                            fragment.getViewModel().isLoadingMore = true
                        }
                        fragmentBinding.emptyFavoriteContent.emptyFavoriteContent.visibility = View.GONE
                        fragmentBinding.tvTitle.visibility = View.VISIBLE
                        fragmentBinding.favoritesRv.visibility = View.VISIBLE
                        fragment.updateReferralCard(true)
                        fragment.trackScreenView(showEmptyState = false)
                    }
                } else if (fragment.getViewModel().page == 1) {
                    fragment.showEmptyState()
                }
            }

            2 -> updateVisibility(value as Boolean?)

            3 -> {
                val error = value as ApiError
                when (error) {
                    is UiStateLoading -> {
                        // A loading error is shown again with a kind 1 FavoritesLazyAction, so
                        // that action restores content and reloads the first page.
                        fragment.showError(UiStateLoading(FavoritesLazyAction(fragment, 1)))
                    }

                    else -> fragment.showError(error)
                }
            }

            4 -> updateVisibility(value as Boolean?)

            5 -> fragment.binding!!.tvTitle.text = value as String?

            else -> NavigationBuilder(fragment.requireActivity()).apply {
                destination = Destination.DISCOVER
                animate = false
            }.navigate()
        }
    }

    fun updateVisibility(b: Boolean?) {
        when (kind) {
            2 -> {
                // The dialog shows only while loading and the fragment is visible; a null flag
                // throws at b!!.
                val isLoading = b!! && fragment.isVisible
                if (isLoading) {
                    fragment.lazyDelegate.value.show(fragment.view)
                } else {
                    fragment.lazyDelegate.value.dismiss()
                }
            }

            else -> {
                val activity = fragment.requireActivity()
                // The favorites icon is updated only when the hosting activity implements
                // FavoritesForSaleListener; a null flag throws there.
                if (activity is FavoritesForSaleListener) {
                    activity.updateFavoritesIcon(b!!)
                }
            }
        }
    }
}
