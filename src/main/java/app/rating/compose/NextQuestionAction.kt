/*
 * Moves the question pager forward one page, or two when the view model reports the next page's
 * question as disabled. When the pager cannot scroll forward any further, it runs the delayed
 * thanks sequence, which submits the rating and navigates away.
 */
package app.rating.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

@OptIn(ExperimentalFoundationApi::class)
class NextQuestionAction(
    private val fragment: RatingQuestionsFragment,
    private val pager: PagerState,
    private val spinner: MutableState<Boolean>,
    private val banner: MutableState<Boolean>
) {
    suspend fun run() {
        val delayedThanks = DelayedThanksNavigation(spinner, banner, fragment)
        if (pager.canScrollForward) {
            // A disabled next question is skipped
            if (fragment.viewModel.isQuestionEnabled(pager.currentPage + 1)) {
                pager.animateScrollToPage(pager.currentPage + 1)
            } else {
                // For example, on page 2 with page 3 disabled, this scrolls straight to page 4.
                pager.animateScrollToPage(pager.currentPage + 2)
            }
        } else {
            delayedThanks.run()
        }
    }
}
