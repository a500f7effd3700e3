/*
 * Routes each accepted value to one screen's reaction, chosen by kind. Kind 5 swaps an order
 * status icon and fades it in, and 6 reports a selected store to the discover fragment's row
 * callback. Kind 7 records a dietary choice, and 8 and 10 react to text edits by toggling an
 * action control. receiver and argument are fixed at construction while item arrives with each
 * accept, so one instance serves repeated events from the same source. Kinds other than 5, 6, 7, 8
 * and 10 are ignored.
 */
package app.checkout

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.accountdetails.email.DietaryPreferencesAdapter
import app.accountdetails.email.EditDataTypeMapping
import app.accountdetails.email.GenderAdapter
import app.analytics.AnalyticsEvent
import app.binding.LoyaltyCardBannerBinding
import app.binding.MultiVariantBinding
import app.binding.OrderDetailsContentBinding
import app.binding.ScreenViewBinding
import app.binding.StateViewBinding
import app.discover2.DiscoverFragment
import app.discover2.DiscoverRowCallback
import app.discover3.DiscoverAdapter
import app.editdata.EditDataType
import app.function.Consumer
import app.location.LocationSearchFragment
import app.location.SearchLocationAction
import app.location.SearchTouchListener
import app.order2.OrderStatusView
import app.order4.AppSettings2
import app.resources.ResourceUtils
import app.ui.voucher.AddVoucherCoroutine
import app.util.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import com.google.android.material.bottomsheet.BottomSheetBehavior
import geo.CameraUpdate
import kotlinx.coroutines.launch

/**
 * Dispatches on kind: each branch casts receiver, argument and item to its own types, so a
 * mismatched kind throws ClassCastException on the first cast.
 */
class MultiActionConsumer(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?
) : Consumer {
    override fun accept(item: Any?) {
        when (kind) {
            5 -> {
                val fragment = receiver as OrderStatusView
                val icon = argument as Drawable
                val drawable = item as Animator
                fragment.binding.icon.setImageDrawable(icon)
                // Fading to alpha 1 only shows if the icon was less than opaque before; on an
                // opaque icon the animation has no visible effect.
                fragment.binding.icon.animate().alpha(1f)
            }
            6 -> {
                val fragment = receiver as DiscoverFragment
                val adapter = argument as DiscoverAdapter
                // The nullable cast lets a null store through, and the check below then skips it.
                val store = item as StoreInformation?
                if (store != null) {
                    (fragment.searchListener as DiscoverRowCallback?)?.onStoreSelected(store, adapter)
                }
            }
            7 -> {
                val fragment = receiver as DietaryPreferencesAdapter
                val data = argument as DietaryPreferences
                val view1 = item as View
                // The choice is stored before notifyDataSetChanged, so rebound rows already see
                // the new selection.
                fragment.selectedDietary = data
                // Refreshes every row so the old selection is cleared, then reports the new one.
                fragment.notifyDataSetChanged()
                fragment.onSelectionChanged.invoke(data)
            }
            8 -> {
                val fragment = receiver as MultiVariantBinding
                val stamp = argument as EditDataActivity
                val editable = item as Editable
                // The subtitle is hidden on every edit.
                fragment.subtitleView.visibility = View.GONE
                val date = fragment.actionLayout.actionButton
                // viewModelData is the text of secondaryButton, and data the text of cardView.
                // They are compared with the view model's initialFirst (user) and initialSecond
                // (city).
                val viewModelData = fragment.secondaryButton.text.toString()
                val user = stamp.viewModel.initialFirst
                val data = fragment.cardView.text.toString()
                var city = stamp.viewModel.initialSecond
                // Read under the DATA key, the same key DiscoverFragmentLambda uses for the EMAIL
                // extra when it opens EditDataActivity.
                val args = stamp.viewModel.savedStateHandle.get<EditDataType>("DATA")
                // Args missing from the saved state map to -1, which falls to the else rule below.
                val currency = if (args == null) -1 else EditDataTypeMapping.ordinals[args.ordinal]
                // Hides the action button while the input is unchanged from the initial values,
                // or, except in case 1, empty.
                val isHidden = when (currency) {
                    1 -> {
                        // Only a match with the initial first value hides the button here, so
                        // clearing the field shows it.
                        viewModelData == user
                    }
                    3 -> {
                        // Case 3 needs both fields filled and hides when both equal their initial
                        // values; changing either one shows the button.
                        DimensionUtils.isNullOrEmpty(viewModelData) ||
                                DimensionUtils.isNullOrEmpty(data) ||
                                viewModelData == user && data == city
                    }
                    else -> {
                        // With initial text abc, typing abc hides the button, an empty field hides
                        // it, and ab shows it.
                        DimensionUtils.isNullOrEmpty(viewModelData) || viewModelData == user
                    }
                }
                date.visibility = if (isHidden) View.GONE else View.VISIBLE
            }
            10 -> {
                val fragment = receiver as ScreenViewBinding
                // stamp is the activity, whose binding's subtitle is hidden; fragment is the
                // binding whose icon is enabled or disabled.
                val stamp = argument as HiddenStoresActivity
                val viewModel = item as Editable
                fragment.icon.run {
                    // The action icon is enabled only while the text is non-empty.
                    this.isEnabled = viewModel.length > 0
                }
                stamp.binding.subtitleView.visibility = View.GONE
            }
        }
    }
}
