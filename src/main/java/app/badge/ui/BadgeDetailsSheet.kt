/*
 * Shows a badge's details inside a modal bottom sheet, passing all its parameters on to
 * BadgeDetailsSheetContent and calling onDismiss when the sheet requests dismissal.
 */
package app.badge.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BadgeDetailsSheet(
    modifier: Modifier = Modifier,
    badgeDetails: UserBadgeDetailsResponse,
    bottomPadding: Int,
    onDismiss: () -> Unit,
    onBadgeButtonClick: (BadgeButton) -> Unit,
    onBucketClick: (DiscoverBucket) -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The caller's modifier goes to the content rather than the sheet, so its sizing and
        // padding apply inside the sheet.
        BadgeDetailsSheetContent(
            modifier = modifier,
            bottomPadding = bottomPadding,
            badgeDetails = badgeDetails,
            onBadgeButtonClick = onBadgeButtonClick,
            onBucketClick = onBucketClick,
        )
    }
}
