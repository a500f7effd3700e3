package com.app.tgtg.activities

import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.measurement.k3_2
import repository.AppRepository
import rf.f_2

class BaseActivityViewModel(private val appRepository: AppRepository) : ViewModel() {

    /**
     * Exposes appRepository.appState as state scoped to this ViewModel, starting from null.
     */
    val appState = ck.f_2.B0(appRepository.appState, k3_2.M(this), f_2.d(), null)
}
