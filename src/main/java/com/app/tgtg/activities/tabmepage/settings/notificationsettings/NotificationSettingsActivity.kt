/*
 * Edits the user's notification preferences: the email newsletter, the system push permission,
 * three push categories and the weekdays for a daily reminder. onCreate copies the stored values
 * into the view model, sets up observers and day selectors, then takes one of two paths: it
 * applies deep-link parameters and saves at once, or it fetches the settings. The listeners
 * attached in onResume write each edit into viewModel.pushSettings or wantsNewsletter and then
 * call updateSaveButton. onSave checks the network, tracks opt-in and opt-out analytics from
 * changedNotificationTypes, clears that list and hands off to viewModel.saveSettings.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.core.view.descendants
import com.app.tgtg.R
import databinding.NotificationSettingsViewBinding
import app.ui3.AlertDialogBuilder
import config.ExperimentKey
import extensions.isNotNullOrEmpty
import app.dordalin.ActivityMemberInjector
import analytics.EventTrackingManager
import app.BaseApplication
import app.order4.AppSettings2
import utils.isNetworkAvailable
import utils.setStatusBarColor
import java.util.Calendar

/**
 * Observers, day selectors and the permission launcher are set up once in onCreate. Click and
 * toggle listeners are set again on every onResume, and each call replaces the previous listener.
 */
class NotificationSettingsActivity : ActivityMemberInjector(11) {
    /** Set by the injection (ActivityMemberInjector(11)'s branch). */
    lateinit var eventTrackingManager: EventTrackingManager

    lateinit var binding: NotificationSettingsViewBinding

    /**
     * viewModels() keeps this instance across configuration changes, so edits held in pushSettings
     * and wantsNewsletter survive a rotation.
     */
    val viewModel: NotificationSettingsViewModel by viewModels()

    var initialLoad = true

    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * The error dialog gets this action and runs it to close the screen; lazy builds the lambda
     * once, on first use.
     */
    val lazyAction: Lazy<() -> Unit> = lazy { { finish() } }
    /**
     * Enabled from the start, so Back closes the screen at once without saving any unsaved edits.
     */
    val backPressHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationSettingsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setStatusBarColor(this, R.color.neutral_10)

        onBackPressedDispatcher.addCallback(backPressHandler)

        // Both editable copies start equal to the stored values, so updateSaveButton leaves Save
        // disabled until the user changes something.
        viewModel.wantsNewsletter = viewModel.userRepository.userSettings().wantsNewsletter()
        viewModel.pushSettings = viewModel.savedPushSettings()

        viewModel.isLoading.observe(this) { isSyncLoading ->
            if (isSyncLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // A null message is ignored; any non-null message shows a failure dialog whose action
        // finishes the activity through lazyAction.
        viewModel.errorState.observe(this) { errorMessage ->
            if (errorMessage != null) {
                showServiceFailureErrorAlertDialog(errorMessage, this, lazyAction)
            }
        }

        // Once settings arrive, the selectors and toggles are repainted from pushSettings and Save
        // is re-evaluated against the stored values.
        viewModel.settingsLoaded.observe(this) { settingsReceived ->
            if (settingsReceived) {
                updateNotificationViews()
                updateSaveButton()
            }
        }

        binding.notificationToggle.visibility = View.VISIBLE

        // The category toggles and reminder days stay hidden while system notifications are off;
        // updatePushNotificationsToggle keeps this in sync later.
        binding.llNotificationsSubCategories.visibility =
            if (viewModel.areNotificationsEnabled(applicationContext)) View.VISIBLE else View.GONE
        // Shown when the experiment returns any non-null variant, whichever variant it is.
        binding.llPushNotificationsToggles.visibility =
            if (viewModel.experimentsManager.getVariant(ExperimentKey.APP_TRK_CE_PUSHNOTIFICATIONSETTINGS) != null) {
                View.VISIBLE
            } else View.GONE

        // Each selector starts from its day's flag, which is null when pushSettings or
        // dailyReminder is null. On a change it writes the flag back. If pushSettings is null the
        // write is skipped by the safe call, but toggleDailyReminder still runs.
        binding.mondaySelector.setup(viewModel.pushSettings?.dailyReminder?.monday) {
            viewModel.pushSettings?.dailyReminder?.monday = it
            toggleDailyReminder(it)
        }

        binding.tuesdaySelector.setup(viewModel.pushSettings?.dailyReminder?.tuesday) {
            viewModel.pushSettings?.dailyReminder?.tuesday = it
            toggleDailyReminder(it)
        }

        binding.wednesdaySelector.setup(viewModel.pushSettings?.dailyReminder?.wednesday) {
            viewModel.pushSettings?.dailyReminder?.wednesday = it
            toggleDailyReminder(it)
        }

        binding.thursdaySelector.setup(viewModel.pushSettings?.dailyReminder?.thursday) {
            viewModel.pushSettings?.dailyReminder?.thursday = it
            toggleDailyReminder(it)
        }

        binding.fridaySelector.setup(viewModel.pushSettings?.dailyReminder?.friday) {
            viewModel.pushSettings?.dailyReminder?.friday = it
            toggleDailyReminder(it)
        }

        binding.saturdaySelector.setup(viewModel.pushSettings?.dailyReminder?.saturday) {
            viewModel.pushSettings?.dailyReminder?.saturday = it
            toggleDailyReminder(it)
        }

        binding.sundaySelector.setup(viewModel.pushSettings?.dailyReminder?.sunday) {
            viewModel.pushSettings?.dailyReminder?.sunday = it
            toggleDailyReminder(it)
        }

        // Where the week starts on Sunday, the last selector (Sunday) is moved to the front.
        if (Calendar.getInstance().firstDayOfWeek == Calendar.SUNDAY) {
            // Moving the last child to index 0 turns Mon..Sun into Sun, Mon..Sat. Label text and
            // tracking both walk llWeekDays in layout order, so they follow this order too.
            val parent = binding.llWeekDays
            val lastChild = parent.children.last().let {
                parent.removeView(it)
                it
            }
            parent.addView(lastChild, 0)
        }

        // First paint can happen before any settings exist: days then show unselected and the
        // three category toggles show on.
        updateNotificationViews()
        initBaseViews()

        // registerForActivityResult has to run while the activity is being created, which is why
        // the launcher is lateinit and assigned here.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(it) }

        // toBooleanStrictOrNull accepts only "true" or "false" exactly, so "TRUE", "1" or a
        // missing optOut all give false and lead to a normal fetch.
        val received = viewModel.deepLinkParams()?.get("optOut")?.toBooleanStrictOrNull() ?: false

        // Settings passed as parameters are applied and saved right away.
        if (received) {
            // Runs when the system permission state matches the account's push preference, for
            // example both false. The permission flow is then started on the main thread after 500
            // ms.
            if (viewModel.areNotificationsEnabled(applicationContext) == viewModel.userRepository.userSettings().wantsPushNotifications()) {
                val mainLooper = Looper.getMainLooper()
                Handler(mainLooper).postDelayed({
                    requestPushNotifications()
                }, 500L)
            }

            // Each day takes its deep-link value when that value is a strict boolean, otherwise
            // keeps its current flag, and falls back to false. For example, reminderMonday=false
            // clears Monday, while a missing reminderTuesday leaves Tuesday unchanged.
            viewModel.pushSettings?.dailyReminder?.let {
                it.monday = viewModel.deepLinkParams()?.get("reminderMonday")?.toBooleanStrictOrNull() ?: viewModel.pushSettings?.dailyReminder?.monday ?: false
            }

            viewModel.pushSettings?.dailyReminder?.let {
                it.tuesday = viewModel.deepLinkParams()?.get("reminderTuesday")?.toBooleanStrictOrNull() ?: viewModel.pushSettings?.dailyReminder?.tuesday ?: false
            }

            viewModel.pushSettings?.dailyReminder?.let {
                it.wednesday = viewModel.deepLinkParams()?.get("reminderWednesday")?.toBooleanStrictOrNull() ?: viewModel.pushSettings?.dailyReminder?.wednesday ?: false
            }

            viewModel.pushSettings?.dailyReminder?.let {
                it.thursday = viewModel.deepLinkParams()?.get("reminderThursday")?.toBooleanStrictOrNull() ?: viewModel.pushSettings?.dailyReminder?.thursday ?: false
            }

            viewModel.pushSettings?.dailyReminder?.let {
                it.friday = viewModel.deepLinkParams()?.get("reminderFriday")?.toBooleanStrictOrNull() ?: viewModel.pushSettings?.dailyReminder?.friday ?: false
            }

            viewModel.pushSettings?.dailyReminder?.let {
                it.saturday = viewModel.deepLinkParams()?.get("reminderSaturday")?.toBooleanStrictOrNull() ?: viewModel.pushSettings?.dailyReminder?.saturday ?: false
            }

            viewModel.pushSettings?.dailyReminder?.let {
                it.sunday = viewModel.deepLinkParams()?.get("reminderSunday")?.toBooleanStrictOrNull() ?: viewModel.pushSettings?.dailyReminder?.sunday ?: false
            }

            // Save is enabled directly, and onSave(false) stores the deep-link values without
            // redirecting.
            binding.btnSave.isEnabled = true

            onSave(false)
        } else {
            // Loading is marked before the fetch; the result reaches the screen through the
            // settingsLoaded observer.
            viewModel.loadingState.setValue(true)
            viewModel.fetchSettings()
        }

        // Read from the saved state; false when the key is absent.
        val openSystemSettings = viewModel.savedStateHandle.get<Boolean>("openSystemSettings") ?: false
        if (openSystemSettings) {
            val intent: Intent = Intent()

            // API 26 and above use the public action and package extra. Older versions send the
            // same action string with "app_package" and "app_uid" extras instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }

            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // The callback was added without a lifecycle owner, so it is removed explicitly here.
        backPressHandler.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the system permission on every resume, so the toggle reflects changes made in
        // system settings while the screen was away.
        refreshViews()

        binding.toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.newsletterToggle.setListener { wantsNewsletter ->
            viewModel.wantsNewsletter = wantsNewsletter
            viewModel.newsletterChanged = true
            updateSaveButton()
        }

        // This toggle does not store a value itself; it starts the permission or settings flow,
        // and the toggle is later reset to the real system state.
        binding.notificationToggle.setListener {
            requestPushNotifications()
        }

        binding.essentialsToggle.setListener { announcements ->
            viewModel.toggleAnnouncements(announcements)
            updateSaveButton()
        }

        binding.transactionalToggle.setListener { transactionComms ->
            viewModel.toggleTransactional(transactionComms)
            updateSaveButton()
        }

        binding.availableMealAlertsToggle.setListener { supplyAlerts ->
            viewModel.toggleSupplyAlerts(supplyAlerts)
            updateSaveButton()
        }

        binding.btnSave.setOnClickListener { onSave(true) }
    }

    /**
     * The order matters: selectedReminderDays is rebuilt first, so the day set is current before
     * the toggle is recorded, Save is re-evaluated and the label is refreshed.
     */
    fun toggleDailyReminder(toggleOn: Boolean) {
        updateSelectedDaysTracking()
        viewModel.onNotificationTypeToggled(AnalyticsParam.DAILY_REMINDER, toggleOn)
        updateSaveButton()
        updateSelectedDaysLabel()
    }

    /**
     * From API 33, POST_NOTIFICATIONS is a runtime permission. It is requested only when
     * notifications are off and the denied flag is not stored. In every other case, including
     * older APIs, a dialog offers the system settings. Cancel and dismiss both reset the toggle to
     * the actual state.
     */
    fun requestPushNotifications() {
        initialLoad = true
        if (Build.VERSION.SDK_INT >= 33) {
            val permanentlyDenied =
                AppSettings2.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false)

            // Only ask for the permission if the user hasn't denied it permanently
            // and notifications aren't enabled yet.
            if (!permanentlyDenied && !viewModel.areNotificationsEnabled(applicationContext)) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
        }
        AlertDialogBuilder(this).apply {
            title = null
            setMessage(R.string.notification_settings_push_notifications_body)
            setPositiveButton(R.string.notification_settings_push_notifications_confirm_button)
            positiveBtnAction = { openSettings() }
            setNegativeButton(R.string.notification_settings_push_notifications_cancel_button)
            negativeBtnAction = { updatePushNotificationsToggle() }
            dismissListener = { updatePushNotificationsToggle() }
            show()
        }
    }

    /**
     * A denial with no rationale to show stores the permanently-denied flag, and later calls to
     * requestPushNotifications go straight to the settings dialog. The toggle and Save are
     * refreshed whatever the result.
     */
    fun onPermissionResult(isGranted: Boolean) {
        if (!isGranted && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            AppSettings2.appsettings.edit()
                .putBoolean("notificationPermissionPermanentlyDenied", true)
                .apply()
        }
        updatePushNotificationsToggle()
        updateSaveButton()
    }

    /**
     * Opens the system notification page for this package.
     */
    fun openSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }

    /**
     * When offline, a toast is shown and nothing is tracked, cleared or saved, so
     * changedNotificationTypes keeps its entries for the next attempt.
     */
    fun onSave(redirect: Boolean) {
        if (!applicationContext.isNetworkAvailable()) {
            Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
            return
        }

        val settingsUnchanged = viewModel.savedPushSettings() == viewModel.pushSettings

        // Analytics are sent only when push settings differ from the stored ones and system
        // notifications are on. Entries in changedNotificationTypes pair a type name with true for
        // turned on and false for turned off.
        if (!settingsUnchanged && viewModel.areNotificationsEnabled(applicationContext)) {
            val optedInNotifications = viewModel.changedNotificationTypes.filter { it.second }

            val areOptedIn = optedInNotifications.isNotEmpty()
            if (areOptedIn) {
                updateSelectedDaysTracking()
                // The TYPE list adds "General" when the system allows notifications but the
                // account preference is false, then every type turned on. DAY_COUNT is the number
                // of selected days; Monday and Friday give 2.
                viewModel.analytics.track(
                    AnalyticsEvent.CORE_PUSH_OPTIN,
                    mapOf(
                        AnalyticsParam.ANSWER to "Opt_In",
                        AnalyticsParam.PLACEMENT to "Settings",
                        AnalyticsParam.TYPE to mutableListOf<String>().apply {
                            val savedSettingsPermission = viewModel.areNotificationsEnabled(applicationContext)
                            val remoteSettingsPermission = viewModel.userRepository.userSettings().wantsPushNotifications()

                            if (savedSettingsPermission) {
                                if (savedSettingsPermission != remoteSettingsPermission) {
                                    add("General")
                                }
                                addAll(
                                    viewModel.changedNotificationTypes.filter {
                                        it.second
                                    }.map {
                                        it.first
                                    }
                                )
                            }
                        },
                        AnalyticsParam.DAY_COUNT to viewModel.selectedReminderDays.size
                    )
                )
            }

            val optedOutNotifications = viewModel.changedNotificationTypes.filter { !it.second }

            val areOptedOut = optedOutNotifications.isNotEmpty()
            if (areOptedOut) {
                // A save holding both kinds of change sends two CORE_PUSH_OPTIN events, the second
                // listing the types turned off, with DAY_COUNT 0.
                viewModel.analytics.track(AnalyticsEvent.CORE_PUSH_OPTIN, mapOf(
                    AnalyticsParam.ANSWER to "Opt_Out",
                    AnalyticsParam.PLACEMENT to "Settings",
                    AnalyticsParam.TYPE to mutableListOf<String>().apply {
                        val savedSettingsPermission = viewModel.areNotificationsEnabled(applicationContext)
                        val remoteSettingsPermission = viewModel.userRepository.userSettings().wantsPushNotifications()

                        when (savedSettingsPermission) {
                            false -> {
                                if (savedSettingsPermission != remoteSettingsPermission) {
                                    add("General")
                                }
                            }

                            true -> {
                                addAll(
                                    viewModel.changedNotificationTypes.filter {
                                        !it.second
                                    }.map {
                                        it.first
                                    }
                                )
                            }
                        }
                    },
                    AnalyticsParam.DAY_COUNT to 0
                ))
            }
        }

        // Cleared on every save that gets past the network check, tracked or not, so the next save
        // reports only newer changes.
        viewModel.changedNotificationTypes.clear()

        // The flag is reset before tracking, so each newsletter change is reported once.
        if (viewModel.newsletterChanged) {
            viewModel.newsletterChanged = false
            viewModel.analytics.track(
                AnalyticsEvent.CORE_EMAIL_OPTIN,
                mapOf(
                    AnalyticsParam.ANSWER to if (viewModel.wantsNewsletter) {
                        "Opt_In"
                    } else "Opt_Out",
                    AnalyticsParam.PLACEMENT to "Settings"
                )
            )
        }

        // The Save button and submitNewNotificationSettingsData pass true; the deep-link path in
        // onCreate passes false.
        viewModel.redirectAfterSave = redirect

        viewModel.saveSettings()
    }

    /**
     * Enabled when the newsletter choice or the push settings differ from the stored values. Push
     * settings are compared with ==, so the result depends on how that type defines equality.
     */
    fun updateSaveButton() {
        binding.btnSave.isEnabled = (viewModel.userRepository.userSettings().wantsNewsletter() != viewModel.wantsNewsletter) ||
                (viewModel.savedPushSettings() != viewModel.pushSettings)
    }

    /**
     * Any exception while refreshing is caught and ignored, leaving whatever the views showed
     * before.
     */
    fun refreshViews() {
        try {
            binding.toolbar.titleView.setText(R.string.notification_settings_toolbar_title)
            updatePushNotificationsToggle()
            binding.newsletterToggle.setToggle(viewModel.wantsNewsletter)
        } catch (e: Exception) {
        }
    }

    /**
     * A missing pushSettings or reminder shows days unselected and the three categories on.
     */
    fun updateNotificationViews() {
        binding.mondaySelector.setDaySelected(viewModel.pushSettings?.dailyReminder?.monday ?: false)
        binding.tuesdaySelector.setDaySelected(viewModel.pushSettings?.dailyReminder?.tuesday ?: false)
        binding.wednesdaySelector.setDaySelected(viewModel.pushSettings?.dailyReminder?.wednesday ?: false)
        binding.thursdaySelector.setDaySelected(viewModel.pushSettings?.dailyReminder?.thursday ?: false)
        binding.fridaySelector.setDaySelected(viewModel.pushSettings?.dailyReminder?.friday ?: false)
        binding.saturdaySelector.setDaySelected(viewModel.pushSettings?.dailyReminder?.saturday ?: false)
        binding.sundaySelector.setDaySelected(viewModel.pushSettings?.dailyReminder?.sunday ?: false)

        updateSelectedDaysLabel()

        binding.transactionalToggle.setToggle(viewModel.pushSettings?.transactional ?: true)
        binding.availableMealAlertsToggle.setToggle(viewModel.pushSettings?.supplyAlerts ?: true)
        binding.essentialsToggle.setToggle(viewModel.pushSettings?.announcements ?: true)
    }

    fun updateSelectedDaysLabel() {
        val selectedDailyRemindersArray = mutableListOf<String>()
        // Walks the selectors in layout order, so the label follows the week start chosen in
        // onCreate.
        binding.llWeekDays.descendants.forEach {
            when (it) {
                is DailyReminderSelectorView -> {
                    if (it.isDaySelected) {
                        selectedDailyRemindersArray.add(it.dayName)
                    }
                }
            }
        }

        val hasSelectedDailyReminders = selectedDailyRemindersArray.isNotNullOrEmpty()
        binding.tvDaysSelected.apply {
            if (hasSelectedDailyReminders) {
                // Seven selected days show the every-day string. Fewer are joined with ", "; two
                // days give their two dayName values separated by a comma.
                if (selectedDailyRemindersArray.size == 7) {
                    text = getString(R.string.notification_settings_daily_reminder_every_day)
                } else {
                    text = selectedDailyRemindersArray.joinToString(", ")
                }
                visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not
                // shift.
                visibility = View.INVISIBLE
            }
        }
    }

    fun updatePushNotificationsToggle() {
        binding.notificationToggle.apply {
            setToggle(viewModel.areNotificationsEnabled(applicationContext))
        }
        // The subcategory block follows the same system state as the toggle, so each resume and
        // permission result re-syncs both.
        binding.llNotificationsSubCategories.visibility = if (viewModel.areNotificationsEnabled(applicationContext)) {
            View.VISIBLE
        } else View.GONE
    }

    fun updateSelectedDaysTracking() {
        // Rebuilt from scratch from the selector views using trackingName, so its size always
        // matches the selected days counted in DAY_COUNT.
        viewModel.selectedReminderDays.clear()

        binding.llWeekDays.descendants.forEach {
            when (it) {
                is DailyReminderSelectorView -> {
                    if (it.isDaySelected) {
                        viewModel.selectedReminderDays.add(it.trackingName)
                    }
                }
            }
        }
    }

    /** Saves the changed settings and then leaves the screen ([onSave] with redirect). */
    fun submitNewNotificationSettingsData() = onSave(true)
}
