/*
 * Holds an integer kind and an untyped payload, and implements several unrelated callback
 * interfaces whose methods each cast the payload to the type they need, so a method only works on
 * an instance built with a matching payload and otherwise throws ClassCastException. The secondary
 * constructors pick the kind and either build or receive the payload. Some interface methods
 * branch on kind so that one method serves several payload types, for example onSuccess and run.
 * The measurement methods run and resume both lead into startSession, and the app-events methods
 * lock the instance while they read or change a shared HashMap.
 */
package app.ui.callbacks

import accessibility.ViewAction
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.orders.PostedTasks
import androidx.appcompat.widget.q_2
import androidx.viewpager2.widget.ViewPager2
import animation.value.AnimatableValue
import animation.DefaultKeyframeAnimation
import animation.KeyframeAnimation
import animation.TypedKeyframeAnimation
import appevents.AccessTokenAppIdPair
import appevents.AppEventsState
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.android.gms.internal.measurement.l7_2
import com.google.android.gms.internal.measurement.m7_2
import com.google.android.gms.internal.measurement.o9_2
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.navigation.NavigationView
import compat.LayoutDirectionHelper
import compat.ViewHelper
import core.CoreComponent
import identifiers.IdentifierLookup
import keyframe.Keyframe
import licenses.LicenseResources
import listeners.FailureListener
import listeners.SuccessListener
import measurement.MeasurementFlags
import measurement.MeasurementService
import measurement.SessionController
import media.MediaComponent
import menu.MenuCallback
import menu.MenuModel
import pager.PageAccessibilityProvider
import sdk.AnonymousIds
import sdk.Sdk
import storage.FileStore
import streams.StreamUtils
import support.SupportComponent
import tasks.CompletionListener
import tasks.Task
import textsupport.TextViewHelper
import units.PackedValues
import units.ValueTypes
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.CountDownLatch

/**
 * kind picks the branch in onClick, onSuccess and run, and payload is the single backing object
 * that every other member reinterprets by casting.
 */
class TaggedHolder(@JvmField var kind: Int, @JvmField var payload: Any?) : q_2, ViewAction, AnimatableValue, CompletionListener, MenuCallback, SuccessListener, FailureListener {
    /**
     * Only the first keyframe decides the type: if it is static, the whole list goes into a
     * TypedKeyframeAnimation with code 1, otherwise into a DefaultKeyframeAnimation. An empty list
     * throws at index 0.
     */
    override fun createAnimation(): KeyframeAnimation {
        val keyframes = payload as List<*>
        return if ((keyframes[0] as Keyframe<*>).isStatic) {
            TypedKeyframeAnimation(1, keyframes)
        } else {
            DefaultKeyframeAnimation(keyframes)
        }
    }

    override val keyframes: List<*>
        get() = payload as List<*>

    override val isStatic: Boolean
        get() {
            val keyframes = payload as List<*>
            // The list is static only when it holds exactly one keyframe and that keyframe is
            // static. An empty list gives false without reading index 0, because &&
            // short-circuits.
            return keyframes.size == 1 && (keyframes[0] as Keyframe<*>).isStatic
        }

    /**
     * The finished task is never read. The payload must be the licenses activity. Returning early
     * for a destroyed or finishing activity keeps its views and content from being set while it is
     * going away.
     */
    override fun onComplete(task: Task) {
        val activity = payload as OssLicensesActivity
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        // Resources are looked up in the package taken from activity.t when it is present,
        // otherwise in the activity's own package.
        val callerPackage = if (activity.t.isPresent()) activity.t.get() as String else activity.packageName
        activity.v = LicenseResources.forPackage(activity, callerPackage)
        val layoutInflater = activity.layoutInflater
        val resources = activity.v.first as Resources
        // The layout, scroll view and text view are all found by name through getIdentifier, using
        // the Resources in v.first and the package name in v.second, not through compiled R ids.
        activity.setContentView(layoutInflater.inflate(
                resources.getXml(resources.getIdentifier("libraries_social_licenses_license_activity",
                        "layout", activity.v.second as String)),
                null, false))
        activity.p = activity.findViewById(
                (activity.v.first as Resources).getIdentifier(
                        "license_activity_scrollview", "id", activity.v.second as String))
        activity.q = activity
                .findViewById((activity.v.first as Resources).getIdentifier("license_activity_textview", "id", activity.v.second as String))
        // A present activity.s replaces activity.o. The text is loaded from source only when the
        // result is still null or empty.
        if (activity.s.isPresent()) {
            activity.o = activity.s.get() as String
        }
        if (activity.o.isNullOrEmpty()) {
            // The license text comes from the given file if there is one, else from the raw resources.
            val source = activity.n
            val offset = source.offset
            val path = source.path
            activity.o = if (path.isNotEmpty()) {
                val text = try {
                    // The read starts at source.offset and spans source.length in the file at
                    // path.
                    StreamUtils.readText(BufferedInputStream(FileInputStream(path)), offset, source.length)
                } catch (e: FileNotFoundException) {
                    null
                }
                if (text == null || text.isEmpty()) {
                    // The catch above turns a missing file into null, so a missing file and an
                    // empty read both end in this exception.
                    throw RuntimeException("$path does not contain res/raw/third_party_licenses")
                }
                text
            } else {
                // The raw resource is found by name in the package that owns
                // R.raw.keep_third_party_licenses, reading the same offset and length as the file
                // branch.
                val resources2 = activity.applicationContext.resources
                StreamUtils.readText(resources2.openRawResource(
                        resources2.getIdentifier("third_party_licenses",
                                "raw", resources2.getResourcePackageName(R.raw.keep_third_party_licenses))), offset, source.length)
            }
        }
        if (activity.o == null) {
            // If no text has been obtained by this point, the error string resource is shown
            // instead.
            activity.o = activity.getString(R.string.license_content_error)
        }
        activity.q.text = activity.o
        val schrollPosition = activity.r
        // A stored position of 0 needs no scroll. Any other value posts a kind-22 PostedTasks that
        // carries this holder onto the scroll view's queue, so it runs after this method returns.
        if (schrollPosition == 0) return
        activity.p.post(PostedTasks(22, this))
    }

    override fun onClick(view: View): Boolean {
        when (kind) {
            13 -> {
                val v = view as ViewPager2
                val tabSelector = payload as PageAccessibilityProvider
                // Moves one page forward from the clicked pager's item, for example from 2 to 3.
                // The move is made on the provider's viewPager, only when its s flag is true, and
                // the click counts as handled even if nothing moves.
                val nextItem = v.currentItem + 1
                val pager = tabSelector.viewPager
                if (pager.s) {
                    pager.d(nextItem, true)
                }
                return true
            }
            else -> {
                val behavior = payload as SwipeDismissBehavior<*>
                // When t rejects the view, nothing is moved and the click is reported as
                // unhandled.
                if (!behavior.t(view)) {
                    return false
                }
                // true when the helper reports layout direction 1.
                val directionForDrag = LayoutDirectionHelper.getLayoutDirection(view) == 1

                val d = behavior.e
                // Worked cases: e 0 with direction 1, or e 1 with any other direction, shifts the
                // view by minus its width. With e 0 (set by the kind-27 constructor), direction 0
                // and width 300, the view moves +300.
                val dismissTowardsStartSide = d == 0 && directionForDrag || d == 1 && !directionForDrag
                val distance = view.width
                ViewHelper.offsetLeftAndRight(view, if (dismissTowardsStartSide) -distance else distance)
                // The view is made invisible before the optional callback in b is told about the
                // dismissal.
                view.alpha = 0.0f
                behavior.b?.onDismiss(view)
                return true
            }
        }
    }

    /**
     * Every failure counts the latch down, whatever the kind. With the kind-29 constructor's count
     * of 1, one failure releases a thread blocked in run.
     */
    override fun onFailure(exception: Exception) {
        (payload as CountDownLatch).countDown()
    }

    override fun onSuccess(p0: Any?) {
        when (kind) {
            28 -> {
                val store = payload as FileStore
                val fileNamesToKeep = p0 as List<*>
                // A file is deleted only when its name is not in the list and its version differs
                // from the store's current version. An unlisted file whose version equals the
                // current one is kept.
                val currentVersion = store.versionSource.currentVersion()
                for (file in store.listFiles()) {
                    if (!fileNamesToKeep.contains(file.name) &&
                            FileStore.versionOf(file, true) != currentVersion) {
                        FileStore.delete(file)
                    }
                }
            }
            else -> {
                (payload as CountDownLatch).countDown()
            }
        }
    }

    /**
     * Returns null for an unknown pair and, unlike getOrCreateSession, never adds an entry.
     */
    @Synchronized
    fun get(accessTokenAppIdPair: AccessTokenAppIdPair): AppEventsState? =
            (payload as HashMap<AccessTokenAppIdPair, AppEventsState>)[accessTokenAppIdPair]

    val keys: Set<AccessTokenAppIdPair>
        /**
         * Returns the map's key view, which keeps reflecting later puts into the map.
         */
        @Synchronized get() = (payload as HashMap<AccessTokenAppIdPair, AppEventsState>).keys

    @Synchronized
    fun getOrCreateSession(accessTokenAppIdPair: AccessTokenAppIdPair): AppEventsState? {
        val current = payload as HashMap<AccessTokenAppIdPair, AppEventsState>
        // An existing entry is returned as is, and putting it back below leaves the map unchanged.
        var sessionConnectionData = current[accessTokenAppIdPair]

        // Nothing stored yet: create a state when the device identifiers are available.
        if (sessionConnectionData == null) {
            val context: Context = Sdk.getApplicationContext()
            val identifiers = IdentifierLookup.lookup(context)
            // When the identifier lookup gives null, no state is created and the method returns
            // null without touching the map.
            if (identifiers != null) {
                sessionConnectionData = AppEventsState(identifiers, AnonymousIds.getAnonymousDeviceGuid(context))
            }
        }
        if (sessionConnectionData == null) {
            return null
        }
        // A newly created state is stored, so later get calls for the same pair find it.
        current[accessTokenAppIdPair] = sessionConnectionData
        return sessionConnectionData
    }

    val num: Int
        @Synchronized get() {
            val map = payload as HashMap<AccessTokenAppIdPair, AppEventsState>
            var count = 0
            // Adds up countEvents over all stored states. For example, states holding 3 and 5
            // events give 8, and an empty map gives 0.
            for (sessionConnectionData in map.values) {
                count += sessionConnectionData.countEvents()
            }
            return count
        }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // The listener in k must be a MainActivity. Its own return value is ignored, and only the
        // presence of a listener decides whether the item counts as handled.
        val listener = (payload as NavigationView).k
        if (listener != null) {
            (listener as MainActivity).onNavigationItemSelected(item)
            return true
        }
        return false
    }

    override fun onMenuModeChanged(menu: MenuModel) {}

    /**
     * Together with push, uses the ArrayList payload as a stack. Calling it on an empty list
     * throws IndexOutOfBoundsException, because removeAt gets index -1.
     */
    fun pop(): Any? {
        val listener = payload as ArrayList<Any?>
        return listener.removeAt(listener.lastIndex)
    }

    fun push(`object`: Any?) {
        val listener = payload as ArrayList<Any?>
        listener.add(`object`)
    }

    fun writeByte2(value: Byte) {
        // The payload must be the Parcel created by the kind-5 constructor.
        val listener = payload as Parcel
        listener.writeByte(value)
    }

    fun writeFloat2(value: Float) {
        val listener = payload as Parcel
        listener.writeFloat(value)
    }

    fun writeDuration(value: Long) {
        val rawValue = PackedValues.typeOf(value)
        // Turns the value's type into a unit byte: a match with the first constant gives 1, the
        // second gives 2, and 0 or any other type gives 0.
        val unit = when {
            ValueTypes.isSame(rawValue, 0L) -> 0
            ValueTypes.isSame(rawValue, 4294967296L) -> 1
            ValueTypes.isSame(rawValue, 8589934592L) -> 2
            else -> 0
        }
        writeByte2(unit.toByte())
        // A float follows the byte only when the type is not 0. An unrecognized type therefore
        // writes byte 0 followed by a float, while type 0 writes the byte alone.
        if (!ValueTypes.isSame(PackedValues.typeOf(value), 0L)) writeFloat2(PackedValues.valueOf(value))
    }

    fun run() {
        when (kind) {
            21 -> {
                val crumbs = payload as SessionController
                // The thread check comes first, before any config state is read.
                crumbs.ensureWorkerThread()
                val service = crumbs.service as MeasurementService
                MeasurementService.checkConfig(service.config)
                // Nothing happens unless the session has timed out at the current wall-clock time.
                if (!service.config.isSessionTimedOut(System.currentTimeMillis())) {
                    return
                }
                MeasurementService.checkConfig(service.config)
                // The flag is set before the process-state check, so in the background it stays
                // set and the next resume call starts the session.
                service.config.startNewSession.set(true)
                val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(runningAppProcessInfo)
                // A session starts right away, with b false, only when importance equals 100, the
                // case the log line reports as foreground.
                if (runningAppProcessInfo.importance == 100) {
                    MeasurementService.checkLog(service.log)
                    service.log.verbose.log("Detected application was in foreground")
                    startSession(System.currentTimeMillis(), false)
                }
            }
            else -> {
                (payload as CountDownLatch).await()
            }
        }
    }

    fun resume(j: Long, b: Boolean) {
        val crumbs = payload as SessionController
        crumbs.ensureWorkerThread()
        crumbs.ensureInitialized()
        val service = crumbs.service as MeasurementService
        MeasurementService.checkConfig(service.config)
        // j is compared as a timestamp. A timeout marks that a new session is needed and, if the
        // reset flag is enabled, also clears the session store.
        if (service.config.isSessionTimedOut(j)) {
            MeasurementService.checkConfig(service.config)
            service.config.startNewSession.set(true)
            o9_2.c()
            if (service.settings.isFlagEnabled(null, MeasurementFlags.sessionResetFlag)) {
                service.sessionStore().reset()
            }
        }
        MeasurementService.checkConfig(service.config)
        // lastActivity is updated to j on every call, timed out or not.
        service.config.lastActivity.set(j)
        MeasurementService.checkConfig(service.config)
        // The flag may have been set by this call or earlier by run, and either way the session
        // starts here.
        if (service.config.startNewSession.get()) {
            startSession(j, b)
        }
    }

    fun startSession(j: Long, b: Boolean) {
        val crumbs = payload as SessionController
        crumbs.ensureWorkerThread()
        val service = crumbs.service as MeasurementService
        // When the service is disabled, the method returns before lastActivity or any session
        // state changes.
        if (!service.isEnabled()) {
            return
        }
        MeasurementService.checkConfig(service.config)
        service.config.lastActivity.set(j)
        // The log records elapsed realtime, not j.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        MeasurementService.checkLog(service.log)
        service.log.verbose.logValue(elapsedRealtime, "Session started, time")
        // The session id is j in whole seconds, for example j = 12345678 gives 12345. It is
        // written as the _sid user property, stored in the config and sent with the _s event.
        val l2: Long = j / 1000
        MeasurementService.checkEvents(service.events)
        service.events.setUserProperty(j, l2, "auto", "_sid")
        MeasurementService.checkConfig(service.config)
        service.config.sessionId.set(l2)
        MeasurementService.checkConfig(service.config)
        // Clearing the flag stops a later resume without a timeout from starting a second session.
        service.config.startNewSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", l2)
        if (service.settings.isFlagEnabled(null, MeasurementFlags.sessionParamFlag) && b) {
            // _aib is added only when the session-param flag is on and the caller passed b true.
            bundle.putLong("_aib", 1L)
        }
        MeasurementService.checkEvents(service.events)
        service.events.logEvent(j, bundle, "auto", "_s")
        l7_2.c.b.a() as m7_2
        // The _ssr event is logged only when the extra flag is on and the stored sessionExtra is
        // not null or empty, and it carries that value as _ffr.
        if (service.settings.isFlagEnabled(null, MeasurementFlags.sessionExtraFlag)) {
            MeasurementService.checkConfig(service.config)
            val e: String? = service.config.sessionExtra.get()
            if (!TextUtils.isEmpty(e)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", e)
                MeasurementService.checkEvents(service.events)
                service.events.logEvent(j, bundle2, "auto", "_ssr")
            }
        }
    }

    constructor(component: CoreComponent) : this(6, component)

    constructor(component: MediaComponent) : this(17, component)

    constructor(component: SupportComponent) : this(23, component)

    /**
     * Kind 29 gets a latch with count 1, so a single onSuccess or onFailure releases a blocked
     * run.
     */
    constructor() : this(29, CountDownLatch(1))

    constructor(kind: Int) : this(kind, null) {
        // Kind 5 gets an obtained Parcel and kind 18 gets a HashMap, the type the app-events
        // methods cast to. Every other kind gets an ArrayList for push and pop.
        payload = if (kind != 5) {
            if (kind != 18) ArrayList<Any?>() else HashMap<Any?, Any?>()
        } else {
            Parcel.obtain()
        }
    }

    constructor(view: TextView?) : this(12, null) {
        // A null view throws before any helper is created, so payload stays null only if
        // construction fails.
        if (view == null) {
            throw NullPointerException("textView cannot be null")
        }
        payload = TextViewHelper(view)
    }

    constructor(context: Context, listener: GestureDetector.SimpleOnGestureListener) :
            this(8, GestureDetector(context, listener, null))

    constructor(behavior: SwipeDismissBehavior<*>) : this(27, behavior) {
        // Clamping 0.1 and 0.6 into the range 0 to 1 leaves both unchanged.
        behavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f)
        behavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f)
        // e 0 is the value onClick reads to pick the dismissal direction for this kind-27 holder.
        behavior.e = 0
    }
}
