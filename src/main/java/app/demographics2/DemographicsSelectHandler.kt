/*
 * Saves a selected value and then calls onDone. Index 0 casts the value to UserGender and launches
 * SaveGender, index 1 casts it to String and launches SaveTextAnswer, and any other index casts it
 * to DietaryPreferences and launches SaveDietaryPreferences, each in the view model's
 * viewModelScope.
 */
package app.demographics2

import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import androidx.lifecycle.viewModelScope
import demographicsupdate.SaveDietaryPreferences
import demographicsupdate.SaveGender
import demographicsupdate.SaveTextAnswer
import kotlinx.coroutines.launch

class DemographicsSelectHandler(
    private val fragment: DemographicsQuestionsFragment,
    private val onDone: () -> Unit,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(selected: Any?) {
        when (index) {
            0 -> {
                // A null value or a value of another type throws here, before anything is launched
                // or onDone runs.
                val gender = selected as UserGender
                val model = fragment.viewModel
                model.viewModelScope.launch(block = SaveGender(model, gender, null))
                // onDone runs as soon as launch returns, without waiting for the save coroutine to
                // finish.
                onDone()
            }

            1 -> {
                val dateStr = selected as String
                val model2 = fragment.viewModel
                model2.viewModelScope.launch(block = SaveTextAnswer(model2, dateStr, null))
                onDone()
            }

            else -> {
                val prefs = selected as DietaryPreferences
                val model3 = fragment.viewModel
                model3.viewModelScope.launch(block = SaveDietaryPreferences(model3, prefs, null))
                onDone()
            }
        }
    }
}
