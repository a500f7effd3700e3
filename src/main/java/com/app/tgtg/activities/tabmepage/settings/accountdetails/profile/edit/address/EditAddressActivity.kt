/*
 * Shows a form for one of the user's addresses, chosen by the address type the shared
 * EditDataViewModel reads from its saved state, and fills it from the stored address of that type
 * when one exists. Text changes, clicks and country picks go to listener objects that call back
 * into this activity and the view model. The toolbar action stays hidden until the form reports an
 * update or an error, and a completed save arrives on the view model's navigation and closes the
 * screen.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import app.editaddress.AddressFieldListener
import app.editaddress.AddressType
import app.editaddress.EditAddressClickListener
import android.os.Bundle
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui3.CountryPopup
import app.login.CountryAndLoginCallbacks
import com.app.tgtg.model.remote.Country
import analytics.EventTrackingManager
import app.BaseApplication
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.dordalin.ActivityMemberInjector
import callback.EditAddressCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EditAddressBinding as ScreenViewBinding
import ui.setStatusBarColor
import util.ViewUtils
import java.util.Locale

@AndroidEntryPoint
class EditAddressActivity : ActivityMemberInjector(9) {
    /** Set by the injection (ActivityMemberInjector(9)'s branch). */
    lateinit var eventTrackingManager: EventTrackingManager
    /** The country picker, once the countries are loaded (setupViews). */
    var popupWindow: PopupWindow? = null
    /** The countries the picker lists, in its order. */
    var countries = ArrayList<Country>()
    /**
     * The default view model factory seeds the SavedStateHandle with the intent's extras, so an
     * ADDRESS_TYPE extra is what getAddressType returns.
     */
    val viewModel by viewModels<EditDataViewModel>()
    lateinit var binding: ScreenViewBinding
    lateinit var callback: EditAddressCallback
    var country: String? = null
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(window, this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // A null or unknown type falls to the empty branch and leaves the toolbar title as the
        // layout sets it.
        when (viewModel.getAddressType()) {
            AddressType.HOME -> binding.editAddressToolbar.titleView.text =
                getString(R.string.profile_edit_address_home_toolbar_title)
            AddressType.WORK -> binding.editAddressToolbar.titleView.text =
                getString(R.string.profile_edit_address_work_toolbar_title)
            AddressType.OTHER -> binding.editAddressToolbar.titleView.text =
                getString(R.string.profile_edit_address_other_toolbar_title)
            else -> {}
        }
        // Hidden at first; only a form update or an error observed below shows it again.
        setActionVisible(false)
        setupViews()

        // The refresh runs in the background, so the fields below are filled from the user data
        // already stored, not from this refresh.
        viewModel.loadAddress()

        // Locale("", iso).displayCountry turns an ISO country code such as "DK" into the country's
        // name in the device language; a null country leaves the field empty.
        binding.countryField.text =
            viewModel.country?.let { Locale("", it).displayCountry }
        country = viewModel.country
        // The delete button is only styled and given a click listener when an address of this type
        // exists.
        viewModel.findAddress().apply {
            if (this != null){
                binding.inputFieldAddress.setText(this.address1)
                binding.inputFieldAddressLine.setText(this.address2)
                binding.inputFieldProvince.setText(this.state)
                binding.inputFieldPostalCode.setText(this.postalCode)
                binding.inputFieldCity.setText(this.city)
                binding.countryField.text = this.country?.let { Locale("", it).displayCountry }
                ViewUtils.applyStyle(binding.btnDeleteAddress, R.style.Button_M_Red)
                binding.btnDeleteAddress.setOnClickListener(EditAddressClickListener(this@EditAddressActivity, 0))
            }
        }
        binding.countryField.setOnClickListener(EditAddressClickListener(this, 1))
        binding.editAddressToolbar.backButton.setOnClickListener(EditAddressClickListener(this, 2))
        binding.editAddressToolbar.ibAction.setOnClickListener(EditAddressClickListener(this, 3))
        binding.inputFieldAddress.setTextChangeListener(AddressFieldListener(binding.inputFieldAddress, this))
        binding.inputFieldAddressLine.setTextChangeListener(AddressFieldListener(binding.inputFieldAddressLine, this))
        binding.inputFieldProvince.setTextChangeListener(AddressFieldListener(binding.inputFieldProvince, this))
        binding.inputFieldPostalCode.setTextChangeListener(AddressFieldListener(binding.inputFieldPostalCode, this))
        binding.inputFieldCity.setTextChangeListener(AddressFieldListener(binding.inputFieldCity, this))

        // formUpdates is Lazy, so reading value creates the LiveData once and the field listeners
        // post to this same instance.
        viewModel.formUpdates.value.observe(this) {
            setActionVisible(true)
        }
        viewModel.error.observe(this) {
            setActionVisible(true)
        }
        // navigation is the same LiveData the view model exposes as userSaved, set once a save
        // completes.
        viewModel.navigation.observe(this) {
            finish()
        }
    }

    /** Loads the countries into the country picker; a picked country is the address's. */
    private fun setupViews() {
        lifecycleScope.launch {
            // A failed fetch or a null list returns early, leaving countries empty and popupWindow
            // null.
            countries = runCatching { viewModel.fetchSortedCountries() }.getOrNull() ?: return@launch
            popupWindow = CountryPopup(this@EditAddressActivity, countries, CountryAndLoginCallbacks(3, this@EditAddressActivity))
        }
    }

    fun setActionVisible(visible: Boolean) {
        with(binding.editAddressToolbar.ibAction) {
            isVisible = visible
        }
    }

    // [viewModel] and [setActionVisible] under the names the address fields' listeners
    // (app.editaddress.AddressFieldListener, EditAddressClickListener) use.
    fun viewModel(): EditDataViewModel = viewModel

    /**
     * Saving is shown or hidden only through the toolbar action's visibility.
     */
    fun setSaveEnabled(value: Boolean) = setActionVisible(value)

    override fun onDestroy() {
        // Detaches the back callback from the dispatcher before the activity is torn down.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
