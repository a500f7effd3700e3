/*
 * A full-width tappable column for a flash sale's store: the name on top, then one caption line
 * built from the street address and the formatted distance.
 */
package storeinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import pricing.PriceFormatter

/** The store of a flash sale: its name, address and distance; [onClick] runs on a tap. */
@Composable
fun FlashSalesStoreInfo(item: SeltaRiaItem, onClick: () -> Unit) {
    // clickable comes before padding, so taps register across the whole area, including the 16dp
    // padding.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        // A missing name shows as empty text.
        Text(item.store.storeNameAndBranch.orEmpty(), style = AppTypography.sectionTitle.copy(color = AppColors.text))
        // listOfNotNull drops a null address or distance, so the dot separator appears only when
        // both exist; an address alone shows without a dot.
        Text(
            listOfNotNull(item.store.storeLocation.address.streetAddress, PriceFormatter.formatDistance(item.distance)).joinToString(" · "),
            style = AppTypography.caption.copy(color = AppColors.secondaryText),
        )
    }
}
