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

}
