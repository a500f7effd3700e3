/*
 * Fixed ARGB colours and sp-sized text styles that the composed screens share.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The colours of the app's composed screens. */
object AppColors {
    val primary = Color(0xFF00615F)
    val text = Color(0xFF1A1A1A)
    val secondaryText = Color(0xFF5C5C5C)
    val mutedText = Color(0xFF9E9E9E)
    val track = Color(0xFFE0E0E0)
}

/** The text styles of the app's composed screens. */
object AppTypography {
    /**
     * Only size and weight are set; the colour comes where a style is used, as the bucket link
     * copies label with AppColors.primary.
     */
    val title = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val sectionTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val body = TextStyle(fontSize = 16.sp)
    val label = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val caption = TextStyle(fontSize = 12.sp)
}
