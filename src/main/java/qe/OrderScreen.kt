/*
 * Lays out the order's header and pickup details in one column, then composes the caller's actions
 * slot beneath them. The order is read afresh on every composition. The only state kept here is
 * the current time, which a keyed effect refreshes every second while the order is active, so the
 * countdown recomposes. Times are printed in the store's time zone when it parses, else in the
 * device's.
 */
package qe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import pricing.PriceFormatter
import vd.DateUtils

/**
 * The order screen of a surprise bag: a bar with the way back, the bag and its store, the order's
 * state, its pickup window with a countdown to the window's start or end (ticking each second
 * while the order is active), and below them [actions], the order's actions. Nothing but the bar
 * shows while [order] is still loading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderScreen(
    order: Order?,
    modifier: Modifier,
    onBack: () -> Unit,
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    selectedIndex: Int,
    actions: @Composable () -> Unit,
) {
    Column(modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack, modifier = Modifier.testTag("orderBack")) {
            Text(stringResource(R.string.order_back))
        }
        Text(stringResource(R.string.order_toolbar_title), style = MaterialTheme.typography.titleLarge)
        // return@Column ends only the column's content, so the back button and title stay and the
        // actions slot is not composed until an order arrives.
        if (order == null) return@Column
        Text(order.itemName.orEmpty(), style = MaterialTheme.typography.titleMedium, modifier = Modifier.testTag("orderItemName"))
        Text(order.storeNameAndBranch ?: order.storeName.orEmpty())
        // Reads for example as "2 x Bag, 7.00" plus the currency symbol; the total always carries
        // at least two decimals.
        Text("${order.quantity} x ${order.itemName.orEmpty()}, ${PriceFormatter.formatPrice(order.totalPrice, 2)}")
        Text(stateText(order.state), style = MaterialTheme.typography.titleMedium, modifier = Modifier.testTag("orderState"))
        order.pickupInterval?.let { window ->
            val zone = order.storeTimeZone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
            val clock = DateTimeFormatter.ofPattern("HH:mm").withZone(zone)
            // Both ends are converted to epoch milliseconds once per composition and serve both
            // the printed times and the countdown.
            val start = DateUtils.toMillis(window.intervalStart)
            val end = DateUtils.toMillis(window.intervalEnd)
            Text(stringResource(R.string.order_pickup_window, clock.format(Instant.ofEpochMilli(start)), clock.format(Instant.ofEpochMilli(end))))
            if (order.state == OrderState.ACTIVE) {
                // The ticking time is remembered only while the order is active; outside this
                // branch no countdown is computed.
                var now by remember { mutableLongStateOf(DateUtils.now()) }
                // Keyed on the order id, the loop restarts when another order is shown and is
                // cancelled when the branch leaves composition, so it never runs past the active
                // state.
                LaunchedEffect(order.orderId) {
                    while (true) {
                        delay(1000L)
                        now = DateUtils.now()
                    }
                }
                // Before the window the countdown runs to its start, in it to its end; after it, none.
                when {
                    // With the start at 10:00:00 and now at 09:55:51, the difference is 249 000 ms
                    // and the text gets "4m 09s".
                    now < start -> Text(stringResource(R.string.order_countdown_starts_in, countdown(start - now)), modifier = Modifier.testTag("orderCountdown"))
                    now < end -> Text(stringResource(R.string.order_countdown_ends_in, countdown(end - now)), modifier = Modifier.testTag("orderCountdown"))
                }
            }
        }
        actions()
    }
}

@Composable
private fun stateText(state: OrderState): String = when (state) {
    OrderState.ACTIVE -> stringResource(R.string.order_state_active)
    OrderState.REDEEMED -> stringResource(R.string.order_state_redeemed)
    OrderState.CANCELLED -> stringResource(R.string.order_state_cancelled)
    OrderState.NOT_COLLECTED -> stringResource(R.string.order_state_not_collected)
    OrderState.UNREDEEMED -> stringResource(R.string.order_state_unredeemed)
    else -> state.name
}

/** A span as "1h 05m" from an hour on, else as "4m 09s". */
private fun countdown(millis: Long): String {
    // Only whole seconds count, rounded down: 3 909 999 ms gives 3909 s, which is 1 h and 309 s,
    // so "1h 05m" drops the remaining 9 seconds.
    val seconds = millis / 1000
    return if (seconds >= 3600) "%dh %02dm".format(seconds / 3600, seconds % 3600 / 60)
    else "%dm %02ds".format(seconds / 60, seconds % 60)
}
