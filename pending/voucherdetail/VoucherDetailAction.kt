/*
 * Implements one function-typed callback whose behaviour is picked by a fixed index, so the
 * voucher detail screen can use one class for several click listeners and state observers. invoke
 * casts its argument according to the index: a View for clicks, a Throwable for the error case,
 * and a Pair for the rest. The click handlers read state the activity already holds
 * (voucherDetails, filteredStores), so the region popup lists stores only after a filter result
 * has been stored by handleResult. Bound details that carry a filter start
 * LoadVoucherFilterCoroutine, whose success pair has the shape the default branch casts.
 */
package voucherdetail

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.itemview.DismissPopupClickListener
import app.ui3.MaxHeightLinearLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import router.DiscoverAction
import router.NavigationBuilder
import utils.attachWindow
import utils.dp
import utils.showError
import util.ViewUtils
import java.util.Locale

// Handles clicks (0-3), loaded voucher details (4), errors (5) and loaded filters (other) of VoucherDetailActivity
class VoucherDetailAction(
    private val activity: VoucherDetailActivity,
    private val index: Int
) : (Any?) -> Unit {
    /**
     * Each index expects one argument type; an argument of another type fails its cast with a
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (index) {
            0, 1, 2, 3 -> onClick(p1 as View)
            5 -> showError(activity, p1 as Throwable)
            else -> handleResult(p1 as Pair<*, *>)
        }
    }

    private fun onClick(v: View) {
        when(index) {
            0 -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity finishes.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // Does nothing until details have been bound.
                val currentDetails = activity.voucherDetails ?: return
                // If the voucher already has a filter - the filter values is fetched from the API
                val isFiltered = currentDetails.filterType != FilterType.NONE
                // The id is read as a region code, so Locale("", "DK").displayCountry gives
                // "Denmark" in an English default locale; with no id the popup is not shown.
                val country = currentDetails.countryId?.let {
                    Locale("", it).displayCountry
                } ?: return
                val filterType = currentDetails.filterType.filterString
                // Stays empty until the filter result arrives, so a filtered voucher may show the
                // title with no stores.
                val filteredStores = activity.filteredStores ?: emptyArray()

                val layout = MaxHeightLinearLayout(activity)
                val size = Point()
                activity.windowManager.defaultDisplay.getSize(size)
                // Keeps the popup 32.dp smaller than the screen in each direction.
                val maxWidth = size.x - 32.dp
                val maxHeight = size.y - 32.dp
                // The width is the smaller of maxWidth and 400.dp.
                val width = if (maxWidth > 400.dp) 400.dp else maxWidth
                // Inflating into layout makes the MaxHeightLinearLayout the root, so the maxHeight
                // set next limits the popup's content.
                View.inflate(layout.context, R.layout.voucher_detail_popup, layout)
                layout.maxHeight = maxHeight
                val closeButton : ImageView = layout.findViewById(R.id.ivClose)
                val terms : TextView = layout.findViewById(R.id.tvTerms)
                val storeListTitle : TextView = layout.findViewById(R.id.tvStoreListTitle)
                val storeList : LinearLayout = layout.findViewById(R.id.llStoreList)
                // The last argument makes the popup focusable, so it takes key events such as
                // back.
                val popup = PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)

                closeButton.setOnClickListener(DismissPopupClickListener(popup, 2))
                // Puts the country's display name into the region text.
                terms.text = activity.resources.getString(R.string.voucher_details_region_filtered, country)
                if (isFiltered) {
                    storeListTitle.setText(filterType)
                    // Adds one styled TextView per store, in array order.
                    for (storeName in filteredStores) {
                        val store = TextView(activity)
                        store.text = storeName.name
                        ViewUtils.setTextAppearance(store, R.style.Body1_Black)
                        storeList.addView(store)
                    }
                } else {
                    // Hides the store section when the voucher has no filter.
                    storeListTitle.isVisible = false
                    storeList.isVisible = false
                }

                // The view serves only as the anchor whose window shows the popup, and CENTER with
                // zero offsets centres it there.
                val rootView: View = activity.binding.stampOne
                popup.showAtLocation(rootView, Gravity.CENTER, 0, 0)
                popup.attachWindow()
            }
            3 -> {
                // A missing IS_ONBOARDING key counts as false.
                if (activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") ?: false) {
                    NavigationBuilder(activity).apply {
                        this.action = DiscoverAction.FORCE_SHOW_DISCOVER
                        this.forceShow = true
                    }.show()
                } else {
                    NavigationHelper.openDiscover(activity, false)
                }
            }
            2 -> {
                // Opens the terms link in a web view only when both the details and the link are
                // non-null.
                activity.voucherDetails?.termsLink?.let {
                    NavigationHelper.openWebView(
                        activity,
                        "termsAndConditions",
                        activity.voucherDetails!!.termsLink!!,
                        R.string.webview_terms_and_condition_title
                    )
                }
            }
        }
    }

    private fun handleResult(value: Pair<*, *>) {
        when (index) {
            4 -> {
                // The pair is (voucher id, details), as LoadVoucherDetailsCoroutine posts it.
                val voucherDetails = value.second as VoucherDetails

                // Bind the voucher details to the UI
                activity.bindDetails(voucherDetails)

                // Check if the voucher has a filter
                if (voucherDetails.filterType == FilterType.NONE) return

                // Load filter details if the voucher has a filter
                val viewModel = activity.viewModel
                val voucherId = value.first as String
                // Runs in viewModelScope, so the request belongs to the view model's lifetime, not
                // the activity's.
                viewModel.viewModelScope.launch {
                    LoadVoucherFilterCoroutine(
                        viewModel = viewModel,
                        voucherId = voucherId,
                        voucherDetails = voucherDetails
                    ).run()
                }
            }
            else -> {
                // Expects the (filter response, details) pair from LoadVoucherFilterCoroutine.
                val filterResponse = value.first as VoucherFilterResponse
                // Picks the whitelist or blacklist by filter type; any other type leaves
                // filteredStores as it was.
                when ((value.second as VoucherDetails).filterType) {
                    FilterType.WHITELIST -> activity.filteredStores = filterResponse.whitelist
                    FilterType.BLACKLIST -> activity.filteredStores = filterResponse.blacklist
                    else -> {}
                }
            }
        }
    }

}
