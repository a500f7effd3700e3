/*
 * Lays out a badge's details as a column: a centred block with image, name, optional achievement
 * text, optional animated progress bar with a current/max counter, description and optional
 * call-to-action button, then an optional bucket section below it. Each optional part appears only
 * when its field in the response is non-null. Clicks go back through onBadgeButtonClick and
 * onBucketClick, and the only state held is the progress bar's animation target.
 */
package app.badge.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.bucket.defaultBucketContent
import app.ui.common.DiscoverBucketList
import app.ui.common.dimensionFor
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

@Composable
internal fun BadgeDetailsSheetContent(
    modifier: Modifier,
    bottomPadding: Int,
    badgeDetails: UserBadgeDetailsResponse,
    onBadgeButtonClick: (BadgeButton) -> Unit,
    onBucketClick: (DiscoverBucket) -> Unit,
) {
    // bottomPadding is an Int turned into a dimension by dimensionFor and applied beneath the
    // whole column, bucket section included.
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(bottom = dimensionFor(bottomPadding)),
    ) {
        // The caller's modifier is chained again here and in the bucket column, so whatever it
        // carries applies to the outer column and to each inner one as well.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(R.dimen.spacing_32),
                    end = dimensionResource(R.dimen.spacing_32),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The badge image is a fixed 176 by 176 dp square.
            ViewUtils.RemoteImage(badgeDetails.imageUrl, Modifier.height(176.dp).width(176.dp))
            Text(
                text = badgeDetails.name,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_16)),
                style = AppTypography.title.copy(color = AppColors.primary, textAlign = TextAlign.Center),
            )
            // The achievement text is shown exactly as received; a null value hides the line.
            badgeDetails.achievedAt?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_4)),
                    style = AppTypography.caption.copy(color = AppColors.secondaryText, textAlign = TextAlign.Center),
                )
            }
            // The bar and the counter below it are both skipped when progress is null.
            badgeDetails.progress?.let { progress ->
                // Starts at zero and is set once the bar is placed, so the progress animates in.
                val progressTarget = remember { mutableFloatStateOf(0f) }
                // Changes of the target are animated with the standard progress spec, starting
                // from the previous target value.
                LinearProgressIndicator(
                    progress = animateFloatAsState(
                        targetValue = progressTarget.value,
                        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                        label = "",
                    ).value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .padding(top = dimensionResource(R.dimen.spacing_16))
                        .onGloballyPositioned {
                            // The fraction is current over max as floats, so 3 of 10 gives 0.3; a
                            // max of zero yields infinity or NaN instead of throwing. Later
                            // repositioning writes the same value again, which leaves the
                            // animation target unchanged.
                            progressTarget.value =
                                progress.currentProgress.toFloat() / progress.maxProgress.toFloat()
                        },
                    color = AppColors.primary,
                    trackColor = AppColors.track,
                    strokeCap = StrokeCap.Round,
                )
                // Two texts let the count and the "/max" part take different colours, e.g. "3"
                // followed by "/10".
                Row(modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_4))) {
                    Text(
                        text = progress.currentProgress.toString(),
                        style = AppTypography.label.copy(color = AppColors.primary, textAlign = TextAlign.Center),
                    )
                    Text(
                        text = "/" + progress.maxProgress,
                        style = AppTypography.label.copy(color = AppColors.mutedText, textAlign = TextAlign.Center),
                    )
                }
            }
            Text(
                text = badgeDetails.description,
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.spacing_16),
                    bottom = dimensionResource(R.dimen.spacing_24),
                ),
                style = AppTypography.body.copy(color = AppColors.text, textAlign = TextAlign.Center),
            )
            // The button needs both callToAction and its badgeButton to be present, and a click
            // hands that button to the callback.
            badgeDetails.callToAction?.badgeButton?.let { button ->
                Button(
                    onClick = { onBadgeButtonClick(button) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.spacing_16),
                            bottom = dimensionResource(R.dimen.spacing_24),
                        ),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    contentPadding = ButtonDefaults.ContentPadding,
                ) {
                    // The label is the button's title.
                    Text(text = button.title)
                }
            }
        }
        // The bucket section sits outside the horizontally padded inner column, so it spans the
        // full width with its own padding; it needs both callToAction and badgeBucket to be
        // non-null.
        badgeDetails.callToAction?.badgeBucket?.let { bucket ->
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = dimensionResource(R.dimen.spacing_24)),
            ) {
                // A null bucket title gives an empty text that still takes up its padding.
                Text(
                    text = bucket.bucketTitle ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.spacing_24),
                            top = dimensionResource(R.dimen.spacing_24),
                            end = dimensionResource(R.dimen.spacing_24),
                            bottom = dimensionResource(R.dimen.spacing_12),
                        ),
                    style = AppTypography.sectionTitle.copy(color = AppColors.text, textAlign = TextAlign.Start),
                )
                // Any click in the list reports this section's bucket from the response to
                // onBucketClick, and the items are drawn with defaultBucketContent.
                DiscoverBucketList(
                    { onBucketClick(bucket) },
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = dimensionResource(R.dimen.spacing_16)),
                    defaultBucketContent,
                )
            }
        }
    }
}
