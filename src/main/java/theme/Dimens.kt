package theme

import androidx.compose.ui.unit.dp

/** Sizes shared by the composed screens. */
object Dimens {
    /** The gap between two sections of a screen. */
    val spacerHeight = 16.dp
}
