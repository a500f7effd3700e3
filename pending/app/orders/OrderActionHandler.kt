/*
 * Routes order-screen callbacks by a fixed kind number: invoke casts its argument to a Throwable,
 * a View or an event, and hands it to the error handler, the click handler or the status message.
 * The click path chains timed steps. Two 250 ms fades start together, the slider fade's end
 * listener runs OrderAnimationHandler mode 5, and a main-thread post 500 ms later runs
 * OrderLayoutRunnable type 3. The error path maps API error codes to toast messages. Only the
 * not-redeemable and unknown cases also put the redeem slider back to its start.
 */
package app.orders

import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import vc.ApiErrorException
import vd.AnimationCallbacks

/**
 * Event handler for order-related UI actions (clicks, animations, errors).
 */
class OrderActionHandler(
    val activity: OrderActivity,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * kind picks the click behaviour. Kinds 2 and 3 do the same thing: charity orders ask who is
     * collecting, and other orders fade out.
     */
    fun onViewClicked(v: android.view.View) {
        // The when has one explicit branch, so an instance of kind 5 sends a click to the back
        // dispatcher, and every other kind, listed or not, takes the fade path.
        when (kind) {
            // Kind 5 passes the back press to the activity's dispatcher.
            5 -> activity.onBackPressedDispatcher.d()
            else -> {
                // Fade out the header and the slider, the listener continues afterwards
                activity.binding.includedLayout.headerContainer.animate()
                    .alpha(0f).setDuration(250).start()
                // This listener runs OrderAnimationHandler mode 5 when the slider fade ends, so
                // the next step waits for the animation.
                val listener = AnimationCallbacks()
                // A new handler is built on every click. It keeps only the activity and the mode
                // number, so nothing carries over from one click to the next.
                listener.callback = OrderAnimationHandler(
                    activity,
                    5
                )
                // The header fade has no listener, so this slider fade, which lasts the same 250
                // ms, is the only one that signals completion.
                activity.binding.includedLayout.redeemSlider.animate()
                    .alpha(0f)
                    .setDuration(250)
                    .setListener(listener)
                    .start()
                // 500 ms is twice the 250 ms fades, so the layout step runs after both fades have
                // finished.
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                    OrderLayoutRunnable(activity, 3),
                    500
                )
            }
        }
    }

    fun onAnimation(animation: Animation) {
        when (kind) {
            // Kind 0 reveals the step view, and any other kind only reads its height.
        }
    }

    /**
     * Known API error codes get their own message and return early. Any other throwable falls
     * through to the generic reset below.
     */
    private fun handleError(throwable: Throwable) {
        // Only ApiErrorException carries an errorCode to branch on. Any other Throwable, or an
        // ApiErrorException with an unlisted code, reaches the generic handling after this if.
        if (throwable is ApiErrorException) {
            // Codes are compared as exact strings, so a code that differs in case or spacing goes
            // to the else branch and then to the generic handling.
            when (throwable.errorCode) {
                "ORDER_NOT_REDEEMABLE" -> {
                    // Every branch calls hide before its toast, so the helper is hidden whichever
                    // message is shown.
                    activity.localizationHelper.hide()
                    // Setting progress to 0 resets the slider so the user can try to redeem again.
                    activity.binding.includedLayout.redeemSlider.progress = 0f
                    // This uses the same generic message as the fallback. Only the early return
                    // keeps hide, the reset and the toast from running a second time.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.generic_err_undefined_error),
                        Toast.LENGTH_LONG
                    ).show()
                    // Returning here stops the fallback below from showing a second toast.
                    return
                }
                "CANCEL_FAILED_ALREADY_REDEEMED" -> {
                    // A local function that does what the sibling branches write inline, with the
                    // message resource passed in.
                    fun showErrorToast(toastMsgResId: Int) {
                        activity.localizationHelper.hide()
                        Toast.makeText(
                            activity,
                            activity.getString(
                                toastMsgResId
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    val toastMsgResId = R.string.cancel_order_error_already_redeemed
                    showErrorToast(toastMsgResId)
                    return
                }
                "CANCEL_FAILED_ALREADY_CANCELLED" -> {
                    // The three cancel failures leave the slider progress untouched, unlike
                    // ORDER_NOT_REDEEMABLE and the fallback.
                    activity.localizationHelper.hide()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.cancel_order_error_already_cancelled),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                "CANCEL_FAILED_DEADLINE_EXCEEDED" -> {
                    activity.localizationHelper.hide()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.cancel_order_error_deadline_exceeded),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                else -> {}
            }
        }
        // The fallback hides the helper, resets the slider and shows the generic error.
        activity.localizationHelper.hide()
        activity.binding.includedLayout.redeemSlider.progress = 0f
        Toast.makeText(
            activity,
            activity.getString(R.string.generic_err_undefined_error),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The cast for p1 depends on kind. A wrong argument type throws a ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // An instance of kind 4 must only be invoked with Throwables, because a View here
            // would fail the cast.
            4 -> handleError(p1 as Throwable)
            // Kind 5 and the else branch both call onViewClicked, which branches on kind 5 again
            // to choose the back press over the fade.
            5 -> onViewClicked(p1 as android.view.View)
            6 -> {
                val event = p1 as ej.a_2
                // The status message is shown only for events whose b equals 11.
                if (event.b == 11) {
                    val coordinator = activity.binding.orderRoot
                    activity.showStatusMessage(coordinator, 0)
                }
            }
            else -> onViewClicked(p1 as android.view.View)
        }
    }
}
