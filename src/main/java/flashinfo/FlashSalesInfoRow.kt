/*
 * Draws a full-width tappable text row in the theme's primary color, taking its label from string
 * resources and handing taps straight to the caller's callback.
 */
package flashinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.app.tgtg.R

/** The "How flash sales work" row of a flash sale; [onClick] runs on a tap. */
@Composable
fun FlashSalesInfoRow(onClick: () -> Unit) {
    // The click area is set before the padding, so the padded space around the label also reacts
    // to taps.
    Text(
        stringResource(R.string.flash_sales_how_it_works),
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        style = AppTypography.label.copy(color = AppColors.primary),
    )
}
