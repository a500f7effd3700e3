/*
 * Wraps content in MaterialTheme with the default light colours, except primary and background,
 * which come from the app's palette.
 */
package com.app.tgtg.activities.rating.questions

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import ui.style.PaletteColors as ColorPalette

/** The app's Material theme for its Compose screens. */
@Composable
fun TGTGTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(primary = ColorPalette.button, background = ColorPalette.background),
        content = content
    )
}
