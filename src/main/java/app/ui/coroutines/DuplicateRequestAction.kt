/*
 * A zero-argument lambda that runs one of several UI actions chosen by an integer kind, using its
 * two captured values. Kind 20 hands a badge button's destination to a one-argument callback. Kind
 * 21 logs a demographics "close" event, marks the user's demographics as done in the background,
 * then finishes the host activity. invoke routes every kind through invokeUnit and returns Unit.
 */
package app.ui.coroutines

import android.app.Activity
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.continuations.UpdateDemographicsAction
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.invoke
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.badge.BadgeButton

/**
 * Zero-argument lambda shared by many call sites; [type] selects which body runs, with
 * [func1] and [func2] as its captured values.
 */
@Suppress("UNCHECKED_CAST")
class DuplicateRequestAction(
    val func1: Any?,
    val type: Int,
    val func2: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Takes the same values in a different order and reorders them for the primary constructor, so
     * callers must match the overload they pick.
     */
    constructor(func2: Any?, func1: Any?, type: Int) : this(func1, type, func2)

    /** Bodies that produce no result. */
    fun invokeUnit() {
        when (type) { // other kinds wait in pending/app/ui/coroutines/DuplicateRequestAction.kt
            // func1 must be a one-argument function and func2 a BadgeButton, or the casts throw
            // ClassCastException.
            20 -> (func1 as (Any?) -> Any?).invoke((func2 as BadgeButton).ctaDestination)

            21 -> {
                val fragment = func1 as DemographicsQuestionsFragment
                val model: DemographicsViewModel = fragment.viewModel
                model.trackEvent(
                    AnalyticsEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION,
                    mapOf(
                        AnalyticsParam.QUESTION to (func2 as DemographicsScreens).toString(),
                        AnalyticsParam.ACTION to "close",
                    ),
                )
                val model1: DemographicsViewModel = fragment.viewModel
                val repository = model1.userRepository
                val update = UserDemographicsUpdate(repository.getUser().userId, demographicsIsDone = true)
                // The new IO scope is not tied to the fragment, so finishing the activity below
                // does not cancel the update, and nothing waits for it.
                CoroutineScope(Dispatchers.IO).launch { UpdateDemographicsAction(repository, update)() }
                val activity: Activity? = fragment.activity
                // A detached fragment has no activity, so finishing is skipped.
                activity?.finish()
            }
        }
    }

    override fun invoke(): Any? {
        // Kinds other than 20 and 21 do nothing in invokeUnit but still yield Unit.
        return when (type) { // other kinds wait in pending/app/ui/coroutines/DuplicateRequestAction.kt
            else -> {
                invokeUnit()
                Unit
            }
        }
    }
}
