/*
 * On run, casts a stored target and argument according to kind and performs one deferred action.
 * The kinds cover serial-executor hand-off, keyboard display, view tagging, fragment and
 * WorkManager future plumbing, a CAPTCHA launch, the map sheet offset, a banner reveal, email
 * prompt focus and discover-row removal. Nothing is checked at construction, so a wrong target and
 * argument pair fails its cast only when run is called, on whatever thread runs the runnable. Any
 * kind without its own branch reaches the discover-row removal in else.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.a2_2
import androidx.fragment.app.i_2
import androidx.fragment.app.j_2
import androidx.fragment.app.w0_2
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker

import co.datadome.sdk.CaptchaActivity
import co.datadome.sdk.DataDomeUtils

import com.adyen.checkout.components.api.LogoConnectionTask
import com.adyen.checkout.components.base.BasePaymentComponent
import com.adyen.checkout.components.base.OutputData
import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem

import app.banner.VoucherBanner
import app.binding.EmailDialogBinding
import app.binding.MainContentBinding
import broadcast.LocalBroadcasts
import constraints.ConstraintListener
import discover.BucketRowView
import app.discover2.DiscoverRowView
import app.sdk.features.GridLayoutUtils
import foreground.ForegroundTask
import futures.CancelledState
import futures.SettableResult
import handlers.AnimationEndAction
import handlers.CaptchaResultReceiver
import handlers.SdkEvent
import invalidation.InvalidationClient
import keyboard.KeyboardController
import listenable.CallbackFuture
import maps.MapAdapter
import picker.LocationPickerSheet
import picker.OffsetAnimationListener
import profile.AsyncHandlers
import profile.ProfileWriteTask
import results.RetryResult
import app.order4.AppSettings2
import trackers.StateTracker
import transition.ViewTagTransition
import work.WorkerRunner
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Random

/** Runnable wrapping one of several deferred actions, selected by [kind]. */
// Kinds 18 (the tracking link's redirect), 20 (the item view's reload), 22 (the parcel tab's error), 23, 26 (the phone prompt's focus), 27 and 28 (a discover carousel's and rating row's removal) are built in src/main/java/app/ui/callbacks/TaskRunnable.kt.
class TaskRunnable : Runnable {
    /**
     * Fixed at construction. The two-argument constructor always sets it to 10.
     */
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    // Constructor for SerialExecutor-style runnable wrapper
    constructor(target: SerialExecutor, argument: Runnable) {
        // Kind 10 runs the task and then hands control back to the executor, as kind 0 does.
        kind = 10
        this.target = target
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val c = target
        val d = argument
        when (kind) {
            0 -> {
                val executor = c as SerialExecutor
                val task = d as Runnable
                // runNext sits in finally, so the executor moves on to its next task even when
                // this one throws. Without it, one failing task would stop the queue from
                // advancing.
                try {
                    task.run()
                } finally {
                    executor.runNext()
                }
            }
            1 -> {
                val callback = c as androidx.biometric.o_2
                val fragment = d as androidx.biometric.t_2
                val viewModel = callback.b
                // viewModel.b is created once when null and reused by later runs, then U receives
                // the fragment.
                if (viewModel.b == null) {
                    viewModel.b = androidx.biometric.x_2()
                }
                viewModel.b!!.U(fragment)
            }
            2 -> {
                val imm = c as InputMethodManager
                val controller = d as KeyboardController
                // A flags value of 0 requests the keyboard with no extra flags.
                imm.showSoftInput(controller.view, 0)
            }
            3 -> {
                val transition = c as ViewTagTransition
                val views = d as Array<View>
                // -1 marks a tag id as unused. Setting runs before clearing, so if both ids are
                // the same, the tag ends up null.
                if (transition.setsTag != -1) {
                    for (view in views) {
                        // nanoTime is read again for each view, so each view stores its own
                        // reading.
                        view.setTag(transition.setsTag, System.nanoTime())
                    }
                }
                if (transition.clearsTag != -1) {
                    for (view in views) {
                        view.setTag(transition.clearsTag, null)
                    }
                }
            }
            4 -> {
                val binder = c as GridLayoutUtils
                binder.applyTypeface(d as Typeface)
            }
            5 -> {
                val transitionInfo: i_2 = c as j_2
                val operation = d as a2_2
                transitionInfo.a()
                if (w0_2.K(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
            }
            7 -> {
                val reason = c as String
                val policyViolation = d as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + reason, policyViolation)
                // It logs first and then throws the violation itself, so the failure happens on
                // the thread that runs this runnable.
                throw policyViolation
            }
            8 -> {
                val profileInstaller = c as ProfileInstallerInitializer
                val context = d as Context
                // API 28 and above get the handler from AsyncHandlers.createAsync, and earlier
                // versions get a plain main-looper handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlers.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // max(1000, 1) is 1000, so nextInt yields 0 to 999 and the write is posted 5000 to
                // 5999 ms later. For example, a draw of 420 gives 5420 ms.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ProfileWriteTask(context, 0), (delay + 5000).toLong())
            }
            9 -> {
                val client = c as InvalidationClient
                val tables = d as Array<String>
                val tracker = client.tracker
                // The names are copied, so later changes to the caller's array cannot affect this
                // notification.
                val tableNames = tables.copyOf()
                // Iteration holds the map's lock, so code that also synchronizes on it cannot
                // change the map mid-loop.
                synchronized(tracker.observerMap) {
                    for ((observer, wrapper) in tracker.observerMap) {
                        // Excluded observers are skipped, and the rest all receive the same copied
                        // names.
                        if (!observer.isExcluded()) {
                            wrapper.notifyByTableNames(tableNames)
                        }
                    }
                }
            }
            10 -> {
                val executor = c as SerialExecutor
                val task = d as Runnable
                try {
                    task.run()
                } finally {
                    executor.runNext()
                }
            }
            11 -> {
                val workerRunner = c as WorkerRunner
                val future = d as CallbackFuture<*>
                // If the worker's result future already holds a cancelled state, the callback
                // future is cancelled with interruption. Otherwise nothing happens.
                if (workerRunner.futureResult.value is CancelledState) {
                    future.cancel(true)
                }
            }
            12 -> {
                val listeners = c as List<*>
                val tracker = d as StateTracker<Any?>
                for (listener in listeners) {
                    listener as ConstraintListener<Any?>
                    // The tracker's state is read for each listener, stored as currentValue, and
                    // then passed to updateCallback.
                    val state = tracker.currentState
                    listener.currentValue = state
                    listener.updateCallback(listener.callback, state)
                }
            }
            13 -> {
                val foregroundTask = c as ForegroundTask
                val resultFuture = d as SettableResult<Any?>
                // A cancelled foreground future cancels the result. Otherwise the result is set to
                // follow the future returned by the worker's startAsync.
                if (foregroundTask.future.value is CancelledState) {
                    resultFuture.cancel(true)
                } else {
                    resultFuture.setFuture(foregroundTask.worker.startAsync())
                }
            }
            14 -> {
                val worker = c as ConstraintTrackingWorker
                val workerFuture = d as CallbackFuture<Nothing>
                // Holding the lock on g keeps the check of h and the write to i together. A true h
                // completes i with a RetryResult, and otherwise i is set from workerFuture.
                synchronized(worker.g) {
                    if (worker.h) {
                        worker.i.set(RetryResult())
                    } else {
                        worker.i.setFuture(workerFuture)
                    }
                }
            }
            15 -> {
                val handshake = c as co.datadome.sdk.d_2
                val captchaUrl = d as String
                val application = handshake.b.get() as Application?
                if (application != null && application.baseContext != null) {
                    val appContext = application.applicationContext
                    val cookieValue = DataDomeUtils.parseCookieValue(handshake.g())
                    val intent = Intent()
                    intent.setClass(appContext, CaptchaActivity::class.java)
                    intent.addFlags(276824064)
                    intent.putExtra("cookie", cookieValue)
                    intent.putExtra("captcha_url", captchaUrl)
                    intent.putExtra("backBehaviour", handshake.a)
                    if (handshake.k) {
                        val cookieHeaders = handshake.l
                        // Cookie headers and the isSfcc flag are added only when k is true and the
                        // list has at least one entry.
                        if (cookieHeaders != null && cookieHeaders.size > 0) {
                            intent.putStringArrayListExtra("cookieHeaders", cookieHeaders)
                            intent.putExtra("isSfcc", handshake.k)
                        }
                    }
                    val intentFilter = IntentFilter("co.datadome.sdk.CAPTCHA_RESULT")
                    // Any receiver from an earlier run is unregistered before being replaced, so
                    // at most one receiver from this object listens for the result action.
                    if (handshake.p != null) {
                        LocalBroadcasts.getInstance(appContext).unregisterReceiver(handshake.p!!)
                    }
                    handshake.p = CaptchaResultReceiver(handshake, handshake.g)
                    // The receiver is registered before the activity starts, so it is already
                    // listening when any result broadcast is sent.
                    LocalBroadcasts.getInstance(appContext).registerReceiver(handshake.p!!, intentFilter)
                    appContext.startActivity(intent)
                } else {
                    Log.e("DataDome", "Failed to display a DataDome CAPTCHA due to an unexpected null application context. A non-null application instance must be provided when the SDK is initialized.")
                    if (handshake.g != null) {
                        handshake.logEvent(SdkEvent.NULL_CONTEXT.toLogEvent("sdk"))
                        handshake.g.onError(504, "Empty application context.")
                    }
                }
            }
            16 -> {
                LogoConnectionTask.c(c as LogoConnectionTask, d as BitmapDrawable?)
            }
            17 -> {
                BasePaymentComponent.b(c as BasePaymentComponent<*, *, *, *>, d as OutputData)
            }
            19 -> {
                val viewModel = c as SeltaRiaItemViewModel
                viewModel.updateItem(d as SeltaRiaItem)
            }
            21 -> {
                val mapDisplay = c as LocationPickerSheet
                val map = d as MapAdapter
                val sheet = mapDisplay.bottomSheetBehavior!!
                val distanceTop = sheet.A()
                val viewBinding = mapDisplay.binding
                // For example, a value of 900 from A() and a 120 px top bar give 780, which is
                // both the end of the button animation and the overlay offset.
                val distanceToBottom = distanceTop - viewBinding.topBar.height

                val myLocationParams = viewBinding.myLocationButton.layoutParams as ConstraintLayout.LayoutParams
                val distanceTopBottom = intArrayOf(0, distanceToBottom)
                // Animates from 0 to that distance over 200 ms. OffsetAnimationListener receives
                // each step together with the button's layout params.
                val distanceAnimator = ValueAnimator.ofInt(*distanceTopBottom)
                distanceAnimator.addUpdateListener(OffsetAnimationListener(mapDisplay, distanceAnimator, myLocationParams))
                distanceAnimator.duration = 200
                distanceAnimator.start()

                val overlayView = viewBinding.overlay as LocationPickerOverlay
                // The offset is set before the map, so the overlay already has its offset when it
                // receives the map.
                overlayView.setOffset(distanceToBottom)
                overlayView.setMap(map)
            }
            24 -> {
                val previewBinding = c as MainContentBinding
                val banner = d as VoucherBanner
                // Clears any view Animation on the banner before the property animations below
                // start.
                previewBinding.alertBanner.clearAnimation()
                val actionPreviewView = previewBinding.actionPreview
                // The banner always slides to translationY 0, and the scroll view and fade image
                // join it only when the banner is expanded.
                arrayListOf<View>(previewBinding.alertBanner).also { list ->
                    if (banner.isExpanded) {
                        list.add(actionPreviewView.scrollView)
                        list.add(actionPreviewView.fadeImage)
                    }
                }.forEach {
                    it.animate().translationY(0f).setInterpolator(LinearInterpolator()).setDuration(400).start()
                }

                // The fade to alpha 1 includes the content container only when the banner is
                // expanded. Every view in the list gets its own AnimationEndAction(1).
                arrayListOf<View>(previewBinding.alertBanner).also { list ->
                    if (banner.isExpanded) list.add(actionPreviewView.contentContainer)
                }.forEach {
                    it.animate().alpha(1f).setInterpolator(LinearInterpolator()).setDuration(400).withEndAction(AnimationEndAction(1)).start()
                }

                // These three views are hidden in both states. The expanded state then centres the
                // title and shows the content, the scroll view and the fade image.
                actionPreviewView.placeholderView.setVisibility(View.GONE)
                actionPreviewView.leftIcon.setVisibility(View.GONE)
                actionPreviewView.rightIcon.setVisibility(View.GONE)
                if (banner.isExpanded) {
                    (actionPreviewView.titleView as TextView).gravity = Gravity.CENTER
                    actionPreviewView.contentContainer.setVisibility(View.VISIBLE)
                    actionPreviewView.scrollView.setVisibility(View.VISIBLE)
                    actionPreviewView.fadeImage.setVisibility(View.VISIBLE)
                    actionPreviewView.scrollView.alpha = 1f
                }
                // Only an expanded banner records that it has been shown.
                if (banner.isExpanded) AppSettings2.setBannerShown(true)
            }
            25 -> {
                val binding = c as EmailDialogBinding
                val fragment = d as EmailPromptFragment
                // Focusable-in-touch-mode must be on before requestFocus, or the request is
                // refused while the device is in touch mode.
                binding.emailInput.isFocusableInTouchMode = true
                binding.hintText.text = fragment.getString(R.string.postpurchase_email_promt_hint)
                binding.emailInput.requestFocus()
                val inputMethodManager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // This runs after focus is requested, so the keyboard targets emailInput.
                // SHOW_IMPLICIT marks the request as not made explicitly by the user.
                inputMethodManager.showSoftInput(binding.emailInput, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                val view = c as DiscoverRowView
                val discoverAdapter = d as feed.DiscoverAdapter
                // When no row of that bucket type exists, the index is -1 and nothing is removed,
                // but rowListener is still called with true.
                val itemPosition = discoverAdapter.indexOfBucketType((view as BucketRowView).bucket)
                if (itemPosition != -1) {
                    discoverAdapter.items.removeAt(itemPosition)
                    // notifyItemRemoved uses the same index as removeAt, so the adapter's list and
                    // the RecyclerView stay in step for that one row.
                    discoverAdapter.notifyItemRemoved(itemPosition)
                }
                val listener = discoverAdapter.rowListener
                listener?.accept(true)
            }
        }
    }
}
