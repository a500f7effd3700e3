/*
 * Three suspend lambdas, one per survey page. Each holds the view model and one answer, and when
 * invoked it builds the matching updater and awaits its update. The scope passed to invoke is not
 * read, so the work runs in whichever coroutine invokes it.
 */
package demographicsupdate

import app.demographics.BirthDateUpdater
import app.demographics.DietaryUpdater
import app.demographics.GenderUpdater
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The survey's saves, launched on the view model's scope by DemographicsSelectHandler (the last
 * argument is the coroutine's completion, null when launched). A null answer is sent as skipped.
 */
class SaveGender(
    private val model: DemographicsViewModel,
    private val gender: UserGender?,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A new GenderUpdater is built on each call, so invoking the same object twice sends the
     * answer twice.
     */
    override suspend fun invoke(scope: CoroutineScope) = GenderUpdater(model, gender).update()
}

/** Saves the birth date typed on the survey's date page. */
class SaveTextAnswer(
    private val model: DemographicsViewModel,
    private val answer: String?,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The typed text is handed to BirthDateUpdater unparsed, null included.
     */
    override suspend fun invoke(scope: CoroutineScope) = BirthDateUpdater(model, answer).update()
}

/** Saves the food preference chosen on the survey's diet page. */
class SaveDietaryPreferences(
    private val model: DemographicsViewModel,
    private val preferences: DietaryPreferences?,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A new DietaryUpdater per call, with the chosen preferences or null.
     */
    override suspend fun invoke(scope: CoroutineScope) = DietaryUpdater(model, preferences).update()
}
