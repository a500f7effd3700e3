/*
 * Keeps badge data for the badge screens in two StateFlows, one for the user's badges and one for
 * a single badge's details, both null until set. Creating the view model launches
 * LoadBadgesCoroutine with this instance in viewModelScope, so the work begins once per view model
 * and is cancelled when it is cleared.
 */
package com.app.tgtg.activities.badges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order4.LocationSettingsHelper as LocationManager
import injection.LoadBadgesCoroutine
import kotlinx.coroutines.launch
import app.continuations.BadgeRepository
import app.continuations.DiscoverRepository as ItemRepository
import analytics.EventTrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import app.dranelor.DraneLorRepository

class BadgesViewModel(
    private val badgesRepository: BadgeRepository,
    private val locationManager: LocationManager,
    private val itemRepository: ItemRepository,
    private val draneLorRepository: DraneLorRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    private val _badges = MutableStateFlow<com.app.tgtg.model.remote.badge.response.UserBadgesResponse?>(null)
    /**
     * Exposed as the mutable flow itself, so readers can also set it.
     */
    val badges = _badges

    private val _updates = MutableStateFlow<com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse?>(null)
    val updates = _updates

    fun badgesRepository(): BadgeRepository = badgesRepository

    fun itemRepository(): ItemRepository = itemRepository

    fun draneLorRepository(): DraneLorRepository = draneLorRepository

    init {
        // Constructor properties are set before init runs, so the launched work can read the
        // repositories.
        viewModelScope.launch(block = LoadBadgesCoroutine(this, null))
    }
}

// The repositories, as the launched work (injection.LoadBadgesCoroutine), the badge page and its favourite action
// (app.injection.activities.BadgeItemAction) read them.
val BadgesViewModel.badgesRepository get() = badgesRepository()

val BadgesViewModel.itemRepository get() = itemRepository()

val BadgesViewModel.draneLorRepository get() = draneLorRepository()
