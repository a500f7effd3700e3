/*
 * Records a demographics question action: each call sends TEMP_ACTION_DEMOGRAPHICS_QUESTION to the
 * fragment's viewModel.track with a map of two parameters. Every index value, from 0 to 2 or any
 * other, builds the same event, so the index does not change what is tracked.
 */
package app.demographics2

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.DemographicsScreens

class DemographicsAnalyticsHandler(
    private val fragment: DemographicsQuestionsFragment,
    private val screens: DemographicsScreens,
    private val index: Int
) : Function1<String, Unit> {
    override fun invoke(action: String) {
        when (index) {
            0 -> trackAction(action)
            1 -> trackAction(action)
            2 -> trackAction(action)
            else -> trackAction(action)
        }
    }

    fun trackAction(action: String) {
        when (index) {
            0 -> {
                // The view model is read from the fragment on each call, not captured at
                // construction.
                val model = fragment.viewModel
                // QUESTION takes screens.toString(), so its value depends on how
                // DemographicsScreens formats itself. ACTION takes the passed string unchanged;
                // for example, invoke("skip") records ACTION as "skip".
                model.track(
                    AnalyticsEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION,
                    mapOf(
                        *arrayOf(
                            Pair(AnalyticsParam.QUESTION, screens.toString()),
                            Pair(AnalyticsParam.ACTION, action)
                        )
                    )
                )
            }
            1 -> {
                val model2 = fragment.viewModel
                model2.track(
                    AnalyticsEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION,
                    mapOf(
                        *arrayOf(
                            Pair(AnalyticsParam.QUESTION, screens.toString()),
                            Pair(AnalyticsParam.ACTION, action)
                        )
                    )
                )
            }
            2 -> {
                val model3 = fragment.viewModel
                model3.track(
                    AnalyticsEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION,
                    mapOf(
                        *arrayOf(
                            Pair(AnalyticsParam.QUESTION, screens.toString()),
                            Pair(AnalyticsParam.ACTION, action)
                        )
                    )
                )
            }

            else -> {
                // Any index above 2 or below 0 lands here.
                val model4 = fragment.viewModel
                model4.track(
                    AnalyticsEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION,
                    mapOf(
                        *arrayOf(
                            Pair(AnalyticsParam.QUESTION, screens.toString()),
                            Pair(AnalyticsParam.ACTION, action)
                        )
                    )
                )
            }
        }
    }
}
