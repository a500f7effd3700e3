/*
 * ViewModel that only exposes the user repository it is given.
 */
package com.app.tgtg.activities.tabdiscover.discoverbuckets

import androidx.lifecycle.ViewModel
import app.continuations.UserRepository

class CareersCardViewModel(
    val userRepository: UserRepository
) : ViewModel() {
}
