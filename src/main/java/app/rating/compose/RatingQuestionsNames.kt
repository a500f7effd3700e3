package app.rating.compose

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.activities.rating.RatingViewModel

/** The page's rating view model, as its question callbacks read it (the page's own is private). */
val RatingQuestionsFragment.viewModel: RatingViewModel get() = viewModel()
