/*
 * Loads the favourites widgets' state and tells the placed widgets to redraw. The state is held in
 * two places kept in step: the in-memory flow and the serialized copy in WidgetStore that is read
 * after a restart. loadWidgetState and clear write both. refreshWidgets runs a load and then a
 * redraw broadcast on an IO scope, cancelling any earlier run. addWidget records a widget type,
 * schedules its periodic worker and then refreshes.
 */
package app.dranelor

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import api.ApiService
import app.continuations.UserRepository
import app.order4.AppSettings2
import com.app.tgtg.favWidget.WidgetUpdateWorker
import com.app.tgtg.model.remote.widgets.request.DraneLorRequest
import java.util.concurrent.TimeUnit
import errors.ApiErrorException
import java.io.IOException
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The favourites home-screen widgets' data: loads the signed-in user's favourites through
 * getFavoriteWidgets, keeps the resulting [DraneLorInfo] in [widgetState] (and in [widgetStore],
 * so a widget redraws after a restart), and asks the placed widgets to redraw.
 */
class DraneLorRepository(
    private val context: Context,
    private val apiService: ApiService,
    private val userRepository: UserRepository,
) {

    val widgetStore = WidgetStore(context.getSharedPreferences("favourite_widgets", Context.MODE_PRIVATE))

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later refreshes can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds only the latest refresh, so that a newer one or clear can cancel it.
     */
    private var refreshJob: Job? = null

    /**
     * Starts from the stored state when one survived a restart, and from Loading otherwise.
     */
    private val _widgetState = MutableStateFlow(widgetStore.lastState ?: Loading)

    /** What the widgets show now. */
    val widgetState: StateFlow<DraneLorInfo> = _widgetState.asStateFlow()

    /**
     * A widget of [type] was placed: remember it, draw it with fresh favourites, and have
     * WidgetUpdateWorker redraw the widgets of its type every half hour.
     */
    fun addWidget(type: String) {
        widgetStore.addWidget(type)
        // KEEP leaves an existing worker of the same type untouched, so a second widget of that
        // type does not reset the schedule. The type reaches the worker as input data.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("widgetUpdate_$type", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<WidgetUpdateWorker>(30, TimeUnit.MINUTES).setInputData(workDataOf("type" to type)).build())
        // Runs after the type is stored, because refreshWidgets returns early while no type is
        // stored.
        refreshWidgets()
    }

    /**
     * Reloads the favourites and redraws the placed widgets (after a favourite changed, a sign-in or
     * sign-out, a switch of account mode, or the widget's refresh button). Does nothing while no
     * widget is placed; a refresh asked for during another replaces it.
     */
    fun refreshWidgets() {
        if (widgetStore.widgets().isEmpty()) return
        refreshJob?.cancel()
        refreshJob = scope.launch {
            // Loads first and notifies second, so the broadcast finds the new state already
            // published.
            loadWidgetState()
            notifyWidgets()
        }
    }

    /** [refreshWidgets] under the name settings.SettingsLoader calls it by. */
    fun refresh() = refreshWidgets()

    /**
     * The state for the signed-in user: [NoUser] when signed out, [MyStoreUser] in business mode,
     * otherwise the favourites ([Available] with the load time, or [NoFavourites]), or why they
     * could not be loaded.
     */
    suspend fun loadWidgetState(): DraneLorInfo {
        val userId = userRepository.currentUser().userId
        val state = when {
            userId == null -> NoUser
            AppSettings2.settings.getBoolean("isBusinessMode", false) -> MyStoreUser
            else -> {
                // Loading is published only before a network load, so a widget drawn meanwhile
                // shows the loading text; the signed-out and business cases skip it.
                _widgetState.value = Loading
                // Turns each outcome into a state: an empty list gives NoFavourites, and items
                // give Available stamped with the load time, such as 14:05.
                apiService.getFavoriteWidgets(DraneLorRequest(userId)).fold(
                    onSuccess = { response ->
                        if (response.items.isEmpty()) NoFavourites
                        else Available(LocalTime.now().format(TIME_FORMAT), response.items)
                    },
                    onFailure = { error ->
                        when {
                            error is IOException -> NoInternet
                            // HTTP 401 means the request was not authorized, so it is shown as
                            // signed out rather than as an error.
                            error is ApiErrorException && error.httpStatus == 401 -> NoUser
                            // Uses the server's message when there is one, and its error code
                            // otherwise.
                            error is ApiErrorException -> Unavailable(error.message ?: error.errorCode)
                            else -> Failure
                        }
                    }
                )
            }
        }
        // Stored before it is published, so a restart from this point on redraws with the same
        // state.
        widgetStore.lastState = state
        _widgetState.value = state
        return state
    }

    /**
     * The signed-in user is gone (the account was deleted): the widgets forget the user's favourites
     * and redraw as signed out.
     */
    fun clear() {
        // Cancels a running refresh first, so that it cannot overwrite NoUser with the old user's
        // favourites.
        refreshJob?.cancel()
        widgetStore.lastState = NoUser
        _widgetState.value = NoUser
        notifyWidgets()
    }

    /** Sends the update broadcast to every placed widget, as WidgetUpdateWorker does for one type. */
    private fun notifyWidgets() {
        // With no manager there is nothing to notify.
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (type in widgetStore.widgets()) {
            // Every stored type other than "largeWidget" goes to the small provider.
            val provider = ComponentName(context.packageName, if (type == "largeWidget") LARGE_WIDGET else SMALL_WIDGET)
            val ids = manager.getAppWidgetIds(provider)
            // A type with no instance currently placed gets no broadcast.
            if (ids.isEmpty()) continue
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }

    private companion object {
        /**
         * Hours and minutes on a 24-hour clock, for example 09:30.
         */
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        const val LARGE_WIDGET = "com.app.tgtg.favWidget.FavouritesLargeWidget"
        const val SMALL_WIDGET = "com.app.tgtg.favWidget.FavouritesSmallWidget"
    }
}
