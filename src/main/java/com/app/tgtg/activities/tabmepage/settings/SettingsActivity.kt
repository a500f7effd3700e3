/*
 * Builds the settings menu screen by inflating the menu layout and wiring each row to a
 * SettingsClickHandler, with the rows told apart by index. The toolbar back button and the system
 * back press both go through one back handler, which onCreate registers and onDestroy removes. The
 * view model supplies the current user, whose expired-payment flag onResume reads.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import clicklisteners.BackPressHandler
import com.app.tgtg.R
import app.binding.ProfileMenuBinding
import extensions.setOnClick as setClickHandler
import app.dordalin.ActivityMemberInjector
import app.ui3.ServerPickerPopup
import app.order4.AppSettings2
import settings.SettingsClickHandler
import utils.setStatusBarColor

class SettingsActivity : ActivityMemberInjector(6) {
	/** Set by the injection (ActivityMemberInjector(6)'s branch). */
	lateinit var eventTrackingManager: analytics.EventTrackingManager

	companion object {
		const val DEFAULT_INT = 0
	}

	private val backPressedCallback = BackPressHandler(4, this)
	private val viewModel by viewModels<SettingsViewModel>()
	private lateinit var binding: ProfileMenuBinding


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ProfileMenuBinding.inflate(layoutInflater)
		setContentView(binding.root)
		window.setStatusBarColor(this, R.color.neutral_10)

		// The callback is registered without a lifecycle owner, so the dispatcher keeps it until
		// onDestroy calls remove().
		onBackPressedDispatcher.addCallback(backPressedCallback)

		binding.includedMenu.titleView.setText(R.string.me_menu_tab_title_settings)
		// The unlocked stores row is hidden when the stored isBusinessMode flag is true, and it
		// shows when no value is stored.
		with(binding.miUnlockedStores) {
			visibility =
				if (AppSettings2.settings.getBoolean("isBusinessMode", false)) View.GONE else View.VISIBLE
		}
		ServerPickerPopup(this, binding.tvVersion)
		binding.tvVersion.text = "23.10.10 (15041)"
		binding.includedMenu.backButton.setOnClickListener {
			backPressedCallback.handleOnBackPressed()
		}

		binding.miMyProfile.setClickHandler(SettingsClickHandler(this, 0))
		binding.miPaymentMethods.setClickHandler(SettingsClickHandler(this, 1))
		binding.miNotificationSettings.setClickHandler(SettingsClickHandler(this, 2))
		binding.miUnlockedStores.setClickHandler(SettingsClickHandler(this, 3))
		binding.miLogout.setClickHandler(SettingsClickHandler(this, 4))

		animateViewsTransition(binding.includedMenu.toolbar, binding.tvVersion)

	}

	override fun onResume() {
		super.onResume()
		// This is read on every resume rather than once in onCreate, so the breadcrumb follows the
		// current user's state whenever the screen comes back to the front.
		binding.miPaymentMethods.setExpiredPaymentBreadcrumb(
			viewModel.userRepository.getCurrentUser().hasExpiredPaymentMethods
		)
	}

	override fun onDestroy() {
		backPressedCallback.remove()
		super.onDestroy()
	}

}
