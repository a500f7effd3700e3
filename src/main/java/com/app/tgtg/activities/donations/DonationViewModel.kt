package com.app.tgtg.activities.donations

import analytics.EventTrackingManager
import api.ApiService
import androidx.lifecycle.ViewModel
import app.continuations.UserRepository
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The donation screen: the donation offer ([donation]), loaded by app.donation.ui.DonationItemLoader
 * through [itemRepository], which the checkout then reserves and pays.
 */
class DonationViewModel(
    val itemRepository: ApiService,
    val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The donation offer, once loaded. */
    lateinit var donation: BasicItem
}
