package ui.style

import androidx.compose.ui.graphics.Color

/** The app's colours for Compose screens. */
object ColorPalette {
    val background = Color(0xFFFFFFFF)
    val title = Color(0xFF00615F)
    val button = Color(0xFF00615F)
}
