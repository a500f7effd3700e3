/*
 * Draws a rating page as a multi-choice list of toggle buttons plus a text field, both fully
 * controlled by the caller's state.
 */
package qe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import ld.ReasonOption
import ld.ReasonOptions
import ui.style.TextStyles

/**
 * A good rating's page: what was good (any number of the positive reasons; a tap adds or removes one and gives
 * [onSelectReason] the new selection) and a free description of the bag's content.
 */
@Composable
fun ExperienceQuestion(
    selectedReasons: List<ReasonOption>,
    description: String,
    onSelectReason: (List<ReasonOption>) -> Unit,
    onDescriptionUpdated: (String) -> Unit
) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.order_rating_experience_to_highlight), style = TextStyles.message)
        for (option in ReasonOptions.experience) {
            val modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            val label = stringResource(option.label)
            // The toggled list is computed at composition: with [A] selected, A's button offers []
            // and B's offers [A, B]. The caller must store it and pass it back as selectedReasons
            // for the change to show.
            val toggled = if (option in selectedReasons) selectedReasons - option else selectedReasons + option
            if (option in selectedReasons) Button({ onSelectReason(toggled) }, modifier) { Text(label) }
            else OutlinedButton({ onSelectReason(toggled) }, modifier) { Text(label) }
        }
        // The field shows only what the caller stores from onDescriptionUpdated; if the caller
        // ignores the callback, typing has no visible effect.
        OutlinedTextField(
            value = description,
            onValueChange = onDescriptionUpdated,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            label = { Text(stringResource(R.string.order_rating_bag_content_to_highlight)) }
        )
    }
}
