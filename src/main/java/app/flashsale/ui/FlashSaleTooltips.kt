/*
 * Places a dismissable tooltip under the collapsing header, so it moves up as the header
 * collapses.
 */
package app.flashsale.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import com.app.tgtg.R
import toolbar.CollapsingToolbarState
import ui.style.PaletteColors as ColorPalette

/** The flash sale's tooltip, just under the header ([toolbarState]'s current height); a tap closes it ([onDismiss]). */
@Composable
fun FlashSaleTooltips(toolbarState: CollapsingToolbarState, onDismiss: () -> Unit) {
    // The visible header height is maxHeight minus scrollOffset, clamped to minHeight..maxHeight
    // and converted from pixels to dp. For example, max 600, min 200 and offset 500 give 100,
    // which is raised to 200.
    val top = with(LocalDensity.current) {
        (toolbarState.maxHeight - toolbarState.scrollOffset).coerceIn(toolbarState.minHeight, toolbarState.maxHeight).toDp()
    }
    // Modifier order matters here: the outer padding places the box, the background and the tap
    // area cover only the box, and the last padding insets the text.
    Box(
        Modifier.padding(top = top + 8.dp, start = 16.dp, end = 16.dp)
            .background(ColorPalette.button, RoundedCornerShape(8.dp))
            .clickable(onClick = onDismiss)
            .padding(12.dp),
    ) {
        Text(stringResource(R.string.flash_sales_tooltip), color = Color.White, style = AppTypography.caption)
    }
}
