package com.app.tgtg.activities.main.fragments.mepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.ExperimentManager
import com.app.tgtg.model.remote.user.response.UserImpactResponse as Data
import app.dranelor.DraneLorRepository
import analytics.EventTrackingManager
import app.continuations.UserRepository

class FragmentMePageViewModel(
    @JvmField val userRepository: UserRepository,
    @JvmField val eventTrackingManager: EventTrackingManager,
    @JvmField val draneLorRepository: DraneLorRepository,
    @JvmField val experimentManager: ExperimentManager
) : ViewModel() {

    @JvmField val mutableLiveData = MutableLiveData<Data>()
    /**
     * Both fields refer to the same instance, so a value posted through either is seen by
     * observers of both.
     */
    @JvmField val liveData: MutableLiveData<Data> = mutableLiveData

    /**
     * This instance is neither assigned nor observed.
     */
    init {
        // Created but never stored
        MutableLiveData<Any>()
    }

    /** The tracking of the Me page's events (as the Me page names [eventTrackingManager]). */
    val eventTracking: EventTrackingManager get() = eventTrackingManager

    /** The user's impact, as the Me page observes it (the same live data as [liveData]). */
    val impactLiveData: MutableLiveData<Data> get() = liveData

    /** The user's impact, as the Me page posts it (the same live data as [mutableLiveData]). */
    val impactMutableLiveData: MutableLiveData<Data> get() = mutableLiveData

    /** Records that the referral popup was opened from the Me page. */
    fun recordUserReferralOpenReferralPopup() {
        eventTrackingManager.trackEvent(analytics.AnalyticsEvent.USER_REFERRAL_OPEN_REFERRAL_POPUP)
    }
}
