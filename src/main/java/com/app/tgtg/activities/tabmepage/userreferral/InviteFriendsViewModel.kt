/*
 * Holds the invite-friends screen's referral and country state. refreshReferral runs in the view
 * model's coroutine scope and awaits refreshUser before reading the user again, so observers of
 * referral only ever get a post-refresh value. countryName reads the stored address on the
 * caller's thread.
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import kotlinx.coroutines.launch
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
    /**
     * Same object as countryLiveData under a second name, so a value set through either is seen by
     * observers of both.
     */
    val country: MutableLiveData<String> = countryLiveData
    val inviteLiveData: MutableLiveData<String> = MutableLiveData()

    /** The user's referral as the backend last told it: its vouchers to share and how many are left. */
    val referral: MutableLiveData<MobileUserReferral?> = MutableLiveData()

    /** Reads the user again (a friend may have claimed a voucher since) and posts the referral; offline, the stored one. */
    fun refreshReferral() {
        viewModelScope.launch {
            userRepository.refreshUser()
            referral.value = userRepository.getUser().mobileUserReferral
        }
    }

    /**
     * Get the full country name from a Locale, that we can display for the user
     */
    fun countryName(context: Context): String? {
        return try {
            val country = userRepository.userAddress()
            // A null ISO code returns null, not the fallback string; only a thrown exception
            // yields country_unknown. A code such as "DK" is named in the device's default locale.
            country.countryIso?.let {
                Locale("", it).displayCountry
            }
        } catch (ex: Exception) {
            context.getString(R.string.country_unknown)
        }
    }
}
