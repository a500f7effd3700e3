/*
 * Shows a store preview in a bottom sheet: logo, name, branch, distance and the store's items,
 * plus a control that opens the full store screen. onViewCreated builds the adapter and views,
 * observes the view model's latLng and error data, and then starts loadZenmeLix. Each latLng value
 * refills the adapter with featured items first and the rest after, then half-expands the sheet.
 * An error shows a message and dismisses the sheet.
 */
package app.zenmelix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.ZenmeLixViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.material.bottomsheet.BottomSheetBehavior
import analytics.AnalyticsEvent
import app.binding.LocationBinding
import app.checkout.BaseBottomSheetFragment
import app.extensions.clearImage
import app.extensions.gone
import app.extensions.isEmptyText
import app.extensions.isFeatured
import app.extensions.loadImage
import app.extensions.showError
import app.extensions.visible
import app.navigation.NavigationHelper
import app.utils.formatDistance
import extensions.setOnClick as onClickAction
import kotlinx.coroutines.launch

class ZenmeLixBottomSheet : BaseBottomSheetFragment(4) {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on this.
     */
    private var binding : LocationBinding? = null
    private lateinit var adapter: ZenmeLixAdapter

    private val viewModel: ZenmeLixViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LocationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheetBehavior = (dialog?.findViewById<View>(com.app.tgtg.R.id.design_bottom_sheet))?.let {
            BottomSheetBehavior.from(it)
        }
        // The peek height starts at 0 and is switched to automatic once store data arrives.
        bottomSheetBehavior?.peekHeight = DEFAULT_VALUE

        // viewModel.openedFrom is passed as the adapter's store id, which row clicks forward to
        // navigation.
        adapter = ZenmeLixAdapter(requireActivity(), viewModel.openedFrom)

        binding!!.apply {
            imClose.onClickAction {
                dismiss()
            }

            zenmeLixAbout.onClickAction {
                // Does nothing until latLng holds a value.
                viewModel.latLng.value?.let {
                    NavigationHelper.openStore(
                        requireActivity(),
                        latLng = it,
                        displayType = viewModel.displayType,
                        fillerType = viewModel.fillerType
                    )
                    requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
            }

            rvItemList.adapter = adapter
            rvItemList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }

        viewModel.apply {

            latLng.observe(viewLifecycleOwner) {
                if (it != null) {
                    val url = it.logoPicture.currentUrl

                    with(binding!!) {
                        ivStoreLogo.clearImage()
                        loadImage(url, ivStoreLogo)
                        if (it.storeName.isEmptyText()) {
                            storeName.gone()
                        } else {
                            storeName.text = it.storeName
                            storeName.visible()
                        }

                        if (it.branch.isEmptyText()) branchName.gone() else {
                            branchName.text = it.branch
                            branchName.visible()
                        }

                        distance.text = it.distance.formatDistance()

                        with(adapter) {
                            // The cast does not copy, so removeAll below edits the view model's
                            // own list. If the list is not an ArrayList, the cast throws.
                            val items = it.items as ArrayList<Item>
                            // Cleared first so that an empty result leaves the list empty.
                            getItems().clear()
                            if (items.isNotEmpty()) {
                                // Items that are not featured are listed after the featured ones
                                val soldOut = items.filterTo(arrayListOf()) { item -> !item.isFeatured() }
                                // Removing by a set drops every element equal to a non-featured
                                // one, leaving only featured items.
                                items.removeAll(soldOut.toSet())
                                getItems().addAll(items)

                                if (soldOut.isNotEmpty()) {
                                    // The featured count equals the first non-featured position: 4
                                    // featured items give soldOutIndex 4.
                                    soldOutIndex = items.count()
                                    getItems().addAll(soldOut)
                                }
                            }
                            // Every row is rebound, because the whole list was replaced.
                            notifyDataSetChanged()
                        }

                        // The behavior is reached through the dialog's design_bottom_sheet view;
                        // if the dialog or that view is absent, sizing is skipped.
                        val bottomSheetBehavior = (dialog?.findViewById<View>(com.app.tgtg.R.id.design_bottom_sheet))?.let {
                            BottomSheetBehavior.from(it)
                        }

                        bottomSheetBehavior?.apply {
                            peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                            infoLayout.requestLayout()
                            // With a ratio of 0.7, the half-expanded state opens the sheet to 70%
                            // of its parent's height.
                            halfExpandedRatio = 0.7F
                            state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        }
                    }
                }
            }

            error.observe(viewLifecycleOwner) {
                // Any error ends the preview: the message is shown, then the sheet is dismissed.
                requireContext().showError(it)
                dismiss()
            }

            // The load runs in viewModelScope, so its lifetime follows the view model rather than
            // this view.
            viewModelScope.launch {
                loadZenmeLix()
            }

            eventTrackingManager.track(AnalyticsEvent.SCREEN_STORE_PREVIEW)
        }
    }

    companion object {
        /**
         * Initial peek height in pixels, used until the store data arrives.
         */
        const val DEFAULT_VALUE = 0
    }
}
