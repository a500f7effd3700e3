package com.app.tgtg.activities.tabmepage.settings

import androidx.lifecycle.ViewModel
import app.dranelor.DraneLorRepository
import app.continuations.AuthRepository
import app.continuations.UserRepository
import analytics.EventTrackingManager

/**
 * userRepository is public because SettingsActivity reads the current user from it directly.
 */
class SettingsViewModel constructor(
	val userRepository: UserRepository,
	val authRepository: AuthRepository,
	private val eventTrackingManager: EventTrackingManager,
	val draneLorRepository: DraneLorRepository
) : ViewModel()
