/*
 * Compose UI for the Me page's badges: a Material theme wrapper, and a row that loads the user's
 * badges once, keeps only the achieved ones and reports clicks.
 */
package app.mepage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel
import com.app.tgtg.model.remote.badge.Badge

/** The theme of the Me page's composed parts (its badges). */
@Composable
fun CtaTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/** The badges the user has earned, in a row; a click on one tells [onBadgeClicked]. */
@Composable
fun MePageBadgesContent(viewModel: FragmentMePageViewModel, onBadgeClicked: (Badge) -> Unit) {
    // The row starts with an empty list and is filled by one request. The request runs again only
    // if the view model instance changes. A failed request, or missing collections, leaves the row
    // empty rather than failing.
    val badges by produceState(emptyList<Badge>(), viewModel) {
        value = viewModel.userRepository.apiService.getUserBadges().getOrNull()
            ?.badgeCollections?.flatMap { it.badges }?.filter { it.achieved }.orEmpty()
    }
    // LazyRow composes only the badges that are visible, so a long list costs no more than a short
    // one.
    LazyRow {
        items(badges) { badge ->
            Text(badge.name.orEmpty(), Modifier.clickable { onBadgeClicked(badge) }.padding(12.dp))
        }
    }
}
