package com.app.tgtg.activities.helpdesk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.EventTrackingManager
import app.continuations.UserRepository
import app.helpdesk.HelpDeskConstant

/**
 * The help centre (topics, questions, answers): opened on the help-desk object in
 * [savedStateHandle], with the content of [helpDeskConstant]; links such as careers come from the
 * app settings of [userRepository].
 */
class HelpCenterViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val helpDeskConstant: HelpDeskConstant,
) : ViewModel()
