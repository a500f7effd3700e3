/*
 * Wraps a ScreenViewBinding and exposes its views under two sets of names. Every property is a
 * getter, so each read goes back to `views` and nothing is cached.
 */
package app.binding

import android.view.LayoutInflater

/**
 * The address editor's views (activity_edit_address, [ScreenViewBinding]'s layoutType 1): by their layout ids, as the
 * editor names them, and by the names its fields' listeners (app.editaddress) give the same input fields.
 */
class EditAddressBinding(val views: ScreenViewBinding) {
    val root get() = views.root
    val editAddressToolbar get() = views.editAddressToolbar
    val scrollView get() = views.scrollView
    val btnDeleteAddress get() = views.btnDeleteAddress
    val countryField get() = views.countryField
    val inputFieldAddress get() = views.inputFieldAddress
    val inputFieldAddressLine get() = views.inputFieldAddressLine
    val inputFieldProvince get() = views.inputFieldProvince
    val inputFieldPostalCode get() = views.inputFieldPostalCode
    val inputFieldCity get() = views.inputFieldCity

    /**
     * The five aliases return the same objects as the five input-field properties above, pairwise
     * in order: panel is inputFieldAddress, footer is inputFieldAddressLine, extra is
     * inputFieldProvince, labelView is inputFieldPostalCode, and badge is inputFieldCity.
     */
    val panel get() = inputFieldAddress
    val footer get() = inputFieldAddressLine
    val extra get() = inputFieldProvince
    val labelView get() = inputFieldPostalCode
    val badge get() = inputFieldCity

    companion object {
        fun inflate(inflater: LayoutInflater) = EditAddressBinding(ScreenViewBinding.inflate(inflater))
    }
}
