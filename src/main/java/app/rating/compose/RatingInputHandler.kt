/*
 * Stores a star rating or reason answer in the view model and moves on after a pause. Indices 0
 * and 2 take an Int for the content and service ratings. Index 1 takes a content reason, and every
 * other index takes a service reason. The value is stored at once, while onDone runs 500 ms later
 * in the fragment's lifecycleScope, so it is dropped if that scope is cancelled first.
 */
package app.rating.compose

import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.launch
import ld.ReasonOption as RatingReason

private class RatingInputHandler(
    private val ratingFragment: RatingQuestionsFragment,
    private val onDone: () -> Unit,
    private val index: Int,
) : (Any) -> Unit {
    override fun invoke(p0: Any) =
        when (index) {
            0, 2 -> handleRatingChange(p0 as Int)
            else -> handleReasonChange(p0 as RatingReason)
        }

    private fun handleRatingChange(value: Int) {
        val viewModel = ratingFragment.viewModel
        when (index) {
            0 -> {
                viewModel.contentRatingSource.value = value
                // Each call launches its own delay, so two quick taps call onDone twice.
                ratingFragment.lifecycleScope.launch {
                    delayedRatingAction(onDone)
                }
            }
            else -> {
                viewModel.serviceRatingSource.value = value
                ratingFragment.lifecycleScope.launch {
                    delayedOrderAction(onDone)
                }
            }
        }
    }

    private fun handleReasonChange(value: RatingReason) {
        val viewModel = ratingFragment.viewModel
        when (index) {
            1 -> {
                viewModel.contentReasonSource.value = value
                ratingFragment.lifecycleScope.launch {
                    delayedReasonAction(onDone)
                }
            }
            else -> {
                viewModel.serviceReasonSource.value = value
                ratingFragment.lifecycleScope.launch {
                    delayedFeedbackAction(onDone)
                }
            }
        }
    }
}
