package com.app.tgtg.activities.tabmepage.userreferral

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import app.continuations.UserRepository
import analytics.EventTrackingManager

@HiltViewModel
class InviteFriendsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    private val countryLiveData: MutableLiveData<String> = MutableLiveData()
    val country: MutableLiveData<String> = countryLiveData
    val inviteLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Get the full country name from a Locale, that we can display for the user
     */
    fun countryName(context: Context): String? {
        return try {
            val country = userRepository.userAddress()
            country.countryIso?.let {
                Locale("", it).displayCountry
            }
        } catch (ex: Exception) {
            context.getString(R.string.country_unknown)
        }
    }
}
