/*
 * Records one yes/no answer in the view model, chosen by index, and then calls onDone straight
 * away. Indices 1, 3 and 5 set shoppedHereBefore, wentForSurpriseBag and boughtAnythingElse to
 * true, and indices 2, 4 and 6 set them to false.
 */
package app.rating.compose

import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

private class RatingStateSetter(private val ratingFragment: RatingQuestionsFragment, private val onDone: () -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = ratingFragment.viewModel
        when (index) {
            // Index 0 and the else branch both write wouldBuyAgain. Index 0 stores false, while 7
            // or any unlisted index, including negatives, stores true.
            0 -> {
                viewModel.wouldBuyAgainSource.value = false
                onDone()
            }
            1 -> {
                viewModel.shoppedHereBeforeSource.value = true
                onDone()
            }
            2 -> {
                viewModel.shoppedHereBeforeSource.value = false
                onDone()
            }
            3 -> {
                viewModel.wentForSurpriseBagSource.value = true
                onDone()
            }
            4 -> {
                viewModel.wentForSurpriseBagSource.value = false
                onDone()
            }
            5 -> {
                viewModel.boughtAnythingElseSource.value = true
                onDone()
            }
            6 -> {
                viewModel.boughtAnythingElseSource.value = false
                onDone()
            }
            else -> {
                viewModel.wouldBuyAgainSource.value = true
                onDone()
            }
        }
    }
}
