package app.demographics2

import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import androidx.lifecycle.viewModelScope
import demographicsupdate.SaveDietaryPreferences
import demographicsupdate.SaveGender
import demographicsupdate.SaveTextAnswer
import n5.h0_2

/**
 * Saves the answer chosen on one question page; index selects the page: 0 gender, 1 date text,
 * anything else dietary preferences.
 */
class DemographicsSelectHandler(
    private val fragment: DemographicsQuestionsFragment,
    private val onDone: () -> Unit,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(selected: Any?) {
        when (index) {
            0 -> {
                // The cast throws if the selected value does not match the page's expected type,
                // so index and page order must stay aligned.
                val gender = selected as UserGender
                val model = fragment.viewModel
                // The save runs asynchronously, so onDone is called right away without waiting for
                // it to finish.
                h0_2.C(model.viewModelScope, null, null, SaveGender(model, gender, null), 3)
                onDone()
            }

            1 -> {
                val dateStr = selected as String
                val model2 = fragment.viewModel
                h0_2.C(model2.viewModelScope, null, null, SaveTextAnswer(model2, dateStr, null), 3)
                onDone()
            }

            else -> {
                val prefs = selected as DietaryPreferences
                val model3 = fragment.viewModel
                h0_2.C(model3.viewModelScope, null, null, SaveDietaryPreferences(model3, prefs, null), 3)
                onDone()
            }
        }
    }
}
