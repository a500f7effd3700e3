/*
 * Loading flows one way: reloadContent and the scroll listener run ManufacturerPageTask kind 0.
 * The task updates the view model's items, loading and error live data, which the observers pass
 * to ManufacturerUiLambda kinds 1 to 3. The paging state (currentPage, isLastPage, reachedEnd)
 * lives on the view model and is shared between those tasks. The binding exists only between
 * onCreateView and onDestroyView; the adapter and the NPS cards outlive it.
 */
package app.manufacturer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ManufacturerListBinding
import app.binding.ManufacturerListBindingImpl
import app.navigation.Destination
import app.nps.NpsItem
import app.order4.AppSettings2
import app.recycler.BaseItemWrapper
import app.recycler.ItemType2
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import fragment.hilt.HiltFragment
import kotlinx.coroutines.launch
import states.ApiError
import utils.DimensionUtils

/**
 * The parcel tab of the main screen: the parcels producers send to the door, the available ones first (with a note
 * when two or fewer are), then the sold-out ones under their title. The NPS survey of delivered parcel orders leads
 * the list, or, on the first visits, the explanation of parcels. Pulling the list reloads it; a load that fails shows
 * the error view in its place. The rows are built by [ManufacturerUiLambda] as the view model's answers arrive.
 */
class ManufacturerFragment : HiltFragment(), ItemChangedCallback {

    /**
     * Fragment-scoped, so it survives view and configuration recreation; its cached items then
     * stop a second load.
     */
    val viewModel: FragmentManufacturerViewModel by viewModels()

    var binding: ManufacturerListBinding? = null

    /**
     * Kept as a field, so the same adapter and rows are reattached when the view is recreated.
     */
    val pagingManufacturerAdapter = ManufacturerItemAdapter(this, ArrayList())

    /** The NPS survey's cards, as the list shows them. */
    val npsItems = ArrayList<NpsItem>()

    /** [npsItems] under the name the list's observer (ManufacturerUiLambda) reads. */
    val ratingList get() = npsItems

    /**
     * ViewFactoryLambda kind 0 builds the dialog on first use only.
     */
    val loadingDialog: Lazy<Any> = lazy(ViewFactoryLambda(this, 0))

    /** Whether the list's place shows one of the error states. */
    var errorShown = false

    fun viewModel(): FragmentManufacturerViewModel = viewModel

    override fun getScreenType(): Destination = Destination.MANUFACTURER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counted once per fragment creation, including recreation; the explanation row's
        // first-visit rule depends on this count.
        AppSettings2.addVisit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Wraps a plainly inflated view rather than using data-binding inflation.
        val binding = ManufacturerListBindingImpl(inflater.inflate(R.layout.manufacturer_list, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val layoutManager = object : LinearLayoutManager(requireContext()) {
            // The adapter inflates its rows without a parent: they take the list's width.
            override fun generateDefaultLayoutParams() =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.manufacturerList.layoutManager = layoutManager
        binding.manufacturerList.adapter = pagingManufacturerAdapter
        // The next page is asked for as the list nears its end, until a short page marks it the last.
        binding.manufacturerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads the next page only when scrolling down, more pages remain, no load is
                // running and the last row is in sight: with 20 rows, last visible index 19
                // qualifies.
                if (dy > 0 && !viewModel.isLastPage && viewModel.loading.value != true &&
                    layoutManager.findLastVisibleItemPosition() >= pagingManufacturerAdapter.itemCount - 1
                ) {
                    // The loading check above keeps repeated scroll events from starting
                    // overlapping page tasks.
                    ManufacturerPageTask(this@ManufacturerFragment, 0).run()
                }
            }
        })
        val reload = ViewFactoryLambda(this, 1)
        // A pull refresh runs ViewFactoryLambda kind 1.
        binding.refreshLayout.setOnRefreshListener { reload() }
        // The header keeps clear of the status bar, the list of the bottom navigation and the navigation bar.
        viewLifecycleOwner.lifecycleScope.launch { CollectFlowCoroutine(requireActivity() as MainActivity, this@ManufacturerFragment).collect() }

        val showList = ManufacturerUiLambda(this, 1)
        // Every item is wrapped as a base item before the list lambda sees it.
        viewModel.items.observe(viewLifecycleOwner) { items -> showList(items.map { BaseItemWrapper(it, ItemType2.BASE_ITEM) }) }
        val showLoading = ManufacturerUiLambda(this, 2)
        viewModel.loading.observe(viewLifecycleOwner) { showLoading(it) }
        val showError = ManufacturerUiLambda(this, 3)
        viewModel.error.observe(viewLifecycleOwner) { showError(it) }

        // The first load runs only when the view model holds no items yet.
        if (viewModel.items.value == null) reloadContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Checks isInitialized first so that tearing down the view does not create the dialog just
        // to hide it.
        if (loadingDialog.isInitialized()) (loadingDialog.value as app.ui3.LoadingDialog).hide()
        binding = null
    }

    /** Whether [item] is listed among the available parcels (some are left). */
    fun isAvailable(item: ManufacturerItem): Boolean = DimensionUtils.isAvailable(item)

    /** Shows [state] in the list's place. */
    fun setUiState(state: ApiError) {
        val binding = binding ?: return
        // Stops any pull refresh spinner before the list and title make way for the error view.
        binding.refreshLayout.isRefreshing = false
        binding.manufacturerList.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.showError(state)
    }

    /** The error state's retry: the list is loaded again. */
    fun startOrderAnimation() = reloadContent()

    /** Loads the list from its first page again. */
    fun reloadContent() {
        // The paging state is reset before the task runs, so it fetches the start page and paging
        // resumes.
        viewModel.currentPage = viewModel.startPage
        viewModel.isLastPage = false
        viewModel.reachedEnd = false
        ManufacturerPageTask(this, 0).run()
    }

    /** The explanation row tapped: it shows no more, and the about pages open. */
    override fun clickedOnNewExplanationItem() {
        // The dismissal is stored before the about pages open.
        AppSettings2.setIntroDismissed()
        startActivity(Intent(requireContext(), ManufacturerAboutActivity::class.java))
    }

    /** A parcel's card tapped: its details open, where it is reserved. */
    override fun onReserveClicked(item: ManufacturerItem) {
        // Only the item id travels; the details screen loads the item from it.
        startActivity(Intent(requireContext(), ManufacturerItemDetailsActivity::class.java).putExtra("item_id", item.information.itemId))
    }

    companion object {
        /** A failed load that is not one of the list's own states: shown in the list's place. */
        fun handleError(fragment: ManufacturerFragment, error: ApiError) {
            // Does nothing once the view is gone, because setUiState returns while the binding is
            // null.
            fragment.setUiState(error)
        }
    }
}

// The list layout's views under the names the list's observer (ManufacturerUiLambda) reads.
val ManufacturerListBinding.swipeRefreshLayout get() = refreshLayout
/**
 * Both aliases return the same views setUiState uses, so the observer and this fragment act on one
 * refresh layout and one error view.
 */
val ManufacturerListBinding.placeholderView get() = errorView
