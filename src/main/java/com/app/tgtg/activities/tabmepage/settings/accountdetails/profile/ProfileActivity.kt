/*
 * Shows and edits the account details. onCreate wires the rows to ProfileRowClickHandler kinds 0
 * to 6 and ProfileMenuClickListener kinds 0 to 4, then observes userData through
 * ObserverDispatcher(7). onResume reloads userData from the repository so changes saved by the
 * edit screens show on return. The birth date is saved here directly: saveBirthDate writes onto
 * the stored user, asks the view model to save it, and restores the old value through the failure
 * callback. openAddressEdit and openEditData start the editor screens with a slide transition.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import analytics.EventTrackingManager
import app.BaseApplication
import app.binding.ActivityProfileBinding
import app.editaddress.AddressType
import app.orders.observer.ObserverDispatcher
import app.profile.listeners.ProfileMenuClickListener
import app.profile.listeners.ProfileRowClickHandler
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import editdata.EditDataType
import app.dordalin.ActivityMemberInjector

/**
 * The account details screen: one row per field of the user. Name, email, phone, country, gender
 * and food preferences open the edit-data screen for that field (app.profile.listeners.ProfileRowClickHandler),
 * the birth date opens a date picker whose date is saved here, the addresses open the address editor
 * and the last row the account deletion (app.profile.listeners.ProfileMenuClickListener).
 */
class ProfileActivity : ActivityMemberInjector(7) {

    /** Set by the injection (ActivityMemberInjector(7)'s branch). */
    lateinit var eventTrackingManager: EventTrackingManager

    lateinit var binding: ActivityProfileBinding

    val viewModel: ProfileViewModel by viewModels()

    /** The view model, as app.orders.observer.ObserverDispatcher(7) names it. */
    val vm: ProfileViewModel get() = viewModel

    /** Opens the account deletion; its result (1338, a request sent) is androidx.databinding.h_2(6, this)'s. */
    val deleteAccountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), androidx.databinding.h_2(6, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // While enabled, BackPressHandler kind 5 takes the back press in place of the default.
        onBackPressedDispatcher.addCallback(this, clicklisteners.BackPressHandler(5, this))

        binding.toolbar.titleView.setText(R.string.profile_toolbar_title)
        // The toolbar's action button is hidden because this screen does not use it.
        binding.toolbar.actionButton.visibility = View.GONE
        binding.toolbar.backButton.setOnClickListener(ProfileMenuClickListener(this, 1))

        // Each click builds a new ProfileRowClickHandler and calls it with the clicked view.
        binding.gender.setOnClickListener { ProfileRowClickHandler(this, 0).invoke(it) }
        binding.dietary.setOnClickListener { ProfileRowClickHandler(this, 1).invoke(it) }
        binding.name.setOnClickListener { ProfileRowClickHandler(this, 2).invoke(it) }
        binding.email.setOnClickListener { ProfileRowClickHandler(this, 3).invoke(it) }
        binding.phoneNumber.setOnClickListener { ProfileRowClickHandler(this, 4).invoke(it) }
        binding.country.setOnClickListener { ProfileRowClickHandler(this, 5).invoke(it) }
        binding.deleteAccount.setOnClickListener { ProfileRowClickHandler(this, 6).invoke(it) }
        binding.firstView.setOnClickListener(ProfileMenuClickListener(this, 0))
        binding.homeAddress.setOnClickListener(ProfileMenuClickListener(this, 2))
        binding.workAddress.setOnClickListener(ProfileMenuClickListener(this, 3))
        binding.otherAddress.setOnClickListener(ProfileMenuClickListener(this, 4))
        // The rows' values.
        viewModel.userData.observe(this, ObserverDispatcher(7, this))
    }

    /**
     * This runs on the first start and on every return. Setting value notifies the observer even
     * when the user object has not changed.
     */
    override fun onResume() {
        super.onResume()
        // Back from an edit screen, which saved through the repository: the rows show the user as it is now.
        viewModel.userData.value = viewModel.repository.getUserData()
    }

    /**
     * Saves the birth date [date] (yyyy-MM-dd; empty when [deleted] is true, the picker's delete
     * button) on the stored user and sends it; a failed save puts the previous date back.
     */
    fun saveBirthDate(date: String, deleted: Boolean?) {
        // The previous date is kept before the object is changed, so the failure callback can put
        // it back on the same user.
        val user = viewModel.repository.getUserData()
        val previous = user.birthDate
        // The comparison with true treats null as not deleted. Only an explicit true clears the
        // date to an empty string.
        user.birthDate = if (deleted == true) "" else date
        // The lambda becomes the Runnable that runs on failure and restores previous.
        viewModel.saveUserData { user.birthDate = previous }
    }

    /** Opens the address editor for the address of [type]. */
    fun openAddressEdit(type: AddressType) {
        val intent = Intent(this, EditAddressActivity::class.java)
        // The editor is told which address to edit through the ADDRESS_TYPE extra.
        intent.putExtra("ADDRESS_TYPE", type)
        startActivity(intent)
        // This is called right after startActivity, as the platform requires, so the slide applies
        // to this transition.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    companion object {
        /** Opens the edit-data screen for the field [type] (the "DATA" extra). */
        fun openEditData(activity: Activity, type: EditDataType) {
            // This takes any Activity, so callers need not hold a ProfileActivity.
            // EditDataActivity reads the type back from the DATA extra with getSerializableExtra.
            val intent = Intent(activity, EditDataActivity::class.java)
            intent.putExtra("DATA", type)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
