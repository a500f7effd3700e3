/*
 * Renders a flash-sale item screen with a collapsing header above a scrolling detail column and a
 * reserve button, plus an optional tooltip and a loading overlay. On each composition the column's
 * scroll value is written into a saved CollapsingToolbarState, and the header height and progress
 * are derived from it. One effect per item runs a countdown once a second for the header text,
 * shows the tooltip, and then collects margins into a top offset and a bottom padding.
 */
package app.flashsale.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.ui.loading.LoadingAnimation as LoadingIndicator
import components.VerticalSpacer
import components.pxToDp
import dates.parseTimestamp as getTimeInMillis
import discovery.ActionBiggerDiscoveryButton
import flashinfo.FlashSalesInfoRow
import itemdetail.BottomSheetContent
import itemdetail.ChatbotSection
import kotlin.ranges.IntRange
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui.animations.LoadingAnimations as Animations
import app.order4.AppSettings2 as AppSettings
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import storeinfo.FlashSalesStoreInfo
import theme.Dimens
import toolbar.CollapsingToolbarState

/**
 * Header bounds in dp. At density 2 they become 160 and 440 px in minusPadding.
 */
val collapsedHeight = 80f
val expandedHeight = 220f

@Composable
fun SeltaRiaCard(
    item: SeltaRiaItem? = null,
    isSearch: Boolean,
    margins: StateFlow<Pair<Int, Int>>,
    onFavoritesClick: () -> Unit,
    startReserve: (SeltaRiaItem) -> Unit,
    trackEvent: (AnalyticsEvent, Map<AnalyticsParam, Any?>) -> Unit,
    trackOnClick: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // item must not be null, because null throws NullPointerException here. After this line item
    // is treated as non-null.
    item!!
    val scrollState = rememberScrollState()
    var offset by remember { mutableStateOf(0) }
    var offsetHeight by remember { mutableStateOf(0) }
    val minusPadding = with(LocalDensity.current) {
        IntRange(
            collapsedHeight.dp.roundToPx(),
            expandedHeight.dp.roundToPx()
        )
    }
    // The initializer runs only when no saved state exists. After that, the Saver restores the
    // state when the screen is recreated.
    val toolbarState = rememberSaveable(saver = CollapsingToolbarState.Saver) {
        CollapsingToolbarState(minusPadding)
    }
    toolbarState.scrollOffset = scrollState.value
    var openDetailStock by remember { mutableStateOf(false) }
    var selected by remember { mutableStateOf("") }
    val endInterval = item.pickupInterval.intervalEnd
    val intervalEnd = endInterval?.getTimeInMillis()
    val currentTime = System.currentTimeMillis()
    // intervalEnd must parse to a value, or the !! throws. This is recomputed on every
    // composition, but the effect reads it only when the effect starts.
    val timeRemaining = intervalEnd!! - currentTime
    // Keyed on item, so a new item cancels the countdown and the margin collection and starts both
    // again.
    LaunchedEffect(item) {
        launch {
            var remaining = timeRemaining
            // From 3500 ms the text goes 00:03, 00:02, 00:01, 00:00 and the loop stops at -500. A
            // start of zero or less leaves selected empty.
            while (remaining > 0) {
                selected = formatCountdown(remaining)
                delay(1000)
                remaining -= 1000
            }
        }
        // Set right after the countdown is launched, without waiting for it, so the tooltip can
        // fade in.
        openDetailStock = true
        // collect suspends for the rest of the effect. top becomes the header offset and bottom
        // becomes the box's bottom padding.
        margins.collect { (top, bottom) ->
            offset = top
            offsetHeight = bottom
        }
    }

    Box(
        modifier = Modifier.padding(bottom = pxToDp(offsetHeight))
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Header height shrinks with the scroll offset, bounded by the collapsed and expanded heights.
            val headerHeight = with(LocalDensity.current) {
                (toolbarState.maxHeight.toFloat() - toolbarState.scrollOffset)
                    .coerceIn(toolbarState.minHeight.toFloat(), toolbarState.maxHeight.toFloat())
                    .toDp()
            }
            // Progress is 1 at scroll offset 0 and falls as the header shrinks. With maxHeight 440
            // and offset 140, the clamped height is 300, so progress = 1 - 140 / heightRange.
            val progress = 1 - (toolbarState.maxHeight - (toolbarState.maxHeight.toFloat() - toolbarState.scrollOffset)
                .coerceIn(toolbarState.minHeight.toFloat(), toolbarState.maxHeight.toFloat())) / toolbarState.heightRange
            ChatbotSection(
                Modifier.fillMaxWidth().height(headerHeight),
                pxToDp(offset),
                progress,
                item,
                selected,
                {
                    onFavoritesClick()
                    trackOnClick("favorites")
                },
                { openDetailStock = true },
                { onBackPressed() },
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .verticalScroll(scrollState)
            ) {
                FlashSalesStoreInfo(item = item, onClick = { trackOnClick("store_info") })
                FlashSalesInfoRow(onClick = { trackOnClick("how_it_works") })
                VerticalSpacer(Dimens.spacerHeight)
                BottomSheetContent(item = item)
            }
            ActionBiggerDiscoveryButton(
                Modifier.fillMaxWidth().composed { navigationBarsPadding() },
                {
                    trackEvent(AnalyticsEvent.TEMP_ACTION_FLASH_SALES, mapOf(AnalyticsParam.SOURCE to "flash_sales_reserve"))
                    startReserve(item)
                },
            )
        }
        // The tooltip shows only while isSeltaRiaTooltipShown is false. It fades in after a 500 ms
        // delay and fades out over 500 ms.
        if (!AppSettings.isSeltaRiaTooltipShown) {
            AnimatedVisibility(
                visible = openDetailStock,
                enter = fadeIn(tween(500, 500)),
                exit = fadeOut(tween(500)),
            ) {
                // Dismissing clears openDetailStock, which starts the fade-out. The header's
                // callback sets it again.
                FlashSaleTooltips(toolbarState) { openDetailStock = false }
            }
        }
        // Drawn last in the Box, so the half-white layer and the centered 70 dp indicator cover
        // the content during a search.
        if (isSearch) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind { drawRect(Color.White.copy(alpha = 0.5f)) }
            ) {
                LoadingIndicator(
                    Animations.loading,
                    Modifier.width(70.dp).height(70.dp).align(Alignment.Center),
                )
            }
        }
    }
}

/* Formats the remaining time as minutes and seconds */
fun formatCountdown(timeMillis: Long): String {
    // Hours are dropped. 3,725,000 ms is 3725 s, which leaves 125 s after the hour is removed, so
    // the result is 02:05.
    val totalSeconds = timeMillis / 1000
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return "%02d:%02d".format(minutes, seconds)
}
