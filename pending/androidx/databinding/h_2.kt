package androidx.databinding

import android.Manifest
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.DeadObjectException
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.i0_2
import androidx.lifecycle.y_2

import a0.Stubs
import bh.BaseProxy
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import e3.Insets
import ei.BottomSheetDialog
import ei.EdgeToEdgeCallback
import fh.LocationApi
import fh.LocationClientImpl
import fh.LocationListenerStub
import fh.LocationService
import fh.ParcelWriter
import fh.SettingsCallback
import app.ui.callbacks.AppCompatDelegateImpl
import hd.Coordinates
import kd.LocationCallbackAdapter
import kh.LocationSettingsRequest
import m3.ObjectsCompat
import m4.LoaderCallbacks
import mg.SignInLoader
import n3.OnApplyWindowInsetsListener
import n3.ViewCompat
import n3.ViewCompatImpl
import n3.WindowInsetsCompat
import na.WebViewHost
import ni.ScrimInsetsFrameLayout
import app.ui3.SnackbarHelper
import qg.ApiClients
import qg.ListenerHolder
import qg.ListenerNotifier
import qg.RemoteCall
import rg.AnyClient
import rg.BaseGmsClient
import sg.ListenerStub
import v.AnimationVector
import v.Animations
import v.FloatAnimationSpec
import v.FloatSpringSpec
import vh.TaskCompletionSource
import xi.BaseTransientBottomBar
import xn.Flow
import xn.FlowCollector
import app.postpurchase.listeners.PermissionResultBlock
import app.order4.AppSettings2
import app.order4.Checks
import yn.SafeCollector
import z2.LayoutParams

import java.lang.ref.ReferenceQueue

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared callback implementation; [kind] selects the behaviour applied to [target]. */
class h_2 : d_2, LoaderCallbacks, RemoteCall, ListenerNotifier, OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?>, Animations, Flow<Any?> {

    /**
     * Chooses the branch in every overridden callback; each constructor fixes it, so one instance
     * serves exactly one role for its whole life.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type depends on kind and on the interface being called, and every method casts
     * it without checking, so a mismatched pair fails with ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // Wraps this reference in a weak listener registered with the binding
    constructor(binding: i_2, queue: ReferenceQueue<i_2>, kind: Int) {
        this.kind = kind
        // Both branches build the same j_2 from the binding, this instance and the queue, so kind
        // only matters to the later dispatch.
        target = if (kind != 1) j_2(binding, this, queue) else j_2(binding, this, queue)
    }

    constructor(target: Any?) {
        kind = 2
        this.target = target
    }

    constructor(stub: ListenerStub, kind: Int) {
        this.kind = kind
        target = stub
    }

    // One spring spec per dimension of the vector
    constructor(dampingRatio: Float, stiffness: Float, vector: AnimationVector) {
        kind = 0
        // One spring spec per vector dimension, in index order, so get(i) returns the spec for
        // dimension i. A vector of size 0 gives an empty list, and any get then throws.
        target = (0 until vector.b()).map { FloatSpringSpec(dampingRatio, stiffness, vector.a(it)) }
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 1
        // The same spec serves every index.
        target = FloatSpringSpec(dampingRatio, stiffness, 0.01f)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> handleActivityResult(result as ActivityResult)
            1 -> onPermissionResult(result as Boolean)
            2 -> handleActivityResult(result as ActivityResult)
            3 -> onPermissionResult(result as Boolean)
            4 -> handleActivityResult(result as ActivityResult)
            5 -> handleActivityResult(result as ActivityResult)
            6 -> handleActivityResult(result as ActivityResult)
            else -> onPermissionResult(result as Boolean)
        }
    }

    override fun b(value: Any?) {
        when (kind) {
            0 -> {
                Stubs.unsupported(value)
                // Every kind ends the same way: the call is handed to Stubs and then always
                // throws.
                throw NullPointerException()
            }
            else -> {
                Stubs.unsupported(value)
                throw NullPointerException()
            }
        }
    }

    override fun c(insets: WindowInsetsCompat, view: View): WindowInsetsCompat {
        // Kept before the branch because kinds 1 and 4 query the underlying implementation rather
        // than the wrapper.
        val impl = insets.a
        return when (kind) {
            0 -> {
                val top = insets.g()
                // When the delegate reports a different top inset, only the top is replaced; left,
                // right and bottom pass through unchanged.
                val guardTop = (target as AppCompatDelegateImpl).M(insets, null)
                ViewCompat.m(
                    if (top != guardTop) insets.i(insets.e(), guardTop, insets.f(), insets.d()) else insets,
                    view
                )
            }
            1 -> {
                val layout = target as CoordinatorLayout
                // Equal insets are ignored, which skips the redraw flag update and the layout
                // request on repeated dispatches.
                if (!ObjectsCompat.equals(layout.o, insets)) {
                    layout.o = insets
                    val hasTopInset = insets.g() > 0
                    layout.p = hasTopInset
                    // Drawing stays enabled while there is a top inset or a background to paint.
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    // The loop only breaks and has no effect on state; the layout request below
                    // runs either way.
                    if (!impl.n()) {
                        for (i in 0 until layout.childCount) {
                            val child = layout.getChildAt(i)
                            if (ViewCompatImpl.getFitsSystemWindows(child) &&
                                (child.layoutParams as LayoutParams).a != null && impl.n()
                            ) {
                                break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                insets
            }
            2 -> {
                val layout = target as AppBarLayout
                // Insets are kept only while the layout fits system windows; otherwise the stored
                // value is cleared to null.
                val newInsets = if (ViewCompatImpl.getFitsSystemWindows(layout)) insets else null
                if (!ObjectsCompat.equals(layout.h, newInsets)) {
                    layout.h = newInsets
                    layout.setWillNotDraw(!(layout.w != null && layout.topInset > 0))
                    layout.requestLayout()
                }
                insets
            }
            3 -> {
                val dialog = target as BottomSheetDialog
                val previous = dialog.n
                // The previous edge-to-edge callback is removed first, so at most one created here
                // stays registered per dialog.
                if (previous != null) {
                    dialog.g.W.remove(previous)
                }
                val callback = EdgeToEdgeCallback(dialog.j, insets)
                dialog.n = callback
                callback.e(dialog.window)
                val callbacks = dialog.g.W
                // The contains check keeps the list free of duplicates when the same callback is
                // already present.
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
                insets
            }
            4 -> {
                val frame = target as ScrimInsetsFrameLayout
                if (frame.c == null) {
                    // The rect is allocated on first use and then reused for later inset passes.
                    frame.c = Rect()
                }
                frame.c?.set(insets.e(), insets.g(), insets.f(), insets.d())
                val presenter = (frame as NavigationView).j
                val top = insets.g()
                // Header padding is recomputed only when the top inset changes. It gets the inset
                // only while the menu has no children and the presenter flag x is set, and 0
                // otherwise.
                if (presenter.z != top) {
                    presenter.z = top
                    val headerTop = if (presenter.c.childCount == 0 && presenter.x) presenter.z else 0
                    val header = presenter.b
                    header.setPadding(0, headerTop, 0, header.paddingBottom)
                }
                val header = presenter.b
                // Bottom padding follows the bottom inset on every pass, whether or not the top
                // inset changed.
                header.setPadding(0, header.paddingTop, 0, insets.d())
                ViewCompat.b(insets, presenter.c)
                // Scrim drawing is disabled when the insets are empty or no scrim drawable is set.
                frame.setWillNotDraw(impl.k().equals(Insets.e) || frame.b == null)
                ViewCompatImpl.requestApplyInsets(frame)
                // This branch alone returns the result of impl.c() instead of passing the insets
                // through.
                impl.c()
            }
            else -> {
                val bar = target as BaseTransientBottomBar
                // Bottom, left and right insets are stored before e() runs, so it sees the new
                // values; the top inset is ignored.
                bar.m = insets.d()
                bar.n = insets.e()
                bar.o = insets.f()
                bar.e()
                insets
            }
        }
    }

    override fun d(owner: i0_2) {
        when (kind) {
            0 -> {
                Stubs.unsupportedOwner(owner)
                throw NullPointerException()
            }
            else -> {
                Stubs.unsupportedOwner(owner)
                throw NullPointerException()
            }
        }
    }

    /** Sends the location settings request to the location service. */
    @Throws(DeadObjectException::class)
    override fun f(client: AnyClient, completion: Any?) {
        // The request is cast nullable so that checkArgument below reports a clear message instead
        // of failing on the cast.
        val request = target as LocationSettingsRequest?
        val gmsClient: BaseGmsClient = client as LocationClientImpl
        val taskSource = completion as TaskCompletionSource<*>
        Checks.checkArgument("locationSettingsRequest can't be null", request != null)
        val service: BaseProxy = gmsClient.p() as LocationService
        val callback = SettingsCallback(taskSource)
        val parcel = service.obtainRequestParcel()
        ParcelWriter.writeTyped(parcel, request)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        // Transaction code 63 is a one-way call, so the outcome comes back only through the
        // callback, which completes the task source.
        service.transactOneway(parcel, 63)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                for (item in target as Iterable<*>) {
                    collector.emit(item)
                }
            }
            1 -> collector.emit(target)
            else -> {
                // The user block runs inside SafeCollector, and finally releases it even when the
                // block or the collector throws or is cancelled.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }

    override fun j(owner: y_2) {}

    override fun k(): SignInLoader {
        return SignInLoader(target as SignInHubActivity, ApiClients.all())
    }

    override fun l() {}

    override fun m(data: Any?) {
        val activity = target as SignInHubActivity
        activity.setResult(activity.q, activity.r)
        activity.finish()
    }

    override fun get(index: Int): FloatAnimationSpec {
        return when (kind) {
            0 -> (target as List<*>)[index] as FloatSpringSpec
            1 -> target as FloatSpringSpec
            else -> target as FloatAnimationSpec
        }
    }

    override fun notifyListener(listener: Any?) {
        when (kind) {
            1 -> {
                val registration = (target as LocationListenerStub).registration
                // The registration is marked inactive and its key read under one lock, so a
                // concurrent delivery sees either both changes or neither. The unregister call
                // itself runs outside the lock.
                val key = synchronized(registration) {
                    registration.active = false
                    (registration.holder as ListenerHolder).c
                }
                if (key != null) {
                    (registration.api as LocationApi).unregisterListener(key, 2441)
                }
            }
            2 -> {
                val callback = listener as LocationCallbackAdapter
                val result = target as LocationResult
                // With no pending request the result is dropped.
                val request = callback.owner.pendingRequest ?: return

                // Only the newest location counts, the last one in the list. An empty list resumes
                // nothing and leaves updates running.
                val lastLoc = result.b.let { list ->
                    if (list.size == 0) null else list[list.size - 1] as Location
                }

                if (lastLoc != null) {
                    val provider = request.provider
                    provider.updates.stop()
                    provider.lastLocation = Coordinates(lastLoc.latitude, lastLoc.longitude)
                    val continuation = request.continuation
                    // The continuation resumes only while b() holds, which guards against resuming
                    // twice when a late callback arrives.
                    if (continuation.b()) {
                        continuation.resumeWith(Result.success(provider.lastLocation))
                    }
                }
            }
            else -> {
                val callback = listener as LocationCallbackAdapter
                val availability = target as LocationAvailability
                val request = callback.owner.pendingRequest ?: return
                // An availability code of 1000 or more ends the wait: updates stop and the caller
                // receives null in place of coordinates.
                if (availability.e >= 1000) {
                    request.provider.updates.stop()
                    val continuation = request.continuation
                    if (continuation.b()) {
                        continuation.resumeWith(Result.success(null))
                    }
                }
            }
        }
    }

    fun handleActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // A result code of -1 is Activity.RESULT_OK.
                if (result.resultCode == -1) {
                    (target as ServerMessageActivity).finish()
                }
            }
            2 -> {
                if (result.resultCode == -1) {
                    val callback = (target as WebViewHost).filePathCallback
                    if (callback != null) {
                        val data = result.data
                        // If data is null the URI is parsed from a null string. The cancel branch
                        // passes null so the WebView can release its chooser.
                        val uri = Uri.parse(data?.dataString)
                        callback.onReceiveValue(arrayOf(uri))
                    }
                } else {
                    (target as WebViewHost).filePathCallback?.onReceiveValue(null)
                }
            }
            4 -> {
                val code = result.resultCode
                val data = result.data
                // Code 123 falls through to the state update like 130 and 131. Code 128 updates
                // the rating only, and any other code does nothing.
                if (code != 123) {
                    if (code == 128) {
                        if (data != null) {
                            val activity = target as OrderListActivity
                            if (data.hasExtra("orderId")) {
                                val orderId = data.getStringExtra("orderId")
                                val rating = data.getIntExtra("ORDER_RATING", 0)
                                if (orderId != null) {
                                    activity.adapter.updateOrder(orderId, rating)
                                }
                            }
                        }
                        return
                    }
                    if (code != 130 && code != 131) {
                        return
                    }
                }
                if (data != null) {
                    val activity = target as OrderListActivity
                    if (data.hasExtra("orderId")) {
                        val orderId = data.getStringExtra("orderId")
                        // This cast throws if orderState is missing, and the !! throws if orderId
                        // was present but null.
                        val state = data.getSerializableExtra("orderState") as OrderState
                        activity.adapter.updateOrder(orderId!!, state = state)
                    }
                }
            }
            5 -> {
                // Kinds 5 and 6 react only to result code 1338 and show the same success snackbar
                // on different activities.
                if (result.resultCode == 1338) {
                    val activity = target as LegalActivity
                    val snackbar = SnackbarHelper(activity)
                    snackbar.setMessage(R.string.privacy_request_data_snackbar_success)
                    snackbar.activity = activity
                    snackbar.show()
                }
            }
            else -> {
                if (result.resultCode == 1338) {
                    val activity = target as ProfileActivity
                    val snackbar = SnackbarHelper(activity)
                    snackbar.setMessage(R.string.privacy_request_data_snackbar_success)
                    snackbar.activity = activity
                    snackbar.show()
                }
            }
        }
    }

    /** Records a permanent denial of the notification permission, then updates the target. */
    fun onPermissionResult(granted: Boolean?) {
        when (kind) {
            1 -> {
                // Denial without a rationale to show counts as permanent and is saved. A null
                // result throws at the !! in every kind.
                if (!granted!! &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        target as OptInActivity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    AppSettings2.appsettings
                        .edit()
                        .putBoolean("notificationPermissionPermanentlyDenied", true)
                        .apply()
                }
                val model = (target as OptInActivity).viewModel
                // The preference is stored for both outcomes; only the permanent-denial flag is
                // conditional.
                model.userRepository.currentUser().setWantsPushNotifications(granted)
                model.preferences.notifications.setEnabled(granted)
                model.proceed()
            }
            3 -> {
                if (!granted!! &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        (target as NotificationExplanationFragment).requireActivity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    AppSettings2.appsettings
                        .edit()
                        .putBoolean("notificationPermissionPermanentlyDenied", true)
                        .apply()
                }
                val fragment = target as NotificationExplanationFragment
                val viewModel = fragment.viewModel
                @Suppress("UNCHECKED_CAST")
                k3_2.M(viewModel).launch(
                    block = PermissionResultBlock(viewModel, granted, null) as suspend CoroutineScope.() -> Unit
                )
                // The explanation is hidden only after a grant.
                if (granted) {
                    fragment.postPurchaseViewModel.showNotificationExplanation(false)
                }
            }
            else -> {
                if (!granted!! &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        target as NotificationSettingsActivity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    AppSettings2.appsettings
                        .edit()
                        .putBoolean("notificationPermissionPermanentlyDenied", true)
                        .apply()
                }
                (target as NotificationSettingsActivity).refreshNotificationSettings()
            }
        }
    }
}
