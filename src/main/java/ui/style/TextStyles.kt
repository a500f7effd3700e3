/*
 * Defines the Compose text styles the screens apply; the link styles take PaletteColors.title, so
 * changing that colour also recolours every link.
 */
package ui.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles the Compose screens name (the first commit's TextStyles.java waits in pending: see README "Left out"). */
object TextStyles {
    val message = TextStyle(color = Color(0xFF1D3C34), fontSize = 16.sp)
    /**
     * Bold and in the title colour, so a link stands out from the 16 sp message text beside it.
     */
    val link = TextStyle(color = PaletteColors.title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val bodyMedium3 = TextStyle(color = Color(0xFF1D3C34), fontSize = 16.sp)
    /**
     * The same as link, but at 18 sp.
     */
    val linkLarge3 = TextStyle(color = PaletteColors.title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
}
