/*
 * Holds the user repository for NotificationExplanationFragment, which obtains it through
 * viewModels().
 */
package com.app.tgtg.activities.postpurchase.notification

import androidx.lifecycle.ViewModel
import app.continuations.UserRepository

class NotificationExplanationViewModel(
    val userRepository: UserRepository,
) : ViewModel()
