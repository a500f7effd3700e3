/*
 * Lays out a flash sale's details in a padded column: name, formatted price, stock count and an
 * optional description, each styled from the app theme.
 */
package itemdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import pricing.PriceFormatter

/** What a flash sale offers: its name, price, how many are left and its description. */
@Composable
fun BottomSheetContent(modifier: Modifier = Modifier, item: SeltaRiaItem) {
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(item.information.name.orEmpty(), style = AppTypography.sectionTitle.copy(color = AppColors.text))
        // Formats the display price with at least two decimals.
        Text(PriceFormatter.formatPrice(item.information.displayPrice, 2), style = AppTypography.title.copy(color = AppColors.primary))
        // The count both picks the plural form and fills the placeholder, e.g. in English 1 takes
        // the one form and 3 the other.
        Text(
            pluralStringResource(R.plurals.discover_items_left, item.itemsAvailable, item.itemsAvailable),
            style = AppTypography.caption.copy(color = AppColors.secondaryText),
        )
        // A null description adds no text at all; a present one gets an 8 dp gap above it.
        item.information.description?.let {
            Text(it, Modifier.padding(top = 8.dp), style = AppTypography.body.copy(color = AppColors.text))
        }
    }
}
