package com.app.tgtg.activities.badges

import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.measurement.k3_2
import core.LocationManager
import injection.d_2
import n5.h0_2
import app.continuations.BadgeRepository
import repository.ItemRepository
import tracking.EventTrackingManager
import vg.c_2
import app.dranelor.DraneLorRepository

class BadgesViewModel(
    private val badgesRepository: BadgeRepository,
    private val locationManager: LocationManager,
    private val itemRepository: ItemRepository,
    private val draneLorRepository: DraneLorRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    init {
        // Work is launched in the ViewModel scope at creation, so it is cancelled when the
        // ViewModel is cleared.
        h0_2.C(k3_2.M(this), null, null, d_2(this, null), 3)
    }

    /**
     * Both flows start as null until the launched work publishes values.
     */
    private val _badges = c_2.f(null)
    val badges = _badges

    private val _updates = c_2.f(null)
    val updates = _updates
}
