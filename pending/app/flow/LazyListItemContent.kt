/*
 * Renders one lazy-list item as a Box sized to spacing along the scroll axis, with the nested
 * scroll connection attached and content aligned by itemAlignment, and calls content with the
 * index.
 */
package app.flow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import app.order4.LayoutAlignments

@Composable
fun LazyListItemContent(
    horizontal: Boolean,
    spacing: Dp,
    nestedScrollConnection: NestedScrollConnection,
    content: @Composable (Int) -> Unit,
    index: Int,
) {
    // Spacing sets the item's own size along the main axis, not a gap between items, and the cross
    // axis is left unconstrained.
    val modifier = if (horizontal) {
        Modifier.width(spacing)
    } else {
        Modifier.height(spacing)
    }
    Box(
        modifier = Modifier.then(modifier).nestedScroll(nestedScrollConnection),
        contentAlignment = LayoutAlignments.itemAlignment,
    ) {
        content(index)
    }
}
