package app.demographics2

import com.app.tgtg.R
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import questions.QuestionCounter
import state.ArrowState

/**
 * Moves to the next question if there is one. Otherwise it sets both states with a short
 * delay after each and then opens the thanks screen.
 */
suspend fun navigateToThanks(
    counter: QuestionCounter,
    loadingFlow: ArrowState,
    enabledFlow: ArrowState,
    fragment: DemographicsQuestionsFragment
): Unit {
    // When no further question exists the counter stays unchanged and the flow falls through to
    // the thanks sequence instead.
    if (counter.canAdvance()) {
        counter.setCount(counter.current() + 1)
        return
    }
    // Loading is set before enabled, each followed by a 600 ms pause, so the thanks screen opens
    // about 1.2 s after the last answer.
    loadingFlow.setValue(true)
    delay(600)
    enabledFlow.setValue(true)
    delay(600)
    fragment.findNavController().navigate(R.id.toThanksFragment, null)
}
