/*
 * Shows the user's favorite items as a paged list, with an empty state, an error view and an
 * optional referral card. Each view creation, swipe refresh or emission of the view model's
 * refresh flow goes through reloadFirstPage, which resets the view model's paging counters and
 * calls loadPage. loadPage launches fetchFavoritesPage, and later pages are requested by the
 * PaginationListener callback. Results come back through the view model's LiveData, whose
 * observers choose between content, empty state and error. Paging state lives in the
 * activity-scoped view model, while the binding exists only between onCreateView and
 * onDestroyView.
 */
package app.favorites

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.favorites.eventRepository
import com.app.tgtg.activities.main.fragments.favorites.userRepository
import com.app.tgtg.model.remote.item.response.Item
import listeners.FavoritesForSaleListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import states.ApiError as NetworkErrorType
import analytics.AnalyticsEvent
import analytics.AnalyticsParam as EventParam
import tracking.ContextType as ItemListType
import qe.observeEvent
import qe.setSafeOnClickListener as setOnSafeClickListener
import app.binding.ReferralListBaseBinding
import util.DateFormatter
import app.navigation.Destination
import impressions.ImpressionHelper
import app.recycler.BaseItemWrapper
import app.recycler.ItemType2
import app.favorites.ItemChangedCallback as PaymentOptionsObserver
import app.order4.AppSettings2
import app.navigation.FavoritesHelper
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.ItemType

// Favorites tab: loads the favorites bucket page by page and shows the list, the empty state or an error.
class FavoritesFragment : BaseScreenFragment(), PaymentOptionsObserver {

    /**
     * Scoped to the activity, so page, isLoadingMore and hasMore are shared with it and outlive
     * this fragment's view.
     */
    private val viewModel: FragmentFavoritesViewModel by activityViewModels()

    /**
     * Created in onViewCreated once the layout manager exists; its callback requests the next
     * page.
     */
    private lateinit var paginationListener: PaginationListener

    private val listType = ItemListType.FAVORITE_LIST

    private val favoritesAdapter: ItemListAdapter =
        ItemListAdapter(this, ArrayList())

    /**
     * Copied from MainActivity in onViewCreated and cleared after the first screen-view event, so
     * only that event carries the widget source.
     */
    private var fromWidget = false

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that may run later use
     * binding?. so they do nothing once the view is gone.
     */
    private var binding: ReferralListBaseBinding? = null

    /** The view's binding while the view exists, for the insets (ApplyInsetsCoroutine). */
    internal fun viewBinding(): ReferralListBaseBinding? = binding
    private var canPaginate = true
    /**
     * Limits the screen-view event to one per resume; onPause resets it.
     */
    private var screenTracked = false

    @Inject
    lateinit var impressionHelper: ImpressionHelper

    /**
     * Gets its Lottie composition asynchronously in onViewCreated and plays once the empty state
     * has faded in.
     */
    private var heartAnimationView: LottieAnimationView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ReferralListBaseBinding =
            ReferralListBaseBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so this fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun getScreen(): Destination {
        return Destination.FAVORITES
    }

    override fun onPause() {
        super.onPause()
        screenTracked = false
    }

    /**
     * Saves the list's scroll state; onViewStateRestored hands the same bundle entry back to the
     * layout manager.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val layoutManagerState: Parcelable? =
            binding?.favoritesRv?.layoutManager?.onSaveInstanceState()
        outState.putParcelable(
            EXTRA_FAV_RECYCLER_LAYOUT_MANAGER,
            layoutManagerState
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.favoritesRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false

        // Predictive animations are off, together with the disabled change animations, so
        // notifyDataSetChanged and removals redraw rows without them.
        binding!!.favoritesRv.layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        // Once the page counter exceeds prefetchDistance, the callback sets isLoadingMore, and
        // loadPage then skips the fetch. loadPage gets the counter's value before the
        // post-increment. With prefetchDistance 2 and full pages, pages 0, 1 and 2 are fetched,
        // and the call at page 3 is dropped.
        paginationListener = PaginationListener(
            this,
            viewModel.pageSize,
            binding!!.favoritesRv.layoutManager!!
        ) {
            with(viewModel) {
                if (page > prefetchDistance) {
                    isLoadingMore = true
                }
                loadPage(page++)
            }
        }

        binding!!.favoritesRv.addOnScrollListener(paginationListener)

        binding!!.favoritesRv.setHasFixedSize(true)
        binding!!.favoritesRv.adapter = favoritesAdapter

        // The flag is reset on MainActivity, so a later instance of this fragment does not report
        // the widget source again.
        val activity = requireActivity()
        if (activity is MainActivity) {
            fromWidget = activity.fromWidget
            activity.fromWidget = false
        }

        viewModel.apply {
            // An empty result shows the empty state only when the adapter is also empty, so an
            // empty later page keeps the rows already shown. Non-empty pages are appended, and
            // then impressions and a non-empty screen view are tracked.
            favoritesLiveData.observeEvent(viewLifecycleOwner) { items: List<BaseItemWrapper> ->
                if (items.isEmpty() && favoritesAdapter.itemCount == 0) {
                    showEmptyState()
                } else {
                    showContent()
                    favoritesAdapter.apply {
                        addAll(items)
                        notifyDataSetChanged()
                    }
                    trackImpressions()
                    trackScreenView(false)
                }
            }
            // A true value keeps the current refreshing state, so only the pull gesture starts the
            // spinner; false always stops it.
            loading.observe(viewLifecycleOwner) { isLoading ->
                binding?.run {
                    swipeRefresh.isRefreshing = if (isLoading) {
                        swipeRefresh.isRefreshing
                    } else {
                        false
                    }
                }
            }
            // Carries the error type of a failed fetch, as mapped in fetchFavoritesPage.
            emptyLiveData.observeEvent(viewLifecycleOwner) { error: NetworkErrorType ->
                showError(error)
            }
            // Carries whether any fetched item is for sale. It is forwarded only when the activity
            // implements FavoritesForSaleListener.
            errorLiveData.observe(viewLifecycleOwner) { hasItemsForSale ->
                (requireActivity() as? FavoritesForSaleListener)?.onFavoritesForSaleChanged(hasItemsForSale)
            }
            // Carries the bucket's title text.
            refreshLiveData.observe(viewLifecycleOwner) { title ->
                binding?.tvTitle?.text = title
            }
            // Collected in the view's lifecycle scope, so collection stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                refreshFavoritesFlow.collect {
                    reloadFirstPage()
                }
            }
        }

        binding!!.swipeRefresh.setOnRefreshListener { reloadFirstPage() }

        // Each new view fetches from page 0 again, even when the view model already holds paging
        // state.
        reloadFirstPage()

        heartAnimationView = binding!!.emptyFavoriteContent.animationView
        // The asset loads asynchronously, and the composition is set on the captured view when the
        // listener fires.
        heartAnimationView?.let { animationView ->
            LottieCompositionFactory.fromAsset(context, "favourite_heart_card.json")
                .addListener { composition -> animationView.setComposition(composition) }
        }

        val mainActivity = activity as MainActivity
        // Runs in the fragment's lifecycle scope, not the view's, and binding!! inside it requires
        // the view to exist when the body runs.
        lifecycleScope.launch {
            mainActivity.setupInsetsCollection(this@FavoritesFragment, binding!!.favoritesRv)
        }
    }

    /**
     * Without a saved bundle the list keeps its default position.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val layoutManagerSavedState: Parcelable? =
                savedInstanceState.getParcelable<Parcelable>(EXTRA_FAV_RECYCLER_LAYOUT_MANAGER)
            binding!!.favoritesRv.layoutManager?.onRestoreInstanceState(layoutManagerSavedState)
        }
    }

    /**
     * Reports impressions only for adapter rows that are BaseItemWrapper, passing the layout
     * manager and the FAVORITE_LIST context; each reported item is sent to the event repository.
     */
    private fun trackImpressions() {
        favoritesAdapter.data?.let { data ->
            impressionHelper.trackImpressions(
                data.filterIsInstance<BaseItemWrapper>()
                    .map { baseItemWrapper ->
                        baseItemWrapper.item as Item
                    },
                null,
                binding!!.favoritesRv.layoutManager as LinearLayoutManager,
                listType,
            ) { item ->
                viewModel.eventRepository.trackImpression(item)
            }
        }
    }

    /**
     * hasMore is true from here until the request is skipped or finishes.
     */
    private fun loadPage(page: Int) {
        viewModel.hasMore = true
        val viewModel = viewModel
        val adapter = favoritesAdapter
        // Callers have already advanced viewModel.page past the argument, so it is positive on
        // every call and isLoadingMore alone decides whether the fetch is skipped.
        if (viewModel.page > 0 && viewModel.isLoadingMore) {
            viewModel.hasMore = false
        } else {
            // The adapter is cleared before the first page is fetched.
            if (page == 0) adapter.clear()
            viewModel.loading.postValue(true)
            // Runs in the view model's scope on the IO dispatcher, so it continues if the view
            // goes away; results return through postValue.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                fetchFavoritesPage(viewModel, page)
            }
        }
    }

    /**
     * Scrolls to the top and empties the adapter before resetting the counters, so old rows never
     * sit above the new first page. Afterwards viewModel.page is 1 and page 0 has been requested.
     */
    private fun reloadFirstPage() {
        binding!!.favoritesRv.scrollToPosition(0)
        favoritesAdapter.run {
            data!!.clear()
            notifyDataSetChanged()
        }
        with(viewModel) {
            page = 0
            isLoadingMore = false
            hasMore = false
            // Mirrors the pagination callback; with page just set to 0, it applies only when
            // prefetchDistance is negative.
            if (page > prefetchDistance) {
                isLoadingMore = true
            }
            loadPage(page++)
        }
    }

    private fun showContent() {
        binding!!.errorView.visibility = View.GONE
        binding!!.tvTitle.visibility = View.VISIBLE
        binding!!.favoritesRv.visibility = View.VISIBLE
        // Content is the only state in which the referral card may be shown.
        updateReferralCard(true)
    }

    /**
     * ITEM_EXTRA_1 rows are not counted, so a list left with only such rows also gets the empty
     * state; null adapter data counts as zero.
     */
    fun removeItem(item: Item) {
        favoritesAdapter.removeItem(item)

        // Everything except the extra (non-item) rows counts as a remaining favorite.
        val remainingItems = favoritesAdapter.data?.filter { it.type != ItemType2.ITEM_EXTRA_1 }
        val remainingCount = remainingItems?.size ?: 0

        if (remainingCount == 0) {
            showEmptyState()

            // No favorite remains, so the activity is told none is for sale.
            if (requireActivity() is FavoritesForSaleListener) {
                (requireActivity() as FavoritesForSaleListener).onFavoritesForSaleChanged(false)
            }
        }
    }

    /**
     * Also clears hasMore and any refresh spinner, and hides the title, list, empty content and
     * referral card so only the error view shows.
     */
    private fun showError(error: NetworkErrorType) {
        viewModel.hasMore = false
        binding?.apply {
            swipeRefresh.isRefreshing = false
            tvTitle.visibility = View.GONE
            favoritesRv.visibility = View.GONE
            emptyFavoriteContent.emptyFavoriteContent.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            errorView.setErrorType(error)
            updateReferralCard(false)
        }
    }

    /**
     * The card shows only when the user has a referral, the per-user "seen" flag in settings is
     * unset, at least one unused coupon remains and afterDishVisible is true. In every other case,
     * including a missing referral, it is hidden.
     */
    private fun updateReferralCard(afterDishVisible: Boolean) {
        if (binding == null) return
        viewModel.userRepository.getUser().mobileUserReferral?.let { userReferral ->
            if (!AppSettings2.usersettings.getBoolean(
                    AppSettings2.currentUserId + "_userReferralFavoritesBeenSeen",
                    false
                ) &&
                userReferral.userReferralUnusedCoupons > 0 &&
                afterDishVisible
            ) {
                binding!!.cvUserReferral.visibility = View.VISIBLE
                // Days and hours left until the share-by date, both parsed from the same UTC
                // string and truncated to Int.
                val daysLeft = DateFormatter.daysUntil(
                    DateFormatter.parseDate(
                        viewModel.userRepository.getUser().mobileUserReferral?.userReferralShareByDateUtc
                    ),
                    true
                ).toInt()
                val hoursLeft = DateFormatter.hoursUntil(
                    DateFormatter.parseDate(
                        viewModel.userRepository.getUser().mobileUserReferral?.userReferralShareByDateUtc
                    )
                ).toInt()
                binding!!.cvUserReferral.showTimeLeft(daysLeft, hoursLeft)
            } else {
                binding!!.cvUserReferral.visibility = View.GONE
            }
        } ?: run {
            binding!!.cvUserReferral.visibility = View.GONE
        }
    }

    /**
     * The empty content starts transparent and fades to full opacity over 500 ms, after which the
     * heart animation plays; the screen view is then tracked as empty.
     */
    private fun showEmptyState() {
        binding?.apply {
            tvTitle.visibility = View.GONE
            favoritesRv.visibility = View.GONE
            errorView.visibility = View.GONE
            updateReferralCard(false)

            with(emptyFavoriteContent) {
                emptyFavoriteContent.apply {
                    visibility = View.VISIBLE
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(500)
                        .withEndAction {
                            heartAnimationView?.playAnimation()
                        }
                        .start()
                }

                // Opens the discover screen only when the host is MainActivity.
                gotoDiscoverBtn.setOnSafeClickListener {
                    (activity as? MainActivity)?.navigateToDiscover()
                }
            }
        }
        return trackScreenView(true)
    }

    /**
     * Sends the favorites screen event at most once until the next onPause, with IS_EMPTY and,
     * after a widget launch, SOURCE "Widget".
     */
    private fun trackScreenView(isEmpty: Boolean) {
        if (screenTracked) return
        val eventParams = HashMap<EventParam, Any>()
        eventParams[EventParam.IS_EMPTY] = isEmpty
        if (fromWidget) {
            eventParams[EventParam.SOURCE] = "Widget"
        }
        viewModel.trackEvent(AnalyticsEvent.SCREEN_FAVORITES, eventParams)
        screenTracked = true
        fromWidget = false
    }

    /** The heart of a favourite's card: the item stops being a favourite and leaves the list. */
    override fun updateFavorite(item: Item) {
        // The flag is flipped first, so the check below sees the new value. For a card in this
        // list the favorite becomes false, and the card is removed at once, without waiting for
        // toggleFavorite.
        item.changeFavorite(!item.favorite)
        // Runs in the view model's scope, so the request is not cancelled when the view is
        // destroyed.
        viewModel.viewModelScope.launch { toggleFavorite(viewModel, item) }
        if (!item.favorite) removeItem(item)
    }

    /** A favourite's card opens its item. */
    override fun showDetail(item: Item) {
        // Manufacturer and flash-sale items open their own detail screens; every other type opens
        // ItemViewActivity. The trailing strings are fixed labels naming this screen.
        FavoritesHelper.startItemActivity(
            when (item.itemType) {
                ItemType.MANUFACTURER -> ManufacturerItemDetailsActivity::class.java
                ItemType.FLASH_SALES -> SeltaRiaItemActivity::class.java
                else -> ItemViewActivity::class.java
            }, requireActivity(), item.information.itemId, null,
            "FAVORITES", "Favorites", "Screen_Favorites", "FAVORITES"
        )
    }

    companion object {
        /**
         * Bundle key for the list's layout-manager state.
         */
        const val EXTRA_FAV_RECYCLER_LAYOUT_MANAGER = "bundle_fav_recycler_layout"
    }
}
