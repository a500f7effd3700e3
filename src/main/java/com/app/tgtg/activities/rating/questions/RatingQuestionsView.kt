/*
 * Draws the rating questionnaire from two view-model flows, questions and overallRating, plus two
 * local flags that the next action is given. The pager reads its page count from the current
 * questions, so a new set changes the count on the next recomposition, and every events emission
 * scrolls back to page 0. Pages change only through the Back and Next actions, which run in a
 * coroutine scope tied to this composable. The question pages and the button row appear only once
 * the overall rating is above zero.
 */
package com.app.tgtg.activities.rating.questions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rating.compose.NextQuestionAction
import app.rating.compose.PreviousQuestionAction
import app.rating.compose.RatingFieldUpdater
import com.app.tgtg.R
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.model.remote.Order
import kotlinx.coroutines.launch
import ui.style.PaletteColors as ColorPalette
import ui.style.TextStyles
import vg.StarRow

/**
 * The rating questionnaire of [order]: the store and a close button, the overall stars (a change across three stars
 * gives another set of questions and starts them over), then one question a page with Back and Next; Next on the last
 * page shows a spinner and a banner, sends the rating and opens the thanks page. Closing once rated sends the answers
 * given so far through [onFreshnessReason].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RatingQuestionsFragment.RatingQuestionsView(viewModel: RatingViewModel, order: Order, onFreshnessReason: (Boolean) -> Unit) {
    val questions by viewModel.questions.collectAsState()
    val overall by viewModel.overallRating.collectAsState()
    // The count lambda is read again on recomposition, so the count follows questions without a
    // new pager state.
    val pager = rememberPagerState { questions.size }
    // Both flags are kept across recompositions and passed to the next action so it can change
    // them; this function only reads them.
    val spinner = remember { mutableStateOf(false) }
    val banner = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Keyed on the pager, so a new pager state gets actions bound to it instead of the old one.
    val next = remember(pager) { NextQuestionAction(this, pager, spinner, banner) }
    val previous = remember(pager) { PreviousQuestionAction(this, pager) }
    // Remembered without keys, so one updater lives as long as this composable.
    val onOverall = remember { RatingFieldUpdater(this, 3) }
    // Restarts with a new pager. Each event, whatever its value, returns to the first question.
    LaunchedEffect(pager) { viewModel.events.collect { pager.scrollToPage(0) } }

    Column(Modifier.fillMaxSize().background(ColorPalette.background).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(order.storeNameAndBranch ?: "", modifier = Modifier.weight(1f), style = TextStyles.message)
            Text(stringResource(R.string.close), style = TextStyles.link, modifier = Modifier.clickable {
                // With no stars given, nothing is sent; the screen closes either way.
                if (overall > 0) onFreshnessReason(true)
                requireActivity().finish()
            }.padding(8.dp))
        }
        Text(stringResource(R.string.order_rating_overall_question), modifier = Modifier.padding(vertical = 16.dp),
            style = TextStyles.message)
        StarRow(overall) { onOverall(it) }
        // Zero stars means not rated yet, so only the stars show.
        if (overall > 0) {
            // Swiping is off, so pages change only through the actions.
            HorizontalPager(state = pager, modifier = Modifier.weight(1f).fillMaxWidth(), userScrollEnabled = false) { page ->
                renderQuestion(page, Modifier) { scope.launch { next.run() } }
            }
            if (banner.value) Text(stringResource(R.string.order_rating_overall_post_rating), style = TextStyles.message)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // There is no Back on the first question.
                if (pager.currentPage > 0) {
                    TextButton({ scope.launch { previous.run() } }) { Text(stringResource(R.string.order_rating_back)) }
                }
                Spacer(Modifier.weight(1f))
                // The spinner takes the button's place, so Next can't be tapped again while it
                // shows.
                if (spinner.value) CircularProgressIndicator()
                else Button({ scope.launch { next.run() } }) {
                    // With 4 questions, pages 0 to 2 show Next and page 3 shows Submit. With no
                    // questions, lastIndex is -1 and the label stays Next.
                    Text(stringResource(if (pager.currentPage == questions.lastIndex) R.string.order_rating_submit else R.string.order_rating_next))
                }
            }
        }
    }
}
