/*
 * Bundles many unrelated roles into one class: an integer type tag says what the three untyped
 * slots first, second and third hold, and so which methods can be called. Each constructor sets
 * the tag and fills the slots. Each method casts the slots to the types its role expects, so
 * calling it on a holder built for another role fails at the cast. The roles include a layout
 * measurer, an image request option builder, a view-model provider, a map delegate that sends
 * binder transactions, a work-tag store over a database, property builders, and a change check
 * along a parent chain. State is shared only through the slots, and some methods replace a slot,
 * so later calls see the new value.
 */
package app.holder

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.a0_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.h1_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.q_2
import androidx.lifecycle.y_2
import anim.AnimatedValue
import arrays.ArrayUtils
import binder.BaseProxy
import bitmaps.BitmapUtils
import builder.StartBuilder
import callbacks.TypedCallback
import camera.CameraUpdate
import coil.request.NullRequestDataException
import coil.target.GenericViewTarget
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import compat.CallbackHost
import compat.DialogController
import compat.TwilightState
import compat.TypeTaggedBox
import concat.Concat
import connection.ConnectionState
import connection.StateEditor
import dbutil.DbQueries
import defaults.Defaults
import dynamic.ObjectWrapper
import entries.Entry
import executors.SerialExecutor
import extras.EmptyExtras
import extras.Extras
import extras.MutableExtras
import factories.Factories
import fonts.ResolveResult
import frames.FrameInfo
import imageloader.Loader
import imagerequest.ErrorResult
import imagerequest.ImageRequest
import imagerequest.RequestOptions
import imagesize.Size
import imagesize.SizeDimension
import imageutil.BitmapConfigs
import imageutil.ConnectivityCallbacks
import imageutil.FixedHardwareBitmapService
import imageutil.HardwareBitmapService
import imageutil.HardwareQuirks
import imageutil.RequestUtils
import inputcontent.ContentInfoSource
import keys.ViewModelKeys
import layoutsolver.DimensionBehavior
import layoutsolver.Widget
import layoutsolver.WidgetContainer
import links.LinkSource
import links.LinkTarget
import mainthread.TypedRunnable
import mapapi.CameraCallback
import mapapi.MapCallback
import mapbinder.MarkerDelegateStub
import mapbinder.ParcelCodec
import mapcallbacks.CameraCallbackStub
import mapcallbacks.MapCallbackStub
import mapcallbacks.MapListener
import mapcallbacks.MapListenerStub
import mapdelegate.MapDelegate
import mapdelegate.ProjectionDelegate
import mapdelegate.UiSettingsDelegate
import mapmodel.Marker
import mapmodel.MarkerOptions
import measure.Measure
import measure.Measurer
import ownerutil.OwnerExtras
import persistence.Database
import persistence.InsertAdapter
import persistence.Query
import plugins.Plugin
import priority.Priority
import registry.PendingRegistry
import scheduling.ConfigValue
import scrolling.ScrollChangeListener
import snapshot.ValueState
import solver.GoalRow
import solver.Variable
import support.LimitedHardwareBitmapService
import support.Preconditions
import taskapi.CompleteListener
import taskapi.Task
import text.Strings
import textinput.KeyboardActions
import transport.BackendContext
import wrappers.TypeTagged
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * Multi-purpose holder: [type] selects what [first], [second] and [third] hold
 * and which of the methods below apply.
 */
open class TaggedHolder : ContentInfoSource, ScrollChangeListener, CompleteListener {

    /**
     * Role tag set by every constructor. Only clone and toString read it; the other methods rely
     * on the caller to pick one that matches the role.
     */
    @JvmField
    var type: Int = 0

    /**
     * Slot whose content depends on type: the map delegate for 27, the database for 0, the reused
     * FrameInfo for 18, the serial executor for 16.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot: for example the Handler for tags 10 and 16, the reused Measure for 7, and the
     * insert statement for 0.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third slot: for example the hardware bitmap service for 17, the root container for 7, the
     * default extras for 11, and the captured value for 5.
     */
    @JvmField
    var third: Any? = null

    /**
     * The marker is ignored. Only tags 15, 26, 18 and 19 get preset slots; any other tag leaves
     * all three slots null. For 26, first and second are two separate events built from the same
     * default arguments, and third is the list that clone appends to.
     */
    constructor(type: Int, marker: Int) {
        this.type = type
        when (type) {
            15 -> {
                first = Collections.emptyList<Any>()
                second = Collections.emptyList<Any>()
            }
            26 -> {
                first = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                second = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                third = ArrayList<Any?>()
            }
            18 -> {
                first = FrameInfo()
                third = null
            }
            19 -> {
                third = ArrayList<Any?>()
            }
        }
    }

    constructor(type: Int, first: Any?, second: Any?, third: Any?) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Tag 12 keeps the intent's data uri, action and MIME type in that order; toString's tag-12
     * branch prints whichever of them are non-null.
     */
    constructor(intent: Intent) : this(12, intent.data, intent.action, intent.type)

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one;
     * postDispatchRunnable posts there.
     */
    constructor(provider: y_2) {
        type = 10
        first = a0_2(provider)
        second = Handler()
    }

    /**
     * Goes through the Int-marker overload, which supplies EmptyExtras.INSTANCE as the default
     * extras.
     */
    constructor(store: ViewModelStore, factory: h1_2) : this(store, factory, 0)

    /**
     * Tag 11: the store keeps models by key, the factory creates missing ones, and the extras are
     * copied into every create call made by get.
     */
    constructor(store: ViewModelStore, factory: h1_2, defaultCreationExtras: Extras) {
        type = 11
        first = store
        second = factory
        third = defaultCreationExtras
    }

    /**
     * Uses the owner's own default factory when the owner offers one, otherwise
     * Factories.newInstanceFactory(), plus the owner's default extras.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else Factories.newInstanceFactory(),
        OwnerExtras.defaultExtras(owner)
    )

    constructor(owner: ViewModelStoreOwner, factory: h1_2) : this(owner.viewModelStore, factory, OwnerExtras.defaultExtras(owner))

    /**
     * Tag 25: Defaults.DEFAULT is stored in third alongside the client and component.
     */
    constructor(client: com.braintreepayments.api.q_2?, component: Component?) {
        val defaultValue = Defaults.DEFAULT
        type = 25
        first = client
        second = component
        third = defaultValue
    }

    /**
     * Tag 5 captures resolveResult.value in third at construction; hasChanged later compares
     * against this snapshot by identity and asks parent when they match.
     */
    constructor(resolveResult: ResolveResult, parent: TaggedHolder?) {
        type = 5
        first = resolveResult
        second = parent
        third = resolveResult.value
    }

    /**
     * The marker is ignored; this builds the same tag-20 holder as the two-argument constructor.
     */
    constructor(source: LinkSource?, target: LinkTarget?, marker: Int) : this(source, target)

    /**
     * The callback is built around this holder and stored before addCallback, so all three slots
     * are already set when the host first holds it.
     */
    constructor(host: CallbackHost, component: Component?) {
        type = 29
        first = component
        second = host
        val callback = TypedCallback(1, this)
        third = callback
        host.addCallback(callback)
    }

    /**
     * The slot order differs from the parameter order: name goes to third, entry to first and
     * bytes to second.
     */
    constructor(name: String?, entry: Entry?, bytes: androidx.datastore.preferences.protobuf.h_2?) {
        type = 24
        third = name
        first = entry
        second = bytes
    }

    /**
     * Tag 27: every map method casts first to MapDelegate. second starts as an empty map.
     */
    constructor(delegate: MapDelegate?) {
        type = 27
        second = HashMap<Any?, Any?>()
        Preconditions.checkNotNull(delegate)
        first = delegate
    }

    /**
     * Keeps the event in first and a clone of it in second; clone() fills third with clones of the
     * listed events.
     */
    constructor(event: com.google.android.gms.internal.measurement.b_2) {
        type = 26
        first = event
        second = event.clone()
        third = ArrayList<Any?>()
    }

    constructor(loader: Loader?, callbacks: ConnectivityCallbacks?) {
        type = 17
        first = loader
        second = callbacks
        // Trace: SDK 28 and not blocked gives FixedHardwareBitmapService(true); SDK 25, or any
        // level with HardwareQuirks.blocked set, gives FixedHardwareBitmapService(false).
        val sdk = Build.VERSION.SDK_INT
        // API 26 and 27 get the limited service, later versions the unrestricted one.
        third = if (sdk >= 26 && !HardwareQuirks.blocked) {
            if (sdk != 26 && sdk != 27) FixedHardwareBitmapService(true) else LimitedHardwareBitmapService()
        } else {
            FixedHardwareBitmapService(false)
        }
    }

    /**
     * Tag 0: both statements are built with this holder and the database; insertTags uses the
     * insert statement in second, and getTagsForWorkSpecId queries the database in first.
     */
    constructor(database: Database?) {
        type = 0
        first = database
        second = InsertStatement(this, database, 6)
        third = SharedStatement(this, database, 0)
    }

    /**
     * Tag 16: execute forwards to the SerialExecutor in first, which wraps the given service; the
     * main-looper Handler and the TypedRunnable bound to this holder sit in second and third.
     */
    constructor(service: ExecutorService?) {
        type = 16
        second = Handler(Looper.getMainLooper())
        third = TypedRunnable(0, this)
        first = SerialExecutor(service)
    }

    /**
     * Tag 18: getValueInternal overwrites the FrameInfo in first on each call, and the default
     * getValue returns the value held in third.
     */
    constructor(value: AnimatedValue?) {
        type = 18
        first = FrameInfo()
        third = value
    }

    /**
     * Tag 6 leaves first null, so toString's strength loop is skipped until first is set to a
     * Variable.
     */
    constructor(row: GoalRow?, other: GoalRow?) {
        type = 6
        third = row
        second = other
    }

    constructor(store: ViewModelStore, factory: h1_2, marker: Int) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * Tag 2: getLastKnownLocation reads the LocationManager in second.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        type = 2
        third = TwilightState()
        first = context
        second = locationManager
    }

    /**
     * Tag 7: updateHierarchy fills the list in first, measure reuses the Measure in second, and
     * solveLinearSystem lays out the container in third.
     */
    constructor(container: WidgetContainer?) {
        type = 7
        first = ArrayList<Any?>()
        second = Measure()
        third = container
    }

    constructor(adapter: androidx.viewpager2.adapter.d_2?, fragment: Fragment?, layout: FrameLayout?) {
        type = 13
        third = adapter
        first = fragment
        second = layout
    }

    constructor(source: LinkSource?, target: LinkTarget?) {
        type = 20
        first = source
        second = target
    }

    /**
     * Three parallel arrays of the same length; setSecondRow writes index 1, so size must be at
     * least 2 or that call throws ArrayIndexOutOfBoundsException.
     */
    constructor(size: Int) {
        type = 9
        first = arrayOfNulls<Array<String>>(size)
        second = arrayOfNulls<IntArray>(size)
        third = arrayOfNulls<IntArray>(size)
    }

    /**
     * Loads the shared Measure from the widget, lets the measurer fill in the measured values,
     * copies them back onto the widget, and returns whether the measurer asked for a solver pass.
     */
    fun measure(strategy: Int, widget: Widget, measurer: Measurer): Boolean {
        val measure = second as Measure
        val behaviors = widget.dimensionBehaviors
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        // Cleared before measuring, so the result reflects only this measurer call.
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val horizontalMatch = measure.horizontalBehavior == DimensionBehavior.MATCH_CONSTRAINT
        val verticalMatch = measure.verticalBehavior == DimensionBehavior.MATCH_CONSTRAINT
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val resolved = widget.resolvedMatchConstraintDefault
        // A match-constraint side with a positive ratio and resolved default 4 is measured as
        // FIXED. For example, width MATCH_CONSTRAINT, ratio 1.5 and resolved[0] == 4 give a
        // horizontal FIXED behaviour with the current width as its dimension.
        if (horizontalUseRatio && resolved[0] == 4) {
            measure.horizontalBehavior = DimensionBehavior.FIXED
        }
        if (verticalUseRatio && resolved[1] == 4) {
            measure.verticalBehavior = DimensionBehavior.FIXED
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.baselineDistance = measure.measuredBaseline
        widget.hasBaseline = measure.measuredBaseline > 0
        // Reset to 0 once measuring is done; the Measure object is shared by every call.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    fun options(request: ImageRequest, size: Size): RequestOptions {
        // Keep the requested config only if transformations and hardware allocation both allow it.
        val validForTransformations = request.transformations.isEmpty() ||
            ArrayUtils.contains(BitmapConfigs.VALID_TRANSFORMATION_CONFIGS, request.bitmapConfig)
        // A non-hardware config passes at once. A hardware config also needs isHardwareAllowed and
        // the service's allowHardware for this size.
        val validForHardware = !BitmapUtils.isHardware(request.bitmapConfig) ||
            (isHardwareAllowed(request, request.bitmapConfig) && (third as HardwareBitmapService).allowHardware(size))
        // Example: a hardware config whose target view is attached but not hardware accelerated
        // fails validForHardware, so ARGB_8888 is used instead.
        val config: Bitmap.Config =
            if (validForTransformations && validForHardware) request.bitmapConfig else Bitmap.Config.ARGB_8888
        // While offline, the request's network policy is replaced by the constant 4.
        val networkCachePolicy = if ((second as ConnectivityCallbacks).isOnline) request.networkCachePolicy else 4
        val undefined = SizeDimension.UNDEFINED
        // The request's scale is kept only when both dimensions are defined; if either is
        // UNDEFINED, 2 is used.
        val scale = if (size.width != undefined && size.height != undefined) request.scale else 2
        // RGB_565 is allowed only if the request asks for it, has no transformations, and the
        // chosen config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return RequestOptions(
            request.context,
            config,
            request.colorSpace, size,
            scale,
            RequestUtils.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha, request.diskCacheKey, request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, networkCachePolicy
        )
    }

    /**
     * Runs the previously stored runnable synchronously, then builds a new one for this event,
     * stores it in third so the next call can run it, and posts it at the front of the handler's
     * queue.
     */
    fun postDispatchRunnable(event: q_2?) {
        (third as d1_2?)?.run()
        val runnable = d1_2(first as a0_2, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Builder setter: a null name is rejected here at once, while buildBackendContext reports a
     * name that was never set.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        first = backendName
    }

    /**
     * Stores the id, then pushes it into each plugin's connection store. The state is read under
     * the store's read lock, and the edit is applied after the lock is released. A plugin with a
     * null connector throws, leaving earlier plugins updated and later ones untouched.
     */
    fun setSecondaryId(id: String?) {
        second = id
        for (plugin in third as List<Plugin>) {
            val connector = plugin.connector
                ?: throw UninitializedPropertyAccessException("lateinit property connector has not been initialized")
            val store = connector.store
            val lock = store.lock.readLock()
            lock.lock()
            val state: ConnectionState
            try {
                state = store.state
            } finally {
                lock.unlock()
            }
            val editor = StateEditor(state, store)
            editor.secondaryId = id
            editor.apply()
        }
    }

    /**
     * Writes row 1 of each parallel array; names, values and extraValues stay aligned by index.
     */
    fun setSecondRow(values: IntArray?, extraValues: IntArray?, names: Array<String>?) {
        (first as Array<Array<String>?>)[1] = names
        (second as Array<IntArray?>)[1] = values
        (third as Array<IntArray?>)[1] = extraValues
    }

    /**
     * Wraps the callback in a binder stub, writes it into a parcel obtained from the delegate, and
     * sends transaction 99 without a reply. A RemoteException is rethrown unchecked as
     * RuntimeRemoteException, as in every map method here.
     */
    fun setMapCallback(callback: MapCallback?) {
        try {
            val delegate: BaseProxy = first as MapDelegate
            val stub = MapCallbackStub(callback)
            val data = delegate.obtainData()
            ParcelCodec.writeStrongInterface(data, stub)
            delegate.transactVoid(data, 99)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    /**
     * A null listener writes a null interface; otherwise a stub wraps it. The parcel is sent as
     * transaction 30.
     */
    fun setMapListener(listener: MapListener?) {
        try {
            val stub = listener?.let { MapListenerStub(it) }
            val delegate: BaseProxy = first as MapDelegate
            val data = delegate.obtainData()
            ParcelCodec.writeStrongInterface(data, stub)
            delegate.transactVoid(data, 30)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    /**
     * Builder setter for the property buildBackendContext requires; null throws at once.
     */
    fun setPriority(priority: Priority?) {
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        third = priority
    }

    /**
     * Same flow as setSecondaryId, but stores the id in first and sets primaryId on each plugin's
     * state.
     */
    fun setPrimaryId(id: String?) {
        first = id
        for (plugin in third as List<Plugin>) {
            val connector = plugin.connector
                ?: throw UninitializedPropertyAccessException("lateinit property connector has not been initialized")
            val store = connector.store
            val lock = store.lock.readLock()
            lock.lock()
            val state: ConnectionState
            try {
                state = store.state
            } finally {
                lock.unlock()
            }
            val editor = StateEditor(state, store)
            editor.primaryId = id
            editor.apply()
        }
    }

    /**
     * Zeroes the container's minimums while its width and height are set, then restores them with
     * negatives clamped. For example, a minWidth of -5 becomes 0 and 120 stays 120. Layout then
     * runs on the root in third, with the given pass, not on the argument.
     */
    fun solveLinearSystem(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth: Int = container.minWidth
        val minHeight: Int = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val root = third as WidgetContainer
        root.pass = pass
        root.layout()
    }

    /**
     * Rebuilds the list in first from the direct children that are MATCH_CONSTRAINT in either
     * dimension, then marks the dependency graph for a rebuild.
     */
    fun updateHierarchy(container: WidgetContainer) {
        (first as ArrayList<Any?>).clear()
        val count = container.children.size
        for (i in 0 until count) {
            val widget = container.children[i] as Widget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == DimensionBehavior.MATCH_CONSTRAINT || behaviors[1] == DimensionBehavior.MATCH_CONSTRAINT) {
                (first as ArrayList<Any?>).add(widget)
            }
        }
        container.dependencyGraph.needsRebuild = true
    }

    override fun inputContentInfo(): Any? = null

    /**
     * For tag 12 this slot holds the intent's data uri.
     */
    override fun contentUri(): Uri? = first as Uri?

    override fun requestPermission() {}

    /**
     * Only tag 26 is deep-copied. The new holder is built from a clone of first, and its
     * constructor clones that again into its own second. A clone of each event in third is then
     * appended to the copy's list.
     */
    fun clone(): Any = when (type) {
        26 -> {
            val copy = TaggedHolder((first as com.google.android.gms.internal.measurement.b_2).clone())
            for (event in third as List<com.google.android.gms.internal.measurement.b_2>) {
                (copy.third as MutableList<Any?>).add(event.clone())
            }
            copy
        }
        // The class is not Cloneable.
        else -> throw CloneNotSupportedException()
    }

    override fun linkUri(): Uri? = third as Uri?

    override fun onScrollChange(view: NestedScrollView?) {
        // first and second are passed as the two views whose scroll indicators are updated.
        DialogController.updateScrollIndicators(view, first as View?, second as View?)
    }

    /**
     * Sends the options as a parcelable in transaction 11 and reads a binder from the reply. The
     * reply is recycled once the binder is read. A null binder gives a null marker.
     */
    fun addMarker(options: MarkerOptions?): Marker? {
        try {
            val delegate: BaseProxy = first as MapDelegate
            val data = delegate.obtainData()
            ParcelCodec.writeParcelable(data, options)
            val reply = delegate.transactForReply(data, 11)
            val markerDelegate = MarkerDelegateStub.asInterface(reply.readStrongBinder())
            reply.recycle()
            if (markerDelegate != null) {
                return Marker(markerDelegate)
            }
            return null
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    /**
     * The camera update's wrapped object goes into the parcel, and transaction 5 is sent without a
     * reply.
     */
    fun moveCamera(update: CameraUpdate) {
        try {
            val delegate: BaseProxy = first as MapDelegate
            val wrapped = update.wrapped as ObjectWrapper?
            val data = delegate.obtainData()
            ParcelCodec.writeStrongInterface(data, wrapped)
            delegate.transactVoid(data, 5)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    override fun getDescription(): ClipDescription? = second as ClipDescription?

    fun animateCamera(update: CameraUpdate, callback: CameraCallback?) {
        // Writes the update, then a stub around the callback, in that order, and sends transaction
        // 6.
        try {
            val delegate: BaseProxy = first as MapDelegate
            val wrapped = update.wrapped as ObjectWrapper?
            val stub = CameraCallbackStub(callback)
            val data = delegate.obtainData()
            ParcelCodec.writeStrongInterface(data, wrapped)
            ParcelCodec.writeStrongInterface(data, stub)
            delegate.transactVoid(data, 6)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    /**
     * Gathers the name of each null property into one message, then builds the value only when
     * none is missing.
     */
    fun buildSchedulingConfig(): ConfigValue {
        var missing = if (first as Long? == null) " delta" else ""
        if (second as Long? == null) missing += " maxAllowedDelay"
        if (third as Set<*>? == null) missing = Strings.concat(missing, " flags")
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:" + missing)
        return ConfigValue(first as Long?, second as Long?, third as Set<*>?)
    }

    /**
     * Example: backendName and priority both null give "Missing required properties: backendName
     * priority"; second, the bytes, may stay null.
     */
    fun buildBackendContext(): BackendContext {
        var missing = if (first as String? == null) " backendName" else ""
        if (third as Priority? == null) missing += " priority"
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:" + missing)
        return BackendContext(first as String?, second as ByteArray?, third as Priority?)
    }

    /**
     * Removes the key from the registry's pending map while holding that map's lock, then cancels
     * the future without interrupting it. A null future throws after the removal has already
     * happened.
     */
    override fun onComplete(task: Task?) {
        val registry = first as PendingRegistry
        val key = second as String?
        val future = third as ScheduledFuture<*>?
        synchronized(registry.pending) {
            registry.pending.remove(key)
        }
        future!!.cancel(false)
    }

    fun execute(runnable: Runnable?) {
        (first as SerialExecutor).execute(runnable)
    }

    /**
     * Local and anonymous classes have no canonical name and are rejected. The key is the
     * default-key prefix followed by the canonical name.
     */
    fun <T : ViewModel> get(modelClass: Class<T>): T {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    /**
     * Returns the stored model if it is an instance of the class; if the factory is a j1_2, it
     * gets onRequery first. Otherwise it copies the default extras with the key added and tries
     * create with extras, falling back to the one-argument create on AbstractMethodError. The new
     * model replaces any entry under the key, including one of another class, and the replaced
     * model gets onCleared.
     */
    fun <T : ViewModel> get(modelClass: Class<T>, key: String): T {
        val existing = (first as ViewModelStore).a[key] as ViewModel?
        if (modelClass.isInstance(existing)) {
            val factory = second as h1_2
            if (factory is j1_2) {
                factory.onRequery(existing!!)
            }
            return existing as T
        }
        val extras = MutableExtras(third as Extras)
        extras.set(ViewModelKeys.VIEW_MODEL_KEY, key)
        val viewModel: T = try {
            (second as h1_2).create(modelClass, extras) as T
        } catch (error: AbstractMethodError) {
            (second as h1_2).create(modelClass) as T
        }
        ((first as ViewModelStore).a.put(key, viewModel) as ViewModel?)?.onCleared()
        return viewModel
    }

    /**
     * Transaction 1 with an empty request; the CameraPosition is read from the reply before
     * recycling it.
     */
    fun getCameraPosition(): CameraPosition? {
        try {
            val delegate: BaseProxy = first as MapDelegate
            val reply = delegate.transactForReply(delegate.obtainData(), 1)
            val position = ParcelCodec.readParcelable(reply, CameraPosition.CREATOR) as CameraPosition?
            reply.recycle()
            return position
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    /**
     * Fails like an unset lateinit property when first is null.
     */
    fun getKeyboardActions(): KeyboardActions {
        val actions = first as KeyboardActions?
            ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
        return actions
    }

    /**
     * Returns null when the provider is disabled. Any exception, such as a SecurityException from
     * missing location permission or the null check on provider, is logged and also gives null.
     */
    fun getLastKnownLocation(provider: String?): Location? {
        try {
            if ((second as LocationManager).isProviderEnabled(provider!!)) {
                return (second as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e1: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e1)
        }
        return null
    }

    /**
     * Transaction 26 returns a binder. A local object that already implements ProjectionDelegate
     * is used directly; otherwise a proxy is wrapped around the binder. A null binder gives a null
     * projection inside the result.
     */
    fun getProjection(): TypeTagged {
        try {
            val delegate: BaseProxy = first as MapDelegate
            val reply = delegate.transactForReply(delegate.obtainData(), 26)
            val binder = reply.readStrongBinder()
            val projection: ProjectionDelegate? = if (binder == null) {
                null
            } else {
                val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate")
                if (local is ProjectionDelegate) local else ProjectionDelegate(binder)
            }
            reply.recycle()
            return TypeTagged(24, projection)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    /**
     * A null id binds SQL NULL, and "= NULL" matches no row, so the result is an empty list. The
     * cursor is closed and the query released even if reading fails.
     */
    fun getTagsForWorkSpecId(id: String?): ArrayList<String?> {
        val query = Query.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        (first as Database).assertNotSuspendingTransaction()
        val cursor: Cursor = DbQueries.query(first as Database, query, false)
        try {
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return tags
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Tag 6 prints the nine strength entries of the Variable in first, then the variable itself.
     * Tag 12 prints only the non-null parts; for example, an action of VIEW alone gives
     * "NavDeepLinkRequest{ action=VIEW }".
     */
    override fun toString(): String = when (type) {
        6 -> {
            var text = "[ "
            if (first as Variable? != null) {
                for (i in 0 until 9) {
                    text = StartBuilder.from(text).append((first as Variable).strengthVector[i]).append(" ").toString()
                }
            }
            Concat.withSuffix(text, "] ").append(first as Variable?).toString()
        }
        12 -> {
            val builder = StringBuilder("NavDeepLinkRequest{")
            if (first as Uri? != null) {
                builder.append(" uri=")
                builder.append(first.toString())
            }
            if (second as String? != null) {
                builder.append(" action=")
                builder.append(second as String)
            }
            if (third as String? != null) {
                builder.append(" mimetype=")
                builder.append(third as String)
            }
            builder.append(" }").toString()
        }
        else -> super.toString()
    }

    /**
     * Transaction 25 runs only on the first call. A null binder is cached too, as a box holding
     * null, so it is not asked for again.
     */
    fun getUiSettings(): TypeTaggedBox {
        try {
            // Created on first use and cached afterwards.
            if (third as TypeTaggedBox? == null) {
                val delegate: BaseProxy = first as MapDelegate
                val reply = delegate.transactForReply(delegate.obtainData(), 25)
                val binder = reply.readStrongBinder()
                val settings: UiSettingsDelegate? = if (binder == null) {
                    null
                } else {
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate")
                    if (local is UiSettingsDelegate) local else UiSettingsDelegate(binder)
                }
                reply.recycle()
                third = TypeTaggedBox(19, settings)
            }
            return third as TypeTaggedBox
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    /**
     * The default ignores frameInfo and returns the value in third; subclasses may override it to
     * interpolate.
     */
    open fun getValue(frameInfo: FrameInfo?): Any? = third

    fun getValueInternal(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        // The same FrameInfo object is overwritten on each call, so an override of getValue must
        // not keep it past the call.
        val frameInfo = first as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return getValue(frameInfo)
    }

    /**
     * Each tag is inserted in its own transaction, so a failure on one tag leaves the earlier tags
     * stored.
     */
    fun insertTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            (first as Database).assertNotSuspendingTransaction()
            (first as Database).beginTransaction()
            try {
                (second as InsertAdapter).insert(workTag)
                (first as Database).setTransactionSuccessful()
            } finally {
                (first as Database).endTransaction()
            }
        }
    }

    /** True when the value differs from the one captured at construction, or the parent reports a change. */
    fun hasChanged(): Boolean {
        // The comparison is by identity, so an equal but distinct value counts as changed.
        // Otherwise the check recurses up the parent chain.
        if ((first as ValueState).value === third) {
            val parent = second as TaggedHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * Shared mutable holder slot.
         */
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            var drawable: Drawable?
            if (throwable is NullRequestDataException) {
                // Prefer the fallback drawable, then the error drawable.
                val fallback = request.defaults.fallback
                drawable = RequestUtils.getDrawableCompat(request, request.fallbackDrawable, request.fallbackResId, fallback)
                if (drawable == null) {
                    val error = request.defaults.error
                    drawable = RequestUtils.getDrawableCompat(request, request.errorDrawable, request.errorResId, error)
                }
            } else {
                // Errors other than null request data use only the error drawable.
                val error = request.defaults.error
                drawable = RequestUtils.getDrawableCompat(request, request.errorDrawable, request.errorResId, error)
            }
            // The drawable may be null when neither source resolves.
            return ErrorResult(drawable, request, throwable)
        }

        @JvmStatic
        fun isHardwareAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            // Non-hardware configs are always allowed. Otherwise the request's allowHardware flag
            // must be set.
            if (!BitmapUtils.isHardware(config)) {
                return true
            }
            if (!request.allowHardware) {
                return false
            }
            val target = request.target
            if (target is GenericViewTarget<*>) {
                val view = target.view
                // An attached view drawn without hardware acceleration rules out a hardware config.
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            // Other target types, and views not attached to a window, do not block a hardware
            // config.
            return true
        }
    }
}
