/*
 * Reacts to StoreViewActivity events, choosing its behaviour from the kind passed at construction,
 * and works directly on the activity's views and state. The store-loaded branch builds the section
 * list in display order and hands it to a new StoreViewAdapter. It then attaches that adapter to
 * the item list and fills the header views. The finishing branch reports a failed result with a
 * toast before leaving the screen.
 */
package app.zenmelix

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storeview.StoreAddressView
import app.storeview.StoreDescriptionView
import app.storeview.StoreFooterModule
import app.storeview.StoreMoreItemsView
import app.storeview.StoreSectionView
import utils.DimensionUtils
import pricing.PriceFormatter as FormatUtils
import extensions.ViewExtensions
import com.app.tgtg.R
import app.navigation.NavigationHelper
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.storeview.savedStateHandle
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item

/**
 * Callbacks used by StoreViewActivity; [kind] selects which one this instance handles.
 *
 * kind = 0 → back navigation
 * kind = 1 → forwards the click to the back button
 * kind = 2 → store information loaded
 * kind = 3 → finishing result
 * other    → distance visibility
 */
class StoreViewCallback(
    private val kind: Int,
    private val activity: StoreViewActivity
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                activity.loadingDialog?.dismiss()
                activity.isLoading = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                (activity.binding.ibBack as ImageButton).performClick()
            }
            2 -> {
                // A null store returns before the loading dialog is dismissed, so the dialog and
                // isLoading stay as they were.
                val store = p1 as StoreInformation? ?: return
                activity.loadingDialog?.dismiss()
                activity.isLoading = false

                val linearLayoutManager = LinearLayoutManager(activity)
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)

                // The order of additions is the row order: address first, then more items only
                // when the store has items, then the description if the activity has one, and the
                // footer last. For example, no items and no description give two rows.
                val modules = ArrayList<StoreSectionView>()
                modules.add(StoreAddressView(activity))

                if (ViewExtensions.isNotNullOrEmpty(store.getItems())) {
                    // Each item is linked back to its store before the items view receives them.
                    for (item in store.getItems()!!) {
                        item.setStore(store)
                    }

                    val items = store.getItems()!!
                    // Display and filler types come from the view model's saved state and may be
                    // null.
                    val displayType = activity.viewModel().savedStateHandle.get<String>("displayType") as String?
                    val fillerType = activity.viewModel().savedStateHandle.get<String>("fillerType") as String?
                    modules += StoreMoreItemsView(activity, items, displayType, fillerType)
                }

                val description: StoreDescriptionView? = activity.storeDescription

                if (description != null) {
                    modules += description
                }

                modules += StoreFooterModule(activity)

                activity.modules = modules
                val adapter = StoreViewAdapter(store)
                activity.adapter = adapter

                val modules2: List<StoreSectionView> = activity.modules
                // The new adapter's list starts empty, so it is filled with the activity's modules
                // before the adapter is set on the RecyclerView.
                val adapterModules = adapter.modules
                adapterModules.clear()
                adapterModules.addAll(modules2)

                (activity.binding.rvItemList as RecyclerView).layoutManager =
                    linearLayoutManager
                (activity.binding.rvItemList as RecyclerView).adapter = activity.adapter

                DimensionUtils.loadImage(
                    store.getLogoPicture().currentUrl,
                    activity.binding.ivStoreLogo
                )
                activity.binding.tvStoreNameAndBranch.text = store.getStoreNameAndBranch()
                (activity.binding.tvStoreName as TextView).setText(store.getStoreName())

                // A missing branch hides its label instead of showing empty text.
                if (DimensionUtils.isNullOrEmpty(store.getBranch())) {
                    activity.binding.tvBranch.setVisibility(View.GONE)
                } else {
                    activity.binding.tvBranch.text = store.getBranch()
                    activity.binding.tvBranch.setVisibility(View.VISIBLE)
                }

                activity.binding.distance.text = FormatUtils.formatDistance(store.getDistance())

                activity.binding.tvBranch.text = store.getBranch()
            }
            3 -> {
                val reorderSuccess = p1 as Boolean?
                if (reorderSuccess == null) return
                // Nothing runs once the activity is finishing or destroyed, so no toast or
                // navigation follows a closed screen.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // A false result only adds an error toast; the screen is left either way.
                if (!reorderSuccess) {
                    Toast
                        .makeText(
                            activity,
                            activity.getString(R.string.generic_err_undefined_error),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
                // As the task's root there is no screen beneath this one, so the main screen is
                // opened instead of just finishing.
                if (activity.isTaskRoot) {
                    NavigationHelper.navigateToMain(activity, false)
                } else {
                    activity.finish()
                }
            }
            else -> {
                // True hides the distance label and false shows it; p1 must be a non-null Boolean
                // here.
                val isConsumed = p1 as Boolean
                val isVisible = !isConsumed
                ViewExtensions.setVisible(activity.binding.distance, isVisible)
            }
        }
    }
}
