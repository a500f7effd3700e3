/*
 * Renders one page of the rating questionnaire: a prompt above a single-line field that opens the
 * decimal keyboard and shows the currency symbol in front. The field is controlled, so it shows
 * only the answer the caller passes in and sends every keystroke to onNext. The caller must store
 * that text and recompose, or typing has no visible effect.
 */
package ap

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import ui.style.TextStyles

/** Asks how much else the user spent at the store: an amount in [currencySymbol]; each edit goes to [onNext]. */
@Composable
fun HowMuchSpentQuestion(answer: String, currencySymbol: String, modifier: Modifier, onNext: (String) -> Unit) {
    // The caller's modifier gets the 16 dp padding, while the field below starts from a fresh
    // Modifier, so the caller's modifier applies only to the column.
    Column(modifier.padding(16.dp)) {
        Text(stringResource(R.string.order_rating_how_much_spent), style = TextStyles.message)
        // The decimal keyboard is only a hint: any text, including an empty string or letters,
        // still reaches onNext unchecked.
        OutlinedTextField(
            value = answer,
            onValueChange = onNext,
            modifier = Modifier.padding(top = 16.dp),
            leadingIcon = { Text(currencySymbol) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true
        )
    }
}
