/*
 * Routes one value from the rating form into the fragment's view model, using a fixed index to
 * choose the target. Index 0 sets the spend text, 2 sets the content description, 1 toggles a
 * reason in pageIndex, and any other index sets the star rating. The argument is cast to the type
 * that index expects, so a mismatched value throws ClassCastException.
 */
package app.rating.compose

import androidx.lifecycle.viewModelScope
import app.rating.ratingSubmitAction
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.launch
import ld.ReasonOption as RatingReason

class RatingFieldUpdater(
    private val ratingFragment: RatingQuestionsFragment,
    private val index: Int,
) : (Any) -> Unit {
    override fun invoke(p0: Any) =
        when (index) {
            0, 2 -> handleTextChange(p0 as String)
            1 -> toggleReason(p0 as RatingReason)
            else -> handleRatingChange(p0 as Int)
        }

    private fun handleTextChange(value: String) {
        val viewModel = ratingFragment.viewModel
        when (index) {
            0 -> viewModel.howMuchSpentSource.value = value
            else -> viewModel.contentDescriptionSource.value = value
        }
    }

    private fun toggleReason(value: RatingReason) {
        val viewModel = ratingFragment.viewModel
        val pageIndex = viewModel.pageIndex
        // Toggling: [A, B] with A gives [B], and [A, B] with C gives [A, B, C]. filter removes
        // every entry equal to the value, so duplicates disappear together.
        pageIndex.value =
            if (value in pageIndex.value) {
                pageIndex.value.filter { it != value }
            } else {
                pageIndex.value.plus(value)
            }
    }

    private fun handleRatingChange(value: Int) {
        val viewModel = ratingFragment.viewModel
        val ratingState = viewModel.ratingState
        // Crossing the 3-star threshold switches the question set, so earlier answers are reset
        if (ratingState.value > 3 && value <= 3 || ratingState.value <= 3 && value > 3) {
            // Examples: going from 4 to 3 or from 2 to 5 crosses the threshold and resets, while 5
            // to 4 or 3 to 3 does not. The submit action is launched before the fields are
            // cleared.
            viewModel.viewModelScope.launch {
                ratingSubmitAction(viewModel)
            }
            viewModel.pageIndex.value = emptyList()
            viewModel.contentRatingSource.value = null
            viewModel.serviceRatingSource.value = null
            viewModel.contentReasonSource.value = null
            viewModel.serviceReasonSource.value = null
            viewModel.contentDescriptionSource.value = ""
            viewModel.shoppedHereBeforeSource.value = null
            viewModel.wentForSurpriseBagSource.value = null
            viewModel.boughtAnythingElseSource.value = null
            viewModel.wouldBuyAgainSource.value = null
        }
        // This assignment comes last so the threshold check above compares against the previous
        // rating.
        ratingState.value = value
    }
}
