/*
 * Wraps the pager so the survey reads and moves its position through one object.
 */
package questions

import androidx.compose.foundation.pager.PagerState

/** The survey's question position: the page its pager shows, moved one question at a time. */
class QuestionCounter(private val pagerState: PagerState) {

    fun current(): Int = pagerState.currentPage

    /**
     * With 5 pages, pages 0 to 3 can advance and page 4 cannot; an empty pager gives a limit of
     * -1, so it never can.
     */
    fun canAdvance(): Boolean = current() < pagerState.pageCount - 1

    fun canGoBack(): Boolean = current() > 0

    /** Scrolls the pager to question [count]. */
    suspend fun setCount(count: Int) = pagerState.animateScrollToPage(count)
}
