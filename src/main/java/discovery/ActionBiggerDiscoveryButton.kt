/*
 * Draws the reserve call-to-action in Compose: a Material button in the palette's button colour
 * with white text, which passes each tap straight to the caller's action.
 */
package discovery

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import ui.style.PaletteColors as ColorPalette

/** The big "Reserve" button at the foot of an item; [action] runs on a tap. */
@Composable
fun ActionBiggerDiscoveryButton(modifier: Modifier, action: () -> Unit) {
    Button(
        onClick = action,
        modifier = modifier.padding(16.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.button, contentColor = Color.White),
    ) {
        // Adds 8 dp above and below the label.
        Text(stringResource(R.string.flash_sales_reserve), Modifier.padding(vertical = 8.dp))
    }
}
