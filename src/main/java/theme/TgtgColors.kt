/*
 * Gathers palette colours and fonts under brand names in one place; only White is fixed here.
 */
package theme

import androidx.compose.ui.graphics.Color
import ui.style.PaletteColors as ColorPalette

/** The brand colours the demographics thanks page draws with. */
object TgtgColors {
    val Background = ColorPalette.background
    val Heading = ColorPalette.title
    val Dark = ColorPalette.button
    val White = Color.White
}

/** The brand font families of the composed pages. */
object TgtgFonts {
    val Headline = Fonts.title
}
