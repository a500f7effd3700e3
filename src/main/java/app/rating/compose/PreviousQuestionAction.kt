/*
 * Moves the question pager back one page, or two when the previous page's question is disabled. On
 * the first page it does nothing.
 */
package app.rating.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

@OptIn(ExperimentalFoundationApi::class)
class PreviousQuestionAction(
    private val fragment: RatingQuestionsFragment,
    private val pager: PagerState
) {
    suspend fun run() {
        if (pager.canScrollBackward) {
            // A disabled previous question is skipped
            if (fragment.viewModel.isQuestionEnabled(pager.currentPage - 1)) {
                pager.animateScrollToPage(pager.currentPage - 1)
            } else {
                // For example, on page 3 with page 2 disabled, this scrolls straight to page 1.
                pager.animateScrollToPage(pager.currentPage - 2)
            }
        }
    }
}
