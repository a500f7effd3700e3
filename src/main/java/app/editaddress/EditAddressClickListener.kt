/*
 * Handles the edit-address screen's buttons, chosen by a fixed variant: 0 asks for confirmation
 * before deleting, 1 opens the activity's popup window, 2 goes back, and any other value validates
 * and saves the form. Saving checks three required fields, passes a UserAddress to the view model
 * and records an analytics event tagged with the address type.
 */
package app.editaddress

import android.view.View
import android.widget.PopupWindow
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.discover2.DeleteAddressListener
import app.ui3.AlertDialogBuilder
import app.ui3.positiveBackground
import app.ui3.title
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.model.remote.user.requests.UserAddress
import utils.DimensionUtils

class EditAddressClickListener(private val activity: EditAddressActivity, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                // The keyboard is hidden and focus cleared before the dialog opens, so no input
                // field stays active behind it.
                DimensionUtils.hideKeyboard(activity)
                activity.binding!!.scrollView.clearFocus()
val popup = AlertDialogBuilder(activity)
                popup.title = R.string.profile_edit_address_delete_dialog_title
                popup.message = R.string.profile_edit_address_delete_dialog_message
                popup.positiveButton = R.string.profile_edit_address_delete_positive_button
                popup.positiveAction = DeleteAddressListener(5, activity)
                popup.positiveBackground = R.drawable.button_primary_warning_bg
                popup.negativeButton = R.string.profile_edit_address_delete_negative_button
                popup.negativeColor = R.color.neutral_80
                popup.show()
            }

            1 -> {
                DimensionUtils.hideKeyboard(activity)
                activity.binding!!.scrollView.clearFocus()
                // If the popup window is null, nothing is shown.
                val window: PopupWindow? = activity.popupWindow
                // 17 = Gravity.CENTER
                window?.showAtLocation(view, 17, 0, 0)
            }

            // Goes through the back dispatcher, so registered back callbacks run just as they
            // would for a system back press.
            2 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
// The binding is asserted non-null, so a tap after the binding is cleared throws.
val binding = activity.binding!!

                // Each of the three required fields is checked on its own, so every empty one
                // shows its error at once instead of stopping at the first.
                val address1Layout = binding.panel
                if (address1Layout.text.isEmpty()) {
                    val validationRequired = activity.getString(R.string.profile_edit_address_validation_required)
                    address1Layout.showError(validationRequired)
                }

                val postCodeLayout = binding.labelView
                if (postCodeLayout.text.isEmpty()) {
                    val validationRequired = activity.getString(R.string.profile_edit_address_validation_required)
                    postCodeLayout.showError(validationRequired)
                }
                val cityLayout = binding.badge
                if (cityLayout.text.isEmpty()) {
                    val validationRequired = activity.getString(R.string.profile_edit_address_validation_required)
                    cityLayout.showError(validationRequired)
                }




                // Saving goes ahead only when address1, postal code and city all hold text.
                // Address2 and state may be empty and are saved as they are.
                if (address1Layout.text.isNotEmpty() && postCodeLayout.text.isNotEmpty() && cityLayout.text.isNotEmpty()) {
                    val address1 = address1Layout.text
                    val address2 = binding.footer.text
                    val state = binding.extra.text
                    val postalCode = postCodeLayout.text
                    val city = cityLayout.text
                    // The country does not come from an input field on this form; it is taken from
                    // the activity as it stands.
                    val country = activity.country
                    val userAddressType = activity.viewModel().addressType()
                    val updatedAddress = UserAddress(
                            address1 = address1,
                            address2 = address2,
                            state = state,
                            postalCode = postalCode,
                            city = city,
                            country = country,
                            userAddressType = userAddressType
                    )

                    activity.viewModel().updateAddress(updatedAddress)

                    // The address type is read again for tracking. HOME, WORK and OTHER map to the
                    // screen values poi_home, poi_work and poi_other, and any other value sends no
                    // event.
                    when (activity.viewModel().addressType()) {
                        AddressType.HOME -> activity.viewModel().trackEvent(AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, mapOf(
                                AnalyticsParam.SCREEN to "poi_home"
                        ))
                        AddressType.WORK -> activity.viewModel().trackEvent(AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, mapOf(
                                AnalyticsParam.SCREEN to "poi_work"
                        ))
                        AddressType.OTHER -> activity.viewModel().trackEvent(AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, mapOf(
                                AnalyticsParam.SCREEN to "poi_other"
                        ))
                        else -> {}
                    }
                }
            }

        }
    }

}
