package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import app.editaddress.AddressType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import emailstate.EmailAction
import emailstate.EmailChangeEvent
import app.accountdetails.email.RequestEmailChangeJob
import emailstate.EmailStatusCallback
import kotlinx.coroutines.launch
import app.continuations.PushTokenRepository
import app.continuations.UserRepository
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.accountdetails.email.AddressesUpdate
import app.accountdetails.email.FetchEmailStatusJob
import app.accountdetails.email.ResetLoadingStateHandler
import app.accountdetails.email.SaveUserDataJob
import app.accountdetails.email.EmailRequestCompletion
import app.accountdetails.email.ResendEmailVerificationJob
import com.app.tgtg.model.remote.Country
import analytics.EventTrackingManager

/**
 * Shared by profile edit screens; the address type comes from the saved state key ADDRESS_TYPE.
 */
class EditDataViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val appRepository: PushTokenRepository
) : ViewModel() {

    private val _saved = MutableLiveData<Unit>()
    val saved: LiveData<Unit> = _saved

    private val _emailStatus = MutableLiveData<Any>()
    val emailStatus: LiveData<Any> = _emailStatus

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    private val _saveEnabled = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> = _saveEnabled

    /** The answer to the last email change request (RequestEmailChangeJob). */
    val emailChangeEvent = MutableLiveData<EmailChangeEvent>()

    private val _navigation = MutableLiveData<Any>()
    val navigation: LiveData<Any> = _navigation

    // When an address of the requested type exists, its country is used even if it is null
    val country: String? =
        if (findAddress() != null) findAddress()?.country else userRepository.getUserData().countryIso

    var selectedGender: UserGender? = null
    var selectedDietary: DietaryPreferences? = null

    /**
     * Lazy so the form LiveData is created only when first observed.
     */
    val formUpdates: kotlin.Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }

    var firstInput: String = ""
    var secondInput: String = ""
    var thirdInput: String = ""

    private suspend fun syncUser() {
        // Failures are reported through error rather than thrown, so callers continue after a
        // failed sync.
        try { userRepository.syncUser() } catch (e: Exception) { _error.value = e }
    }

    private suspend fun refreshUserData() {
        userRepository.refreshUser().exceptionOrNull()?.let { _error.value = it }
    }

    private suspend fun updateUserData(u: UserData) {
        userRepository.updateUser(u).exceptionOrNull()?.let { _error.value = it }
    }

    fun loadAddress() {
        viewModelScope.launch { refreshUserData() }
    }

    fun fetchEmailStatus(source: EmailStatusCallback) {
        viewModelScope.launch { refreshUserData() }
    }

    fun requestEmailChange(newEmail: String, callback: EmailAction?) {
        viewModelScope.launch { RequestEmailChangeJob(this@EditDataViewModel, newEmail, callback ?: EmailAction.SAVE_NEW_CHANGE).run() }
    }

    fun saveUserData(cb: Runnable?) {
        // The save button stays disabled after this call; nothing here turns it back on.
        _saveEnabled.value = false
        // Loading is cleared in invokeOnCompletion, so it resets after success, failure or
        // cancellation of the coroutine.
        _loading.value = true
        viewModelScope.launch {
            // syncUser catches its own exceptions into error, so the callback still runs when the
            // sync fails.
            syncUser()
            cb?.run()
        }.invokeOnCompletion { _loading.postValue(false) }
    }

    fun trackSave(property: AnalyticsEvent?, value: Map<String, Any?>?) {
        // The property argument is ignored; every save is tracked under the same event with the
        // given values.
        eventTrackingManager.trackEvent(AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, value)
    }

    /**
     * Addresses are matched on the type from saved state; when that type is absent, only an entry
     * whose type is also null matches.
     */
    fun findAddress(): UserAddress? { return getUserAddresses()?.find { it?.userAddressType == getAddressType() } }

    fun getGender(): UserGender? = userRepository.getUserData().gender

    fun getDietary(): DietaryPreferences? = userRepository.getUserData().dietary

    fun getAddressType(): AddressType? = savedStateHandle["ADDRESS_TYPE"]

    // [getAddressType] and [findAddress] under the names the address fields' listeners use.
    fun addressType(): AddressType? = getAddressType()

    fun currentAddress(): UserAddress? = findAddress()

    fun getUserAddresses(): List<UserAddress?>? = userRepository.getUserData().userAddresses

    suspend fun fetchCountries() = appRepository.fetchSettings().countries

    suspend fun fetchSortedCountries() = appRepository.fetchSettings().sortedCountries

    // The state the edit jobs (app.accountdetails.email) set, by their names.
    val isLoading: MutableLiveData<Boolean> get() = _loading
    val isSaveEnabled: MutableLiveData<Boolean> get() = _saveEnabled
    val errorEvent: MutableLiveData<Throwable> get() = _error
    /** The last email status (app.email.EmailStatusState) that loadEmailStatus fetched. */
    val mutableEmailStatus: MutableLiveData<Any> get() = _emailStatus

    /** Fetches the email's verification status (FetchEmailStatusJob) for [source]. */
    fun loadEmailStatus(source: EmailStatusCallback) {
        viewModelScope.launch { FetchEmailStatusJob(this@EditDataViewModel, source).run() }
    }

    /** A completed save; the address editor leaves on it (navigation). */
    val userSaved: MutableLiveData<Any> get() = _navigation

    /** Sends the stored user with its pending edits (SaveUserDataJob); a failed save runs [onFailure] to undo them. */
    fun submitChanges(onFailure: Runnable) {
        isLoading.value = true
        viewModelScope.launch { SaveUserDataJob(this@EditDataViewModel, onFailure).run() }
            .invokeOnCompletion(ResetLoadingStateHandler(this))
    }

    /** Saves the user; a failure throws. */
    suspend fun saveUser(user: UserData) {
        userRepository.updateUser(user).getOrThrow()
    }

    /** Reloads the stored user; a failure throws. */
    suspend fun refreshUser() {
        userRepository.refreshUser().getOrThrow()
    }

    /** Puts [address] in place of the user's address of its type and saves the user. */
    fun updateAddress(address: UserAddress) {
        val addresses = getUserAddresses().orEmpty()
        userRepository.pendingUpdate().userAddresses =
            addresses.filter { it?.userAddressType != address.userAddressType } + address
        submitChanges(AddressesUpdate(this, addresses, 0))
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) = eventTrackingManager.trackEvent(event, params)

    // The values the edit screen (EditDataActivity) opens with; its save action shows once a choice differs.
    val initialName: String? = userRepository.getUserData().name
    val initialGender: UserGender? = userRepository.getUserData().gender
    val initialDietary: DietaryPreferences? = userRepository.getUserData().dietary

    /** Whether the screen's text inputs take text (off while an email request runs). */
    val isInputEnabled = MutableLiveData(true)

    /** The signed-in session the screen reads the user's country from. */
    val session: UserRepository get() = userRepository

    /** Where the user's country is kept (the country's undo, ProfileFieldUpdate, stores the old one back through its storage). */
    val countryRepository: UserRepository get() = userRepository

    fun currentGender(): UserGender? = userRepository.pendingUpdate().gender

    fun currentDietary(): DietaryPreferences? = userRepository.pendingUpdate().dietary

    /**
     * Asks for [email] as the user's email (RequestEmailChangeJob) for [action], with loading shown meanwhile;
     * once the backend took it, the job reloads the status so the screen shows the pending (or cancelled) change.
     */
    fun changeEmail(email: String, action: EmailAction) {
        isLoading.value = true
        viewModelScope.launch {
            emailChangeEvent.value = null
            RequestEmailChangeJob(this@EditDataViewModel, email, action).run()
        }.invokeOnCompletion(EmailRequestCompletion(this, 0))
    }

    /** Sends the verification link again for the current status (ResendEmailVerificationJob); [onEmailSent] follows a resend of the current email's. */
    suspend fun sendVerificationEmail(onEmailSent: () -> Unit) {
        ResendEmailVerificationJob(this, onEmailSent).run()
    }

    /** Sends the current email's verification link again; a failure throws. */
    suspend fun resendVerificationEmail() {
        userRepository.resendVerificationEmail().getOrThrow()
    }

    /** The countries the user can pick, sorted as the app settings sort them. */
    suspend fun loadCountries(): ArrayList<Country>? = fetchSortedCountries()

    /** The countries of the app settings in their given order (used when the sorted list can't be had). */
    suspend fun loadDefaultCountries(): ArrayList<Country>? = fetchCountries()?.let { ArrayList(it) }
}

/** The view model's user repository ([EditDataViewModel.session]), as the edit screens' jobs and handlers name it. */
val EditDataViewModel.userRepository: UserRepository get() = session
