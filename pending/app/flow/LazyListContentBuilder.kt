/*
 * When invoked on a LazyListScope, registers itemCount items using key and wraps each one in
 * LazyListItemContent, forwarding the orientation, spacing, nested scroll connection and the
 * index-taking content.
 */
package app.flow

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp

/**
 * Because it is a (LazyListScope) -> Unit, an instance can be passed directly as the content
 * lambda of a LazyColumn or LazyRow.
 */
class LazyListContentBuilder(
    val itemCount: Int,
    val key: (Int) -> Any,
    val horizontal: Boolean,
    val itemSpacing: Dp,
    val nestedScrollConnection: NestedScrollConnection,
    val itemContent: @Composable (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = itemCount,
            key = key,
            contentType = w.p0_2.t,
            itemContent = { index ->
                LazyListItemContent(
                    horizontal = horizontal,
                    spacing = itemSpacing,
                    nestedScrollConnection = nestedScrollConnection,
                    content = itemContent,
                    index = index,
                )
            },
        )
    }
}
