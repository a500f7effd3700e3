/*
 * Draws a question with a Yes and a No button side by side and highlights the button that matches
 * the current answer. A null answer highlights neither button. Each button calls its own callback
 * with a fixed value.
 */
package app.order4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import ui.style.TextStyles

/** A yes/no question of the rating screen: Yes gives [onYes] true, No gives [onSkip] false; the given [answer] is highlighted. */
@Composable
fun ToggleQuestion(question: String, answer: Boolean?, onYes: (Boolean) -> Unit, onSkip: (Boolean) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(question, style = TextStyles.message)
        Row(Modifier.padding(top = 16.dp)) {
            // Yes always passes true to onYes, whatever the current answer is.
            AnswerButton(stringResource(R.string.order_rating_yes), answer == true) { onYes(true) }
            // No always passes false to onSkip, so a caller that shares one handler for both
            // callbacks still gets the chosen value.
            AnswerButton(stringResource(R.string.order_rating_no), answer == false) { onSkip(false) }
        }
    }
}

@Composable
private fun AnswerButton(text: String, selected: Boolean, onClick: () -> Unit) {
    val modifier = Modifier.padding(end = 8.dp)
    // Only the highlighted choice gets a filled Button and the other gets an outlined one; both
    // share the same end padding, so the pair stays 8 dp apart.
    if (selected) Button(onClick, modifier) { Text(text) } else OutlinedButton(onClick, modifier) { Text(text) }
}
