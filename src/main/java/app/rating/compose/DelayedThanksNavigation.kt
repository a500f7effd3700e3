/*
 * Shows a spinner, waits 600 ms, shows a banner, and waits another 600 ms. It then submits the
 * rating through the fragment with true and navigates to the thanks destination. Because the waits
 * are suspending, cancelling the calling coroutine during either delay stops the sequence before
 * anything is submitted.
 */
package app.rating.compose

import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.delay

class DelayedThanksNavigation(
    private val showSpinner: MutableState<Boolean>,
    private val showBanner: MutableState<Boolean>,
    private val fragment: RatingQuestionsFragment
) {
    suspend fun run() {
        showSpinner.value = true
        delay(600L)
        showBanner.value = true
        delay(600)
        fragment.submitRating(true)
        fragment.findNavController().navigate(R.id.toThanksFragment, null)
    }

}
