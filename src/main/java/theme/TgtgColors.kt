package theme

import androidx.compose.ui.graphics.Color
import ui.style.ColorPalette

/** The brand colours the demographics thanks page draws with. */
object TgtgColors {
    val Background = Color(ColorPalette.background.toULong())
    val Heading = Color(ColorPalette.title.toULong())
    val Dark = Color(ColorPalette.button.toULong())
    val White = Color.White
}

/** The brand font families of the composed pages. */
object TgtgFonts {
    val Headline = Fonts.title
}
