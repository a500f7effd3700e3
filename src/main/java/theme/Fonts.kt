/*
 * Maps the title family to the platform serif font family.
 */
package theme

import androidx.compose.ui.text.font.FontFamily

/** The app's font families for Compose screens. */
object Fonts {
    val title: FontFamily = FontFamily.Serif
}
