/*
 * Implements one listener whose behaviour depends on the integer kind and the object held in
 * target. Each callback casts target to the type it needs, so an instance works only with the
 * methods that match its target; any other call fails with a ClassCastException. Most constructors
 * fix kind for a given target type, and the single-int constructor builds a new target itself.
 * Several callbacks do their own work on the target and then forward the event to a callback
 * stored on that target, such as the toolbar's P field or the presenter's f field.
 */
package app.ui.callbacks

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import accessibility.ViewCommand
import actions.PendingAction
import analytics.MeasurementRunner
import analytics.MeasurementState
import analytics.RequestCallback
import android.app.Application
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.f3_2
import androidx.appcompat.widget.n1_2
import androidx.appcompat.widget.n_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.p0_2
import androidx.recyclerview.widget.y0_2
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.di.ComponentHost
import app.network.NetworkSetup
import binder.BinderProxy
import builders.ComponentBuilder
import com.google.android.gms.internal.measurement.d1_2
import com.google.android.gms.internal.measurement.q0_2
import com.google.android.gms.internal.measurement.z0_2
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.gms.wallet.wobs.CommonWalletObject
import config.ConfigSource
import defaults.DefaultValues
import deferred.DeferredHolder
import deferred.Delegate
import events.EventListener
import fontprovider.FontEntry
import gmsapi.RemoteCall
import gmsclient.ApiClient
import gmsclient.BaseClient
import gmsclient.ParcelablePayload
import graphicscompat.FontStyleExtractor
import handlers.CallbackHost
import layoutstate.LayoutState
import licenses.PackageResourceLoader
import licenseui.LicenseListAdapter
import logging.DebugLog
import looper.HandlerFactory
import menu.MenuCallback
import menu.MenuPresenterCallback
import menu.OptionsMenu
import menu.OptionsSubMenu
import modules.ApplicationModule
import paging.PageAccessibilityProvider
import platform.CompatImpl
import tasks.CompletionListener
import tasks.TaskResult
import tasks.TaskSource
import telemetry.TelemetryClient
import telemetry.TelemetryServiceProxy
import viewcompat.ViewLayoutCompat
import viewcompat.WindowInsetsWrapper
import windowinsets.RelativePaddingListener
import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

open class MultiTypeListener : n1_2, MenuPresenterCallback, MenuCallback, FontStyleExtractor, ViewCommand,
    RemoteCall, RequestCallback, CompletionListener, RelativePaddingListener {
    /**
     * Chooses the behaviour of the constructor taking one int and of onClick. The other methods
     * ignore it and depend only on the runtime type of target.
     */
    @JvmField
    val kind: Int

    // The type of the wrapped object depends on kind
    @JvmField
    var target: Any?

    constructor(i: Int, obj: Any?){
        // The caller supplies both values, so nothing checks that kind and obj agree.
        this.kind = i
        this.target = obj
    }

    constructor(obj: Application){
        kind = 16
        // The default preferences are read later by getCookies.
        target = PreferenceManager.getDefaultSharedPreferences(obj)
    }

    constructor(state: LayoutState){
        kind = 5
        target = state
    }

    constructor(commonWalletObject: CommonWalletObject?){
        kind = 27
        target = commonWalletObject
    }

    constructor(callbackHost: CallbackHost?){
        kind = 22
        target = callbackHost
    }

    constructor(measurementState: MeasurementState?){
        kind = 24
        target = measurementState
    }

    constructor(i: Int){
        kind = i
        target = when (i) {
            // Picks the CompatImpl argument from the running API level: 0 on API 28 and above, 1
            // below.
            7 -> if (Build.VERSION.SDK_INT >= 28) CompatImpl(0) else CompatImpl(1)
            // Passes this to the provider before the constructor finishes, so the provider must
            // not rely on target during its own construction.
            10 -> if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderBase(this)
            12 -> HashMap<Any?, Any?>()
            15 -> HandlerFactory.create(Looper.getMainLooper())
            19 -> ConcurrentHashMap<Any?, Any?>()
            else -> ArrayDeque<Any?>()
        }
    }

    constructor(rowCount: Int, rowSize: Int){
        kind = 6
        // Builds rowCount rows of rowSize each. A rowCount of 0 gives an empty array, and any
        // index then passed to getRow, getFloat or setFloat throws.
        val rows = arrayOfNulls<ValueRow>(rowCount)
        for (index in 0 until rowCount) {
            rows[index] = ValueRow(rowSize, 3)
        }
        target = rows
    }


    /**
     * Kind 11 treats target as a DrawerLayout; every other kind treats view as a ViewPager2 and
     * target as a PageAccessibilityProvider.
     */
    final override fun onClick(view: View): Boolean {
        when (kind){
            11 -> {
                val drawerLayout = target as DrawerLayout
                var nmyContainingDrawerView : Boolean = true
                // Returns false when DrawerLayout.k rejects the view or g reports 2. In both cases
                // b is not called.
                if (DrawerLayout.k(view) && drawerLayout.g(view) != 2) {
                    drawerLayout.b(view)
                } else {
                    nmyContainingDrawerView = false
                }
                return nmyContainingDrawerView
            }
            else -> {
                val pager = (view as ViewPager2)
                val provider = target as PageAccessibilityProvider
                var intView = pager.currentItem
                // Asks for the previous page, for example from item 3 to item 2. Item 0 gives -1,
                // which is passed to d unchanged.
                intView -= 1
                val viewPager2 = provider.viewPager
                // The call to d is skipped unless the pager's s flag is set, and this branch still
                // returns true.
                if(viewPager2.s){
                    viewPager2.d(intView, true)
                }
            }
        }
        return true
    }

    final override fun onCloseMenu(menuBuilder: OptionsMenu?, allMenusAreClosing: Boolean) {
        // For a sub menu, the root menu is closed first, so the whole menu chain is dismissed
        // before the callback is told.
        if(menuBuilder is OptionsSubMenu){
            menuBuilder.getRootMenu().close(false)
        }
        val presenter = (target as n_2)
        val callback = presenter.f
        if(callback != null){
            callback.onCloseMenu(menuBuilder, allMenusAreClosing)
        }
    }

    /**
     * Adds the system insets into the fields of padding itself and then applies the result as
     * relative padding. Because the fields are updated in place, the object carries the new sums
     * forward. padding must not be null.
     */
    final override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper, padding: y0_2?): WindowInsetsWrapper {
        val bottom = padding!!.d
        padding.d = insets.systemBottom() + bottom
        val isRtl = ViewLayoutCompat.getLayoutDirection(view) == 1
        val left = insets.systemLeft()
        val right = insets.systemRight()
        // The start side takes the inset of the side where layout begins. For example, in RTL with
        // left 10 and right 20, a grows by 20 and c grows by 10.
        padding.a += if (isRtl) right else left
        val start = padding.a
        padding.c += if (isRtl) left else right
        val end = padding.c
        ViewLayoutCompat.setPaddingRelative(view, start, padding.b, end, padding.d)
        return insets
    }

    final override fun onLogEvent(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as MeasurementRunner).handleLogEvent(name, status, error, body, headers)
    }

    fun getCookies(): MutableSet<String>? {
        // If the key is missing, the supplied empty HashSet is returned. Android does not allow
        // modifying a set returned by getStringSet.
        val cookies = (target as SharedPreferences).getStringSet("PREF_COOKIES", HashSet())
        DebugLog.log("Retrieve cookie count: " + cookies?.size)
        return cookies
    }

    @Throws(RemoteException::class)
    final override fun transactCallback(apiClient: ApiClient?, obj: Any?) {
        val payload = target as ParcelablePayload?
        val client: BaseClient = apiClient as TelemetryClient
        val taskSource = obj as TaskSource?
        val proxy: BinderProxy = client.getService() as TelemetryServiceProxy

        val obtain = Parcel.obtain()
        // The interface token is written first so that the remote side can check the descriptor
        // before it reads the rest.
        obtain.writeInterfaceToken(proxy.descriptor)

        // A leading 0 or 1 marks whether a payload follows, so the receiver knows whether to read
        // one.
        if (payload == null) {
            obtain.writeInt(0)
        } else {
            obtain.writeInt(1)
            payload.writeToParcel(obtain, 0)
        }

        try {
            // Last argument 1 makes this a one-way call
            proxy.remote.transact(1, obtain, null, 1)
        } finally {
            // The parcel is recycled even when transact throws. In that case the RemoteException
            // propagates and setResult is never reached.
            obtain.recycle()
        }
        // The task is completed with null as soon as the one-way call is sent. It does not wait
        // for any reply, and a null obj throws here.
        taskSource!!.setResult(null)
    }

    final override fun onMenuItemSelected(menuBuilder: OptionsMenu?, menuItem: MenuItem?): Boolean {
        val toolbar = (target as Toolbar)
        // Returns false when the toolbar has no P callback.
        return toolbar.P != null && toolbar.P.onMenuItemSelected(menuBuilder, menuItem)
    }

    final override fun getValue(obj: Any?): Int {
        return (obj as FontEntry).weight
    }

    final override fun onMenuChanged(menuBuilder: OptionsMenu?) {
        val presenter = (target as Toolbar).b.u
        // Menu providers are told about the change only when there is no presenter or its m()
        // returns false. The toolbar's P callback is notified either way.
        if (!(presenter != null && presenter.m())) {
            val copyOnWriteArrayList = (target as Toolbar).H.menuProviders as CopyOnWriteArrayList<*>
            for (menuProvider in copyOnWriteArrayList) {
                (menuProvider as p0_2).a.s(menuBuilder)
            }
        }

        val callback = (target as Toolbar).P
        if (callback != null) {
            callback.onMenuChanged(menuBuilder)
        }
    }

    final override fun isExpanded(obj: Any?): Boolean {
        return (obj as FontEntry).italic
    }

    final override fun setupLicenseList(task: TaskResult?) {
        val packageName = (target as OssLicensesMenuActivity).packageName
        // Once the activity is destroyed or finishing, nothing is inflated or bound.
        if (!(target as OssLicensesMenuActivity).isDestroyed) {
            if ((target as OssLicensesMenuActivity).isFinishing) {
                return
            }

            // Uses the package name from the task when it succeeded and falls back to the
            // activity's own package otherwise. A null task throws.
            val p4: String? = if (task!!.isSuccessful()) task.getResult() as String? else packageName

            val it = target as OssLicensesMenuActivity
            it.q = PackageResourceLoader.load(it, p4)
            val from = it.layoutInflater
            val resourceSet = it.q
            val resources = resourceSet.resources as Resources
            // The layout and the list id are looked up by name in the package that was loaded, so
            // both names must exist in that package's resources. Android's getIdentifier returns 0
            // when a name is not found.
            val identifier = resources.getIdentifier("libraries_social_licenses_license_menu_activity", "layout", resourceSet.packageName as String?)
            it.setContentView(from.inflate(resources.getXml(identifier), null, false))

            val listResources = it.q
            it.n = it.findViewById<View>((listResources.resources as Resources).getIdentifier("license_list", "id", listResources.packageName as String?)) as ListView?

            it.o = LicenseListAdapter(it, it)

            it.n.setAdapter(it.o)

            // Passing this to the click listener lets it reach the activity again through target.
            it.n.setOnItemClickListener(f3_2(1, this))
        }
    }

    final override fun onSubMenuOpened(menuBuilder: OptionsMenu?): Boolean {
        val presenter = (target as n_2)

        // Returns false for the presenter's own menu d, so no id is recorded and no callback runs
        // for it.
        if (menuBuilder === presenter.d) {
            return false
        }
        // Stores the id of the opened sub menu's item on the presenter before forwarding the
        // event. Any menu other than d must be an OptionsSubMenu or the cast fails.
        presenter.z = (menuBuilder as OptionsSubMenu).item.id

        val callback = presenter.f
        return callback?.onSubMenuOpened(menuBuilder) ?: false
    }

    /**
     * Both lookups return null here; subclasses can override them to supply nodes.
     */
    open fun getChild(id: Int): NodeInfo? {
        return null
    }

    open fun getHeader(id: Int): NodeInfo? {
        return null
    }

    fun getFloat(index: Int, group: Int): Float {
        // index selects the row and group selects the slot inside that row's values. Either one
        // out of range throws ArrayIndexOutOfBoundsException.
        return ((target as Array<ValueRow>)[index].values as Array<Float>)[group]
    }

    /**
     * Fills every null config slot on a new builder with a default instance, then passes all six
     * parts, together with a module wrapping target, to AppComponent.
     */
    fun createConfig(): Any {
        val builder = ComponentBuilder(6)
        builder.module = ApplicationModule(target as ComponentHost?)

        if ((builder.primaryConfig as ConfigSource?) == null) {
            builder.primaryConfig = ConfigSource()
        }

        if ((builder.secondaryConfig as ConfigSource?) == null) {
            builder.secondaryConfig = ConfigSource()
        }

        if ((builder.tertiaryConfig as ConfigSource?) == null) {
            builder.tertiaryConfig = ConfigSource()
        }

        if ((builder.defaults as DefaultValues?) == null) {
            builder.defaults = DefaultValues()
        }

        if ((builder.network as NetworkSetup?) == null) {
            builder.network = NetworkSetup()
        }

        return AppComponent(
            builder.module as ApplicationModule?, builder.primaryConfig as ConfigSource?,
            builder.secondaryConfig as ConfigSource?, builder.tertiaryConfig as ConfigSource?,
            builder.defaults as DefaultValues?, builder.network as NetworkSetup?
        )
    }

    fun resetWith(delegate: Delegate?) {
        val holder = (target) as DeferredHolder
        // The delegate is set before the queued actions run, so those actions can already use it.
        holder.delegate = delegate
        // Run the actions queued before the delegate was available
        for (action in holder.pendingActions as LinkedList<*>) {
            (action as PendingAction).run()
        }
        (target as DeferredHolder).pendingActions.clear()
        (target as DeferredHolder).lastState = null
    }

    /**
     * The base version handles nothing and returns false.
     */
    open fun onTransact(id: Int, action: Int, bundle: Bundle?): Boolean {
        return false
    }

    fun registerListener(listener: EventListener) {
        val measurement = (target as d1_2)
        // The duplicate check and the add happen under one lock on e, so two threads cannot both
        // register the same listener.
        val wrapper = synchronized(measurement.e) {
            var i = 0
            while (i < measurement.e.size) {
                // Listeners are matched with equals against the first element of each stored Pair.
                if (listener == (measurement.e.get(i) as Pair<*, *>).first) {
                    Log.w(measurement.a, "OnEventListener already registered.")
                    // This return inside the inline synchronized block leaves registerListener
                    // entirely, so no registration is attempted for a duplicate.
                    return
                }
                i++
            }
            val listenerWrapper = z0_2(listener)
            measurement.e.add(Pair(listener, listenerWrapper))
            listenerWrapper
        }

        // A successful direct registration returns at once. When h is null, or when one of the
        // caught exceptions occurs, the wrapper is instead handed to measurement.b inside a q0_2.
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
                Log.w(
                    measurement.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: BadParcelableException) {
                Log.w(
                    measurement.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e2: IllegalArgumentException) {
                Log.w(
                    measurement.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e3: IllegalStateException) {
                Log.w(
                    measurement.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e: NetworkOnMainThreadException) {
                Log.w(
                    measurement.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e4: NullPointerException) {
                Log.w(
                    measurement.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e5: SecurityException) {
                Log.w(
                    measurement.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            } catch (e6: UnsupportedOperationException) {
                Log.w(
                    measurement.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            }
        }
        measurement.b(q0_2(measurement, wrapper, 2))
    }

    fun setFloat(index: Int, f: Float, group: Int) {
        val localFloatArray = (target as Array<ValueRow>)[index].values as Array<Float>
        localFloatArray[group] = f
    }

    fun getRow(index: Int): ValueRow {
        return (target as Array<ValueRow>)[index]
    }

    fun hasEmptyError(): Boolean {
        // Returns true only when customAppId is empty and the logger's tag is loggable at level 3,
        // which is Log.DEBUG. All other cases return false.
        if (TextUtils.isEmpty((target as MeasurementState).customAppId)) {
            val logger = (target as MeasurementState).logger
            // checkInitialized runs before the logger's tag is read.
            MeasurementState.checkInitialized(logger)
            if (Log.isLoggable(logger.getLogTag(), 3)) {
                return true
            }
        }
        return false
    }
}
