/*
 * Runs the launch sequence. fetchStartupState fetches the settings, then either clears user data
 * when the token store holds no session or forces the start call, and picks OFFLINE or LOGGED_OUT
 * from the session and stored user when that call fails. Its result goes into startupState, which
 * appState combines with sessionRefused, a value derived from the token store's logged-in flow.
 * That way, screens switch to LOGGED_OUT as soon as a held session is refused. isFlowJobEnabled is
 * the state shared by enableFlowJob and fetchStartup: each enable lets one unforced start call
 * through until a response arrives.
 */
package repository

import androidx.core.content.edit
import api.ApiService
import app.continuations.UserRepository
import app.order4.AppSettings2
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.PushToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.json.Json
import app.order4.AuthRepository as TokenStore

/**
 * The app-start flow: the app settings, the start call (user and user settings) and the startup
 * state the launch screen routes on. Also known to its callers as the startup, host, settings,
 * push-token and app repository. AppLifecycleListener enables the flow job each time the app comes
 * to the foreground, so the next [fetchStartup] asks the backend again.
 */
class AppStartRepository(
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val tokenStore: TokenStore,
) : app.continuations.SettingsRepository, app.continuations.HostRepository {

    /**
     * False at construction, so an unforced fetchStartup before the first enableFlowJob returns
     * true without any network call.
     */
    var isFlowJobEnabled = false
        private set

    fun enableFlowJob() {
        isFlowJobEnabled = true
    }

    /**
     * Reads the app settings and stores them for the user repository's [UserRepository.appSettings];
     * when the call fails, the settings stored before (or empty ones, with no countries) are given.
     */
    override suspend fun fetchAppSettings(): AppSettings {
        // When the call fails, getOrNull gives null and the method returns early without touching
        // the stored JSON, so the last good settings stay in place.
        val settings = apiService.getAppSettings().getOrNull() ?: return userRepository.appSettings()
        // Written as JSON under the key appSettings; each later successful fetch overwrites it.
        AppSettings2.settings.edit { putString("appSettings", Json.encodeToString(AppSettings.serializer(), settings)) }
        return settings
    }

    /** Registers the device's push token for the signed-in user; a registered token is remembered. */
    override suspend fun updateToken(token: String?) {
        // Null, empty or whitespace-only tokens are dropped. Nothing is sent without an
        // authenticated token store, because the request carries the current user's id.
        if (token.isNullOrBlank() || !tokenStore.isAuthenticated()) return
        apiService.savePushToken(PushToken(userRepository.currentUser().userId, token)).onSuccess {
            // The token is kept under pushToken only after a successful save; a failed save leaves
            // the previous value and is not retried here.
            AppSettings2.appsettings.edit { putString("pushToken", token) }
        }
    }

    /** As [updateToken] (the main screen's push-token registration names it). */
    suspend fun registerToken(token: String?) = updateToken(token)

    /**
     * The start call: stores the signed-in user and the user settings (asked for separately when the
     * answer carries none). Unless [forced], it runs once a foreground. True when the user is loaded.
     */
    override suspend fun fetchStartup(forced: Boolean): Boolean {
        // An unforced call while the flag is off reports success without asking the backend. For
        // example, a second unforced call in the same foreground after one that got a response
        // returns true at once.
        if (!forced && !isFlowJobEnabled) return true
        // On a failed call the flag stays set, so the next unforced call tries again.
        val startupResponse = apiService.getStartup().getOrNull() ?: return false
        userRepository.storeUser(startupResponse.user)
        // Settings inside the start response win. The separate settings call is made only when
        // they are absent, and its failure gives null, which is still passed to storeUserSettings.
        val userSettings = startupResponse.userSettings ?: userRepository.fetchUserSettings().getOrNull()
        userRepository.storeUserSettings(userSettings)
        // Cleared only after a response arrived, so each enableFlowJob lets exactly one successful
        // unforced start call reach the backend.
        isFlowJobEnabled = false
        return startupResponse.user?.userId != null
    }

    /**
     * Runs the start flow and tells the launch screen where to go: [StartupState.LOGGED_OUT] without a
     * session (a fresh install, a logout, or a session the backend no longer accepts),
     * [StartupState.LOGGED_IN] when the user is loaded, [StartupState.OFFLINE] when the backend can't
     * be reached but a signed-in user is stored.
     */
    suspend fun fetchStartupState(): StartupState = resolveStartupState().also { startupState.value = it }

    /**
     * Settings are fetched first whatever follows, so isCountrySupported has fresh countries even
     * when the start call fails.
     */
    private suspend fun resolveStartupState(): StartupState {
        fetchAppSettings()
        // Clearing the user data here means a later launch cannot find a leftover user id and
        // report OFFLINE.
        if (!tokenStore.isAuthenticated()) {
            userRepository.clearUserData()
            return StartupState.LOGGED_OUT
        }
        // forced skips the once-per-foreground gate, so every launch asks the backend.
        if (fetchStartup(forced = true)) return StartupState.LOGGED_IN
        // Reached when the start call failed or returned no user id. The session checks come
        // before the stored-user check, so a refused session never shows as OFFLINE.
        return when {
            // A refused token refresh flags the session as over.
            !tokenStore.isAuthenticated() || !tokenStore.loggedInFlow.value -> StartupState.LOGGED_OUT
            // A stored user id with a session still accepted means the backend could not be
            // reached.
            userRepository.currentUser().userId != null -> StartupState.OFFLINE
            else -> StartupState.LOGGED_OUT
        }
    }

    /** True when the app is offered in the country [iso], by the app settings stored at the last fetch. */
    fun isCountrySupported(iso: String?): Boolean = userRepository.appSettings().countries.orEmpty().any { it.iso == iso }

    /** The app settings (with the countries the app is offered in), as the account-details screens ask for them. */
    suspend fun fetchSettings(): AppSettings = fetchAppSettings()

    /** The countries the app is offered in, from the app settings; null when the settings carry none. */
    suspend fun getCountries(): List<Country>? = fetchAppSettings().countries

    /** The state the last start flow ended in; null until [fetchStartupState] has run. */
    private val startupState = MutableStateFlow<StartupState?>(null)

    /**
     * True from the moment the backend refuses the session the app holds (a refused token refresh
     * while tokens are stored) until the session changes again; each watcher sees only the changes
     * after it starts, so a screen opened after the refusal (the login screen) is not told again.
     * A logout clears the tokens first, so it is no refusal.
     */
    private val sessionRefused: Flow<Boolean> = tokenStore.loggedInFlow.drop(1)
        .map { loggedIn -> !loggedIn && tokenStore.isAuthenticated() }
        .onStart { emit(false) }

    /**
     * The app state every screen watches (BaseActivityViewModel): where the last start flow left the
     * app, and [StartupState.LOGGED_OUT] once the backend refuses the session the app holds, whatever
     * the start flow said. Without a session (a new install, a logout) the screens are not told
     * LOGGED_OUT: the launch screen routes to the login screens, which watch this state too.
     */
    val appState: Flow<StartupState?> = combine(startupState, sessionRefused) { state, refused ->
        if (refused) StartupState.LOGGED_OUT else state?.takeIf { it != StartupState.LOGGED_OUT }
    }
}

/** Where the launch screen goes after the start flow. */
enum class StartupState { LOGGED_OUT, LOGGED_IN, OFFLINE }

/** BaseActivityViewModel's name for this repository. */
typealias AppRepository = AppStartRepository
