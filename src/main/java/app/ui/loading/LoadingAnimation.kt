/*
 * Draws the chosen loading animation; LOADER, the only one, is a circular progress spinner in the
 * palette's button colour.
 */
package app.ui.loading

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.animations.LoadingAnimations
import ui.style.PaletteColors as ColorPalette

/** Shows [animation] (the loader: a spinner in the app's colour) in [modifier]'s bounds. */
@Composable
fun LoadingAnimation(animation: LoadingAnimations, modifier: Modifier) {
    when (animation) {
        LoadingAnimations.LOADER -> CircularProgressIndicator(modifier, color = ColorPalette.button)
    }
}
