/*
 * Dispatches on an integer type code fixed at construction, so one class serves as an e-mail
 * check, a pair of transfer curves, feature-enable callbacks, a no-op failure listener, a no-op
 * tab configurator and a component factory, with each method branching on type. Feature callbacks
 * mostly act only when enabled is true. They then read settings from SettingsManager for
 * Sdk.applicationId() to rebuild shared static state such as RestrictiveParams, DeprecatedParams
 * and EventFilter, or they start work on Sdk.executor(). Type 12 chains further feature checks by
 * creating new instances with types 27, 28 and 29. getComponent maps the same type codes to
 * executors, registrar results or a VersionPublisher.
 */
package app.colorspace

import android.util.Log

import androidx.appcompat.widget.i4_2

import com.app.tgtg.R
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar

import anr.AnrDetector
import anr.AnrHandler
import autoevents.AutoEventsState
import cloudbridge.ResponseCallback
import collections.Lists
import components.ComponentFactory

import core.Feature
import core.FeatureCallback
import app.sdk.features.FeatureManager
import core.ReportFileFilter
import core.SettingsManager

import crash.CrashHandler
import deprecation.DeprecatedParams
import deprecation.DeprecatedRule
import diagnostics.Diagnostics
import errors.ErrorReport
import errorutil.Throwables
import eventfilter.EventFilter
import executors.DirectExecutor
import jobs.BackgroundJob
import listeners.FailureListener
import monitor.Monitor
import platform.VersionEntry
import platform.VersionPublisher
import platform.VersionRegistry

import java.io.File
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import reports.ReportFiles
import restrictive.RestrictiveParams
import restrictive.RestrictiveRule

import sdk.AutoLogging
import sdk.BatchTask
import sdk.GraphRequest
import sdk.HttpMethod
import sdk.LoggingBehavior
import sdk.RequestBatch
import sdk.RequestCallback
import sdk.Requests
import sdk.Sdk

import shield.ShieldReport
import sorting.Comparators
import tabs.Tab
import tabs.TabConfigurator
import text.Strings
import tracking.EventTracker
import util.SettingsCallback
import util.Utility
import validation.EmailMatcher

/**
 * The type passed here is the only state an instance holds, and the same number means something
 * different in each interface method, so an instance is normally built for a single purpose.
 */
class CallbackDispatcher(val type: Int) : AnalyticsAction, EmailMatcher, FailureListener,
    TabConfigurator, FeatureCallback, ComponentFactory {

    /** Maps an entered e-mail to an error message resource, or -1 when it passes the check. */
    override fun apply(input: Any?): Any? {
        val s = input as String?
        return if (Strings.isInvalidEmail(s)) R.string.privacy_request_data_error_enter_valid_email
        else -1
    }

    /**
     * Type 0 and type 1 are inverse curves: each is linear below a threshold and a power curve
     * above it, and the thresholds match because 0.0031308 / 0.0773994 ≈ 0.04045.
     */
    override fun transform(value: Double): Double {
        // Any type other than 0 or 1 returns the value unchanged.
        when (type) {
            0 -> {
                // The curve is applied to the magnitude, and copySign restores the sign, which
                // makes it odd-symmetric: for example, transform(-0.5) equals -transform(0.5).
                val abs = if (value < 0.0) -value else value
                return Math.copySign(
                    if (abs >= 0.0031308049535603718)
                        (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else abs / 0.07739938080495357,
                    value
                )
            }
            1 -> {
                // Example for type 1: 0.5 is above 0.04045, so it gives (0.94787 × 0.5 +
                // 0.05213)^2.4 ≈ 0.214, and type 0 maps 0.214 back to about 0.5. By contrast, 0.01
                // stays on the linear part and gives 0.01 × 0.0774 ≈ 0.000774.
                val abs = if (value < 0.0) -value else value
                return Math.copySign(
                    if (abs >= 0.04045) Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                    else 0.07739938080495357 * abs,
                    value
                )
            }
            else -> return value
        }
    }

    /**
     * Types not listed here, including 29 and any code below 12, fall to the else branch and
     * enable ANR reporting. Type 17 therefore also lands there.
     */
    override fun onCompleted(enabled: Boolean) {
        when (type) {
            12 -> {
                // These checks run only when the feature is enabled and auto logging is on. Each
                // check receives a new dispatcher whose type selects crash reporting (27), error
                // reports (28) or ANR reporting (29, via else).
                if (enabled && AutoLogging.isEnabled()) {
                    FeatureManager.check(CallbackDispatcher(27), Feature.CrashReport)
                    FeatureManager.check(CallbackDispatcher(28), Feature.ErrorReport)
                    FeatureManager.check(CallbackDispatcher(29), Feature.AnrReport)
                }
            }
            13 -> {
                if (enabled) {
                    // The callback is added to the shared list before loadSettings is called, so
                    // it is already registered when loading starts.
                    SettingsManager.callbacks.add(SettingsCallback())
                    SettingsManager.loadSettings()
                }
            }
            14 -> if (enabled) {
                Sdk.firstRemoteFlag = true
            }
            15 -> if (enabled) {
                Sdk.secondRemoteFlag = true
            }
            16 -> if (enabled) {
                Sdk.thirdRemoteFlag = true
            }
            18 -> if (enabled) {
                try {
                    // Any exception thrown while handing the job to the executor is swallowed, so
                    // the callback still returns normally.
                    Sdk.executor().execute(BackgroundJob(7))
                } catch (e: Exception) {
                    // scheduling failures are ignored
                }
            }
            19 -> if (enabled) {
                RestrictiveParams.enabled = true
                try {
                    // This return leaves onCompleted entirely. RestrictiveParams.enabled stays
                    // true even when no settings or no event config exist.
                    val settings = SettingsManager.getSettings(Sdk.applicationId(), false) ?: return
                    val config = settings.eventConfig
                    if (config == null || config.isEmpty()) {
                        return
                    }
                    // The config is parsed before the lists are cleared, so a config that is not
                    // valid JSON throws here and leaves the previous rules and event names in
                    // place.
                    val json = JSONObject(config)
                    val rules = RestrictiveParams.rules
                    rules.clear()
                    val processEventNames = RestrictiveParams.processEventNames
                    processEventNames.clear()
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val entry = json.getJSONObject(key)
                        if (entry != null) {
                            val params = entry.optJSONObject("restrictive_param")
                            // A rule is kept only when the entry has restrictive_param, but
                            // process_event_name is recorded on its own. For example, an entry
                            // with only process_event_name adds its key to processEventNames and
                            // adds no rule.
                            val rule = RestrictiveRule(key, HashMap())
                            if (params != null) {
                                rule.params = Utility.jsonToMap(params)
                                rules.add(rule)
                            }
                            if (entry.has("process_event_name")) {
                                processEventNames.add(rule.eventName)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // malformed settings are ignored
                }
            }
            20 -> if (enabled) {
                val job = BackgroundJob(13)
                try {
                    Sdk.executor().execute(job)
                } catch (e: Exception) {
                    // scheduling failures are ignored
                }
            }
            21 -> if (enabled) {
                DeprecatedParams.enabled = true
                // Rebuilding happens under DeprecatedParams.lock, so code that also locks on it
                // never sees the rules list half cleared or half filled.
                synchronized(DeprecatedParams.lock) {
                    try {
                        val settings = SettingsManager.getSettings(Sdk.applicationId(), false)
                        if (settings != null) {
                            val config = settings.eventConfig
                            if (config != null && config.isNotEmpty()) {
                                val json = JSONObject(config)
                                // Only rules is cleared before the loop; deprecatedEvents is added
                                // to without being cleared here.
                                DeprecatedParams.rules.clear()
                                val keys = json.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    val entry = json.getJSONObject(key)
                                    if (entry != null) {
                                        // A key marked is_deprecated_event goes only to
                                        // deprecatedEvents and gets no rule. Every other entry
                                        // gets a rule, with an empty list when deprecated_param is
                                        // absent.
                                        if (entry.optBoolean("is_deprecated_event")) {
                                            DeprecatedParams.deprecatedEvents.add(key)
                                            continue
                                        }
                                        val params = entry.optJSONArray("deprecated_param")
                                        val rule = DeprecatedRule(key, ArrayList())
                                        if (params != null) {
                                            rule.params = Utility.jsonArrayToList(params)
                                        }
                                        DeprecatedParams.rules.add(rule)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // malformed settings are ignored
                    }
                }
            }
            22 -> if (enabled) {
                EventTracker.enabled.set(true)
                EventTracker.start()
            }
            23 -> if (enabled) {
                EventFilter.enabled = true
                val settings = SettingsManager.getSettings(Sdk.applicationId(), false)
                if (settings != null) {
                    val names = settings.eventList
                    val set: HashSet<String>?
                    if (names != null && names.length() != 0) {
                        set = HashSet()
                        for (index in 0 until names.length()) {
                            set.add(names.getString(index))
                        }
                    } else {
                        set = null
                    }
                    EventFilter.events = set ?: EventFilter.defaultEvents.value
                }
            }
            24 -> if (enabled) {
                val settings = SettingsManager.getSettings(Sdk.applicationId(), false)
                if (settings != null) {
                    Monitor.remoteConfig = settings.remoteConfig
                }
                // The check reads Monitor.remoteConfig rather than the settings, so a config
                // stored earlier still marks it loaded when settings are null now.
                if (Monitor.remoteConfig != null) {
                    Monitor.remoteConfigLoaded = true
                }
            }
            25 -> if (enabled) {
                val behavior = LoggingBehavior.APP_EVENTS
                try {
                    val callback = ResponseCallback(0)
                    // Builds a GET request to the path "<applicationId>/cloudbridge_settings", and
                    // ResponseCallback(0) receives its response.
                    val request = GraphRequest(
                        null,
                        Sdk.applicationId() + "/cloudbridge_settings",
                        null,
                        HttpMethod.GET,
                        callback
                    )
                    Diagnostics.log(
                        behavior,
                        "un.f0",
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                        request
                    )
                    request.execute()
                } catch (e: JSONException) {
                    Diagnostics.log(
                        behavior,
                        "un.f0",
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        Throwables.stackTraceOf(e)
                    )
                }
            }
            // Type 26 is the only case that also acts on false, mirroring enabled into the shared
            // flag.
            26 -> {
                if (enabled) {
                    AutoEventsState.enabled.set(true)
                } else {
                    AutoEventsState.enabled.set(false)
                }
            }
            27 -> enableCrashReporting(enabled)
            28 -> if (enabled) {
                if (AutoLogging.isEnabled() && !Utility.isRestricted()) {
                    val dir = ReportFiles.reportDir()
                    // Only files accepted by ReportFileFilter(4) in the report directory are read,
                    // and a missing directory gives no files.
                    val files: Array<File> = if (dir == null) arrayOf() else dir.listFiles(ReportFileFilter(4))
                    val reports = ArrayList<ErrorReport>()
                    for (file in files) {
                        val report = ErrorReport(file)
                        // Reports lacking either a message or a timestamp are dropped before
                        // sorting.
                        if (report.message != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }
                    Lists.sortWith(reports, Comparators(9))
                    val array = JSONArray()
                    var index = 0
                    // At most the first 1000 sorted reports are put into the array. For example,
                    // with 1500 valid reports, 1000 are sent, while the callback still receives
                    // the full list of 1500.
                    while (index < reports.size && index < 1000) {
                        array.put(reports[index])
                        index++
                    }
                    ReportFiles.sendReports("error_reports", array, RequestCallback(4, reports))
                }
            }
            else -> enableAnrReporting(enabled)
        }
    }

    override fun onFailure(e: Exception) {
        // failures are ignored
    }

    override fun configureTab(tab: Tab, position: Int) {
        // tabs need no extra setup
    }

    /**
     * Types 0–7 map to fixed executors or registrar results; any other type builds a
     * VersionPublisher from the container's VersionEntry set.
     */
    override fun getComponent(container: i4_2): Any {
        return when (type) {
            0 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            1 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            2 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            3 -> DirectExecutor.INSTANCE
            4 -> TransportRegistrar.a(container)
            5 -> FirebaseDynamicLinkRegistrar.a(container)
            6 -> FirebaseInstallationsRegistrar.a(container)
            7 -> FirebaseMessagingRegistrar.a(container)
            else -> {
                val entries = container.i(VersionEntry::class.java)
                // The registry is created lazily, with a second check inside the lock so that
                // threads racing past the first null check do not each create their own instance.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    registry = synchronized(VersionRegistry::class.java) {
                        var current = VersionRegistry.instance
                        if (current == null) {
                            current = VersionRegistry(0)
                            VersionRegistry.instance = current
                        }
                        current
                    }
                }
                VersionPublisher(entries, registry)
            }
        }
    }

    companion object {
        /**
         * Does nothing when enabled is false. Installing the handler is guarded by
         * CrashHandler.lock, and a second call only logs a warning, so a handler is installed at
         * most once while CrashHandler.instance is non-null.
         */
        private fun enableCrashReporting(enabled: Boolean) {
            if (enabled) {
                synchronized(CrashHandler.lock) {
                    if (AutoLogging.isEnabled()) {
                        Diagnostics.flushReports()
                    }
                    if (CrashHandler.instance != null) {
                        Log.w("if.a", "Already enabled!")
                    } else {
                        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // The current default handler is captured and passed into the new handler
                        // before the new one replaces it process-wide.
                        val handler = CrashHandler(previousHandler)
                        CrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                if (FeatureManager.isEnabled(Feature.CrashShield)) {
                    Monitor.crashShieldEnabled = true
                    if (AutoLogging.isEnabled() && !Utility.isRestricted()) {
                        // Each valid shield report file becomes a POST to
                        // "<applicationId>/instruments" with the body {"crash_shield": report
                        // text} and its own RequestCallback(3, report). All of these requests are
                        // sent together in one batch.
                        val dir = ReportFiles.reportDir()
                        val files: Array<File> =
                            if (dir == null) arrayOf() else dir.listFiles(ReportFileFilter(2)) ?: arrayOf()
                        val requests = ArrayList<GraphRequest>()
                        for (file in files) {
                            val report = ShieldReport(file)
                            if (report.isValid()) {
                                val json = JSONObject()
                                try {
                                    json.put("crash_shield", report.toString())
                                    val path = String.format("%s/instruments", Sdk.applicationId())
                                    requests.add(Requests.newPost(null, path, json, RequestCallback(3, report)))
                                } catch (e: JSONException) {
                                    // reports that cannot be encoded are skipped
                                }
                            }
                        }
                        // When no valid report remains, no batch is created and nothing is sent.
                        if (requests.isNotEmpty()) {
                            val batch = RequestBatch(requests)
                            Monitor.prepareBatch(batch)
                            BatchTask(batch).executeOnExecutor(Sdk.executor())
                        }
                    }
                }
                FeatureManager.isEnabled(Feature.ThreadCheck)
            }
        }

        /**
         * getAndSet makes the body run only once per process, even across repeated or concurrent
         * calls. It sends pending reports if auto logging is on, then runs checkTask immediately
         * and again 500 ms after each run finishes.
         */
        private fun enableAnrReporting(enabled: Boolean) {
            if (enabled) {
                synchronized(AnrHandler::class.java) {
                    if (!AnrHandler.enabled.getAndSet(true)) {
                        if (AutoLogging.isEnabled()) {
                            AnrHandler.sendReports()
                        }
                        AnrDetector.scheduler.scheduleWithFixedDelay(
                            AnrDetector.checkTask,
                            0L,
                            500,
                            TimeUnit.MILLISECONDS
                        )
                    }
                }
            }
        }
    }
}
