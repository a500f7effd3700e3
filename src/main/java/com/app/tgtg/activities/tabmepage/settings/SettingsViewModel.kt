/*
 * Holds the repositories behind the settings screen. The activity reads userRepository directly,
 * while the two repositories below stay private and are reached through internal accessors that
 * top-level extension properties wrap.
 */
package com.app.tgtg.activities.tabmepage.settings

import androidx.lifecycle.ViewModel
import app.dranelor.DraneLorRepository
import app.continuations.AuthRepository
import app.continuations.UserRepository
import analytics.EventTrackingManager

class SettingsViewModel constructor(
	val userRepository: UserRepository,
	private val authRepository: AuthRepository,
	private val eventTrackingManager: EventTrackingManager,
	private val draneLorRepository: DraneLorRepository
) : ViewModel()
{
	/**
	 * These internal functions let the extension properties below read the private constructor
	 * values without widening their visibility.
	 */
	internal fun authRepository(): AuthRepository = authRepository

	internal fun draneLorRepository(): DraneLorRepository = draneLorRepository
}

// The sign-in and widget repositories, as the settings screen's loader (settings.SettingsLoader) reads them.
val SettingsViewModel.authRepository get() = authRepository()

val SettingsViewModel.draneLorRepository get() = draneLorRepository()
