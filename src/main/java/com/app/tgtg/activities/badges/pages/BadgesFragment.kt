/*
 * Renders the user's badges in Compose from an activity-scoped BadgesViewModel and opens a details
 * sheet for the tapped badge. The badges flow drives the grid; a tap stores the badge id in
 * saveable state, an effect keyed on that id fetches the details into the view model's updates
 * flow, and the sheet shows once they arrive. Clearing the id, by dismissing the sheet or pressing
 * its button, removes the sheet. A coroutine tied to the view's lifecycle fills [bottomInset],
 * which the sheet uses as its bottom padding.
 */
package com.app.tgtg.activities.badges.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.badge.ui.BadgeClickAction
import app.badge.ui.BadgeDetailsSheet
import app.badges.BadgeCtaClickLambda
import app.badges.ObserveItemsSuspendLambda
import app.dispatch.ActionCallback
import app.ui.coroutines.DuplicateRequestAction
import app.ui.BaseActivity
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.badges.BadgesViewModel
import com.app.tgtg.activities.badges.badgesRepository
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The page of BadgesActivity: the user's badges in a grid (the latest one, then each collection under
 * its title); a tap on a badge loads its details into a sheet, whose button leads to the badge's call
 * to action (BadgeCtaClickLambda). The sheet keeps clear of the navigation bar.
 */
class BadgesFragment : Fragment() {

    /**
     * Shared with the activity and its other fragments; it is resolved on first access, which
     * needs the fragment attached.
     */
    val viewModelLazy: Lazy<BadgesViewModel> = activityViewModels()

    /** The navigation bar's height, as the activity's insets tell it. */
    private val bottomInset = Ref.IntRef()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs while the view exists and writes the inset into [bottomInset]; that holder is not
        // Compose state, so the sheet reads whatever value it holds when composed.
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveItemsSuspendLambda(requireActivity() as BaseActivity, bottomInset))
        return ComposeView(requireContext()).apply {
            setContent { BadgesPage() }
        }
    }

    @Composable
    private fun BadgesPage() {
        val viewModel = viewModelLazy.value
        val badges by viewModel.badges.collectAsState()
        // Saveable, so a selection survives recreation and its details are fetched again.
        var selectedBadge by rememberSaveable { mutableStateOf<String?>(null) }
        Column(Modifier.fillMaxSize().background(Color.White)) {
            TextButton(onClick = ActionCallback(9, this@BadgesFragment)::perform) {
                Text(stringResource(R.string.badges_back))
            }
            // Until the badges load (null), only the back button shows.
            badges?.let { BadgeGrid(it) { id -> selectedBadge = id } }
        }
        // The effect is keyed on the id, so a new selection restarts it and cancels a fetch still
        // running for the old one.
        selectedBadge?.let { id ->
            LaunchedEffect(id) {
                // Clearing first keeps the previous badge's details from showing under the new
                // selection.
                viewModel.updates.value = null
                // Only a success sets the details; a failed fetch leaves them null, so no sheet
                // opens.
                viewModel.badgesRepository.fetchUserBadgeDetails(UserBadgeDetailsRequest(id)).onSuccess { viewModel.updates.value = it }
            }
            val details by viewModel.updates.collectAsState()
            details?.let {
                // The badge button closes the sheet first, then runs the call to action through
                // DuplicateRequestAction.
                BadgeDetailsSheet(
                    badgeDetails = it,
                    bottomPadding = bottomInset.element,
                    onDismiss = { selectedBadge = null },
                    onBadgeButtonClick = { button ->
                        selectedBadge = null
                        DuplicateRequestAction(BadgeCtaClickLambda(this, 0), 20, button).invoke()
                    },
                    onBucketClick = BadgeCtaClickLambda(this, 1),
                )
            }
        }
    }

    /** The latest badge, then each collection: its title, its badges, a line before the next one. */
    @Composable
    private fun BadgeGrid(response: UserBadgesResponse, onBadgeClick: (String) -> Unit) {
        // Three columns; headers, the latest badge and dividers each span the full row.
        LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            response.latestBadge?.let { latest ->
                header { Title(stringResource(R.string.badges_latest_badge)) }
                item(span = { GridItemSpan(maxLineSpan) }) { BadgeCell(latest, onBadgeClick) }
            }
            for (collection in response.badgeCollections) {
                collection.title?.let { title -> header { Title(title) } }
                items(collection.badges) { BadgeCell(it, onBadgeClick) }
                // No divider follows the last collection.
                if (collection != response.badgeCollections.last()) {
                    header { HorizontalDivider(Modifier.padding(vertical = 16.dp)) }
                }
            }
        }
    }

    /**
     * maxLineSpan is the row's width in cells, three here, so the content takes a row of its own.
     */
    private fun LazyGridScope.header(content: @Composable () -> Unit) =
        item(span = { GridItemSpan(maxLineSpan) }) { content() }

    @Composable
    private fun Title(text: String) {
        Text(text, Modifier.padding(top = 24.dp, bottom = 12.dp), style = AppTypography.sectionTitle.copy(color = AppColors.text))
    }

    /** A badge: its image and name, faded while not achieved. */
    @Composable
    private fun BadgeCell(badge: Badge, onBadgeClick: (String) -> Unit) {
        // Padding sits inside the clickable, so the padded area is tappable too; unachieved badges
        // are faded but still open their details.
        Column(
            Modifier.fillMaxWidth().clickable(onClick = BadgeClickAction(onBadgeClick, badge, 0)).padding(8.dp)
                .alpha(if (badge.achieved) 1f else 0.4f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ViewUtils.RemoteImage(badge.imageUrl, Modifier.size(80.dp))
            // A null name shows as empty text.
            Text(badge.name.orEmpty(), style = AppTypography.caption.copy(color = AppColors.text))
        }
    }
}
