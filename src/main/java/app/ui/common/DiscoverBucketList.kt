/*
 * Composable helpers: a clickable box around a bucket's content, and a conversion of pixels to dp
 * by the current screen density.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** A bucket of offers shown in a composed screen: its [content], a tap on which tells [onClick] (the bucket opens). */
@Composable
fun DiscoverBucketList(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    // The click modifier is chained after the caller's modifier, so taps land within the bounds
    // that modifier sets.
    Box(modifier.clickable(onClick = onClick)) { content() }
}

/** [px] pixels (e.g. a system bar's inset) as a size of the composed layout. */
@Composable
fun dimensionFor(px: Int): Dp = with(LocalDensity.current) { px.toDp() }
