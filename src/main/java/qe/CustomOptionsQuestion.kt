/*
 * Draws a single-choice question as a column of full-width buttons labelled from string resources.
 */
package qe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ld.ReasonOption
import ui.style.TextStyles

/** A question with one answer out of [options]; the [selected] one is highlighted, a tap gives [onSelected] the option. */
@Composable
fun CustomOptionsQuestion(question: String, options: List<ReasonOption>, selected: ReasonOption?, onSelected: (ReasonOption) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(question, modifier = Modifier.padding(bottom = 16.dp), style = TextStyles.message)
        for (option in options) {
            val modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            val label = stringResource(option.label)
            // Equality with [selected] picks the filled button. A tap only reports the option and
            // changes no highlight itself, so the caller must pass the new selection back for it
            // to show.
            if (option == selected) Button({ onSelected(option) }, modifier) { Text(label) }
            else OutlinedButton({ onSelected(option) }, modifier) { Text(label) }
        }
    }
}
