/*
 * A view model that holds the recommend-a-store form as plain strings filled by the fragment's
 * text watchers, plus the LiveData channels the fragment observes for loading, success and
 * failure.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.EventTrackingManager
import app.continuations.SupportRepository
import app.continuations.UserRepository
import uievents.ValueHolder

/**
 * The recommend-a-store form: the store and its contact details, sent to consumer support as a
 * store suggestion (app.storelogin.RecommendStoreSubmitCoroutine), with loading, success and error
 * events wrapped in [ValueHolder]s.
 */
class RecommendStoreViewModel(
    val eventTracking: EventTrackingManager,
    val userRepository: UserRepository,
    val supportRepository: SupportRepository,
) : ViewModel() {

    /**
     * Every field starts empty rather than null, so the fragment's isNotEmpty check on storeName
     * needs no null handling.
     */
    var storeName = ""
    var firstName = ""
    var lastName = ""
    var email = ""
    var countryCode = ""
    var phoneNumber = ""
    var postalCode = ""
    var message = ""

    val loading = MutableLiveData<ValueHolder>()
    val success = MutableLiveData<ValueHolder>()

    /** Failures of the submit. */
    val events = MutableLiveData<ValueHolder>()
}
