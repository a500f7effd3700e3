/*
 * Suspends while collecting the fragment view model's events with a collector built from state,
 * and returns only when collection ends.
 */
package app.rating.compose

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import e0.h_2
import e0.z_2

private suspend fun collectRatingState(
    ratingFragment: RatingQuestionsFragment,
    state: z_2,
) {
    val viewModel = ratingFragment.viewModel
    viewModel.events.collect(h_2(state, 1))
}
