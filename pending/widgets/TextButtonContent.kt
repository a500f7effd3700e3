package widgets

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.style.TextAlign
import ui.style.ColorPalette
import ui.style.TextStyleDefaults

// Label of a TextButton; its colour animates when the enabled state changes.
internal fun TextButtonContent(
  text: String,
  enabled: Boolean
): @Composable RowScope.() -> Unit = {
  val textColor by animateColorAsState(
    if (enabled) ColorPalette.white else ColorPalette.secondaryGreen,
    label = ""
  )
  Text(
    text = text,
    style = TextStyleDefaults.buttonText.copy(
      color = textColor,
      textAlign = TextAlign.Center
    )
  )
}
