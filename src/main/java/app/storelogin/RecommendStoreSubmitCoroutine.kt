/*
 * Sends a recommendation to consumer support and reports the outcome through the view model's
 * loading, success and events holders. submit reads the user id and sends the request. On success
 * it clears loading, tracks ACTION_STORE_SUBMIT with type Recommendation, and only then sets
 * success. On failure it clears loading and publishes the throwable. The top-level function with
 * the same name wraps this as a suspend CoroutineScope block for launching.
 */
package app.storelogin

import app.order.ResultType
import uievents.ValueHolder
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a store recommendation to consumer support and reports the outcome to the view model.
 */
class RecommendStoreSubmitCoroutine(
    private val model: RecommendStoreViewModel,
    private val subject: String,
    private val description: String,
    private val topic: ResultType,
) {

    suspend fun submit() {
        val userData = model.userRepository.userData
        // The request carries subject, description, topic and the user's id; the other positions
        // are null and the final flag is true.
        val result = model.supportRepository.submitConsumerSupport(
            ConsumerSupportRequest(
                null, subject, description, topic, null, null, null, userData.userId, true
            )
        )

        if (result.isSuccess) {
            // Loading is turned off before tracking and before success is set, so the dialog is
            // released ahead of the success handling.
            model.loading.setValue(ValueHolder(false))

            val eventTracking = model.eventTracking
            val analytics = AnalyticsEvent.ACTION_STORE_SUBMIT
            eventTracking.track(
                analytics, AnalyticsParam.TYPE, "Recommendation"
            )
            model.success.setValue(ValueHolder(true))
        }

        result.exceptionOrNull()?.let { error ->
            model.loading.setValue(ValueHolder(false))
            // The throwable itself is published, not a message, so the observer decides what to
            // show for it.
            model.events.setValue(ValueHolder(error))
        }
    }
}

/** The submit as the block the recommend form launches (app.discover.DispatchLambda kind 18); the continuation is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RecommendStoreSubmitCoroutine(
    model: RecommendStoreViewModel, subject: String, description: String, topic: ResultType, continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { RecommendStoreSubmitCoroutine(model, subject, description, topic).submit() }
