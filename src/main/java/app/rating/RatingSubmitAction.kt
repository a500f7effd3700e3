package app.rating

import com.app.tgtg.activities.rating.RatingViewModel

/**
 * Emits a single Unit event; collectors of mutableEvents react to it, and emit suspends until they
 * accept it.
 */
suspend fun RatingViewModel.submitRating() {
    mutableEvents.emit(Unit)
}

/** [submitRating] for [viewModel], as the questions' rating change calls it. */
suspend fun ratingSubmitAction(viewModel: RatingViewModel) = viewModel.submitRating()
