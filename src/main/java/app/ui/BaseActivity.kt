package app.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.R
import com.app.tgtg.activities.BaseActivityViewModel
import com.app.tgtg.activities.ServerMessageActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.order4.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.DebugLogger

abstract class BaseActivity : ScreenActivity(0) {
    lateinit var windowInsetsState: DelayedDialogRunnable
    lateinit var tokenManager: AuthRepository
    private val viewModel: BaseActivityViewModel by viewModels()

    /** [windowInsetsState], null until the first insets came (the insets listener reads it so). */
    var uiState: BottomInsets?
        get() = if (::windowInsetsState.isInitialized) windowInsetsState else null
        set(value) { windowInsetsState = value!! }

    /** The view model the state collector (ModelCollectCoroutine) reads. */
    val baseViewModel: BaseActivityViewModel get() = viewModel

    /** The Play in-app update manager ([getEventBus]), as the update prompt (ResolutionHandler) names it. */
    val updateManager: AppUpdateManager get() = getEventBus()
    /**
     * Starts with a zeroed state, so the first collector shows a snackbar at once using a bottom
     * inset from that initial value.
     */
    val messageFlow: MutableStateFlow<DelayedDialogRunnable> =
        MutableStateFlow(DelayedDialogRunnable(0, 0, null))
    /**
     * The update manager is created lazily on first use and then reused for the life of the
     * activity.
     */
    private val eventBusLazy = lazy { AppUpdateManagerFactory.create(this) }

    /**
     * Every call launches another collector. Repeated calls stack collectors, and each one shows
     * its own snackbar per emission.
     */
    fun showDownloadCompleteSnackbar(view: View, bottomOffset: Int) {
        val actionText = getString(R.string.in_app_update_download_complete_action)
            .uppercase()
        lifecycleScope.launch(
            block = DownloadCompleteSnackbarCollector(this, view, actionText, bottomOffset)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(android.R.id.content),
            EventTrackingManager(this)
        )
        // ServerMessageActivity skips the view model check, so the view model is only created and
        // logged for other screens.
        if (this !is ServerMessageActivity) {
            DebugLogger.instance.log("baseViewModel $viewModel")
            lifecycleScope.launch(block = BaseViewModelCheck(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // The logout callback is rebound on every resume, so whichever activity is in front
        // receives logout.
        tokenManager.logoutCallback = this::logout
        // Each resume adds another success listener to a fresh update-info task.
        getEventBus().appUpdateInfo.addOnSuccessListener(DelayedRunnable(0, DialogShowListener(this, 1)))
    }

    fun subscribeBus() {
        getEventBus().appUpdateInfo.addOnSuccessListener(DelayedRunnable(1, DialogShowListener(this, 0)))
    }

    fun animateViewsTransition(
        topElement: View,
        bottomElement: View
    ) {
        val topElements = arrayOf(topElement)
        val bottomElements = arrayOf(bottomElement)
        lifecycleScope.launch(
            block = EmailActionMapping(this, topElements, bottomElements)
        )
    }

    fun scheduleLayoutAdjustment() {
        val view = findViewById<View>(android.R.id.content)
        lifecycleScope.launch(block = LayoutAdjustmentTask(this, view))
    }

    /** [scheduleLayoutAdjustment] as the screens that end their setup with it name it. */
    fun finishSetup() = scheduleLayoutAdjustment()

    fun getEventBus(): AppUpdateManager {
        return eventBusLazy.value
    }

    /** The Play in-app update manager ([getEventBus]), as the order screen names it. */
    val appUpdateManager: AppUpdateManager
        get() = getEventBus()

    /** Asks Play whether an app update is waiting ([subscribeBus]). */
    fun checkForAppUpdate() = subscribeBus()

    /** Shows the "update downloaded" snackbar over [view] ([showDownloadCompleteSnackbar]). */
    fun showUpdateSnackbar(view: View, bottomOffset: Int) = showDownloadCompleteSnackbar(view, bottomOffset)

    /** The notification permission asked by a screen of this activity (post-purchase step) was granted. */
    open fun onPermissionGranted() {}

    /** The notification permission asked by a screen of this activity was refused. */
    open fun onPermissionDenied() {}

    /** The insets flow ([messageFlow]), as the post-purchase notification step collects it. */
    val negativeButtonPressed: StateFlow<BottomInsets> get() = messageFlow

    /** The insets flow ([messageFlow]), as the post-purchase email step collects it. */
    val checkReceiver: StateFlow<BottomInsets> get() = messageFlow

    /** New insets while the post-purchase notification step shows: it keeps its no button clear of the navigation bar. */
    open fun onPermissionRejected() {}

    /** New insets while the post-purchase email step shows: it keeps its no button clear of the navigation bar. */
    open fun onEmailPositive() {}

    companion object {
        const val NO_ID = 0
    }
}
