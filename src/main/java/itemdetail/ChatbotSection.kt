/*
 * Draws a flash sale's collapsing header as stacked layers in a box: a background color, the cover
 * image whose opacity follows the collapse progress, a top row of back and favourite buttons, and
 * a countdown button pinned to the bottom left. All taps go to callbacks supplied by the caller.
 */
package itemdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import ui.style.PaletteColors as ColorPalette

/**
 * The collapsing header of a flash sale: its cover picture (fading out as the header collapses,
 * [progress] 1 = expanded, 0 = collapsed), below the status bar ([topPadding]) the back and favourite
 * buttons, and the time left to buy it ([countdown]; a tap on it runs [onCountdownClick]).
 */
@Composable
fun ChatbotSection(
    modifier: Modifier,
    topPadding: Dp,
    progress: Float,
    item: SeltaRiaItem,
    countdown: String,
    onFavoriteClick: () -> Unit,
    onCountdownClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // The box's background color shows through as the image fades.
    Box(modifier.background(ColorPalette.button)) {
        // Opacity equals progress, so 0.5 halfway through the collapse draws the picture half
        // transparent over the background.
        ViewUtils.RemoteImage(item.information.coverPicture.currentUrl, Modifier.fillMaxSize().alpha(progress))
        Row(Modifier.fillMaxWidth().padding(top = topPadding), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBackClick) { Text(stringResource(R.string.flash_sales_back), color = Color.White) }
            // This weighted empty box takes all spare width, pushing the favourite button to the
            // far end.
            Box(Modifier.weight(1f))
            // Read here because string resources can only be looked up in composable code, not
            // inside the semantics block.
            val favourite = stringResource(R.string.flash_sales_favourite)
            TextButton(onClick = onFavoriteClick) {
                // The heart glyph says little to screen readers, so the favourite label is
                // attached as its content description.
                Text(if (item.favorite) "♥" else "♡", Modifier.semantics { contentDescription = favourite }, color = Color.White)
            }
        }
        TextButton(onClick = onCountdownClick, modifier = Modifier.align(Alignment.BottomStart).padding(8.dp)) {
            Text(stringResource(R.string.flash_sales_ends_in, countdown), color = Color.White, style = AppTypography.label)
        }
    }
}
