/*
 * Builds the action area under a surprise bag order and the dialogs it opens. The MutableState
 * flags are raised here by buttons and lowered by the dialogs, while the read-only State values
 * (order, rating prompt, alerts) come in from outside. Which buttons show depends on the order's
 * state, its cancel flag and the current time against the pickup start. Confirmed actions go to
 * the activity's view model, and a cancel result or any emitted error becomes a long toast. The
 * two notices are dismissed by clearing the activity's own flows.
 */
package orderpickup

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vd.DateUtils

/**
 * The actions under a surprise bag order: for an active order, "Collect now" (after the user
 * confirms being at the store, the swipe to collect: a slide past 95 % redeems the order, a
 * shorter one springs back), cancelling while the order can still be cancelled, and, once the
 * pickup window has started, reporting the bag as not collected; for a collected order the
 * rating prompt. The help centre is offered for every order. [dialogVisible] shows the "already
 * collected" alert and [foodNotFresh] the apology after a rating that reported stale food.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurpriseBagOrderSheet(
    sheetState: SheetState,
    activity: SurpriseBagOrderActivity,
    isInfoOpen: MutableState<Boolean>,
    hideRatingPrompt: Boolean,
    isDialogOpen: MutableState<Boolean>,
    isSheetOpen: MutableState<Boolean>,
    isConfirmationOpen: MutableState<Boolean>,
    density: Density,
    scrollState: ScrollState,
    promptUserForRating: State<Boolean>,
    foodNotFresh: State<Boolean>,
    dialogVisible: State<Boolean>,
    orderState: State<Order?>,
    systemInsets: State<Insets>,
    configState: State<Long>,
    coroutineScope: CoroutineScope,
) {
    // Until the order has loaded nothing is drawn, neither the actions nor any dialog, even if a
    // dialog flag is already raised.
    val order = orderState.value ?: return
    val viewModel = activity.viewModel
    Column(Modifier.verticalScroll(scrollState).padding(top = 16.dp)) {
        if (order.state == OrderState.ACTIVE) {
            // A positive configState shows the swipe control at once; zero or less shows a button
            // that only raises the collect confirmation.
            if (configState.value > 0L) {
                // The progress lives only while this branch is composed; if the sheet leaves the
                // branch, it starts again at 0.
                var progress by remember { mutableFloatStateOf(0f) }
                Text(stringResource(R.string.order_swipe_to_collect))
                // The Slider's default range is 0 to 1, so a release at 0.96 redeems through
                // updateOrderBackend while a release at 0.90 sets the thumb back to 0.
                Slider(
                    value = progress,
                    onValueChange = { progress = it },
                    onValueChangeFinished = {
                        if (progress > 0.95f) viewModel.updateOrderBackend() else progress = 0f
                    },
                    modifier = Modifier.testTag("swipeToCollect"),
                )
            } else {
                Button(onClick = { isConfirmationOpen.value = true }, modifier = Modifier.testTag("collectNow")) {
                    Text(stringResource(R.string.order_collect_button))
                }
            }
            // Cancelling is offered only for an active order that the order itself marks as
            // cancellable.
            if (order.canCancel) {
                TextButton(onClick = { isDialogOpen.value = true }, modifier = Modifier.testTag("cancelOrder")) {
                    Text(stringResource(R.string.order_cancel_button))
                }
            }
        }
        // An active order gets this button only once the current time has reached its pickup
        // window's start; an unredeemed order always gets it.
        if (order.state == OrderState.UNREDEEMED ||
            (order.state == OrderState.ACTIVE && DateUtils.now() >= DateUtils.toMillis(order.pickupInterval?.intervalStart))
        ) {
            TextButton(onClick = { isSheetOpen.value = true }, modifier = Modifier.testTag("notCollected")) {
                Text(stringResource(R.string.order_not_collected_button))
            }
        }
        // The rating button depends only on the prompt flag and the caller's hide switch, not on
        // the order's state.
        if (promptUserForRating.value && !hideRatingPrompt) {
            // No star is chosen here: the rating screen asks for the overall rating (0).
            Button(onClick = { coroutineScope.launch { activity.RatingPromptCoroutine(0) } }, modifier = Modifier.testTag("rateOrder")) {
                Text(stringResource(R.string.order_rate_button))
            }
        }
        TextButton(onClick = { openHelp(activity) }) {
            Text(stringResource(R.string.order_help_button))
        }
    }

    // The dialogs sit outside the Column, so they overlay the screen instead of scrolling with the
    // actions; each shows while its flag is true, and Confirm lowers that flag.
    if (isConfirmationOpen.value) {
        Confirm(R.string.order_collect_confirm_title, R.string.order_collect_confirm_body, R.string.order_collect_confirm_button, isConfirmationOpen) {
            viewModel.startOrderTracking()
        }
    }
    if (isDialogOpen.value) {
        Confirm(R.string.order_cancel_confirm_title, R.string.order_cancel_confirm_body, R.string.order_cancel_confirm_button, isDialogOpen) {
            coroutineScope.launch {
                // The result picks the toast: success and a null result show none, a passed
                // deadline and an earlier cancellation each have their own message, and any other
                // state gets the generic error.
                val message = when (viewModel.cancelOrder()) {
                    CancelOrderState.SUCCESS, null -> null
                    CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> R.string.order_cancel_failed_deadline_exceeded
                    CancelOrderState.ALREADY_CANCELLED -> R.string.order_cancel_failed_already_cancelled
                    else -> R.string.generic_err_undefined_error
                }
                // The toast goes through runOnUiThread because the coroutine runs on whatever
                // dispatcher coroutineScope supplies.
                message?.let { activity.runOnUiThread { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() } }
            }
        }
    }
    if (isSheetOpen.value) {
        // No body is passed, so this dialog shows only its title and buttons.
        Confirm(R.string.order_not_collected_confirm_title, null, R.string.order_not_collected_confirm_button, isSheetOpen) {
            coroutineScope.launch { viewModel.markNotCollected() }
        }
    }
    // A failed collect body (collectOrder, collectOrderAnalytics) is told as a toast.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, the collection starts once and lasts while the sheet is
        // composed; every emission, whatever its value, shows the same generic message.
        viewModel.errors.collect { Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show() }
    }
    if (dialogVisible.value) {
        // Dismissing writes false into the activity's flow behind dialogVisible; without that
        // write the alert would stay on screen.
        Notice(R.string.order_recollect_alert) { activity._dialogVisibleFlow.value = false }
    }
    if (foodNotFresh.value) {
        Notice(R.string.order_food_not_fresh) { activity._foodNotFreshFlow.value = false }
    }
}

/** A yes/no dialog over the screen; [open] closes it either way, and [onConfirm] runs on yes. */
@Composable
private fun Confirm(title: Int, body: Int?, button: Int, open: MutableState<Boolean>, onConfirm: () -> Unit) {
    // The confirm button lowers [open] before calling onConfirm, so the dialog leaves on the next
    // recomposition whatever the action does; a null body leaves the text slot empty.
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text(stringResource(title)) },
        text = body?.let { { Text(stringResource(it)) } },
        confirmButton = {
            TextButton(onClick = { open.value = false; onConfirm() }, modifier = Modifier.testTag("confirm")) {
                Text(stringResource(button))
            }
        },
        dismissButton = {
            TextButton(onClick = { open.value = false }) { Text(stringResource(R.string.order_dialog_back)) }
        },
    )
}

/**
 * A one-button alert; both the button and a tap outside call [onDismiss], which must clear the
 * state that shows it, since the dialog keeps no flag of its own.
 */
@Composable
private fun Notice(text: Int, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(text)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.order_dialog_dismiss)) } },
    )
}

/** The help centre's topics. */
private fun openHelp(activity: SurpriseBagOrderActivity) {
    activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
    // The slide animation applies because overridePendingTransition is called right after
    // startActivity; the order screen stays open underneath.
    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}
