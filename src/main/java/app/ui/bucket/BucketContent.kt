package app.ui.bucket

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.app.tgtg.R

/** What a bucket shows in a composed screen by default: the link to its offers. */
val defaultBucketContent: @Composable () -> Unit = {
    Text(stringResource(R.string.discover_see_all), style = AppTypography.label.copy(color = AppColors.primary))
}
