/*
 * Holds the Compose colours for the background, titles and buttons.
 */
package ui.style

import androidx.compose.ui.graphics.Color

/**
 * The colours the Compose screens name as ColorPalette's (background, title, button): the first commit's
 * ColorPalette.java keeps its palette as packed values, which Kotlin reads as Long, not as Compose colours.
 */
object PaletteColors {
    /**
     * Color(ULong) takes the palette's packed value unchanged, whereas Color(Long) would read it
     * as 0xAARRGGBB.
     */
    val background = Color(ColorPalette.Snow2.toULong())
    val title = Color(0xFF00615F)
    val button = Color(0xFF00615F)
}
