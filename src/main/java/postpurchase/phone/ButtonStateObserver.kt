/*
 * Mirrors each message from the activity's messageFlow onto the binding's negative button by
 * applying that message's negativeButtonState through DimensionUtils. The class is itself a
 * suspend block taking a CoroutineScope, so launching it runs observe, which stays suspended for
 * as long as the collection lasts.
 */
package postpurchase.phone

import android.widget.Button
import app.binding.ExplanationScreenBinding as LocationBinding
import app.ui.BaseActivity
import extensions.DimensionUtils
import flows.FlowUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ButtonStateObserver(
    private val activity: BaseActivity,
    private val binding: LocationBinding
) : suspend (CoroutineScope) -> Unit {

    /** As a coroutine block (the phone step launches it so); the last argument is unused. */
    constructor(
        activity: BaseActivity,
        binding: LocationBinding,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    ) : this(activity, binding)

    override suspend fun invoke(scope: CoroutineScope) = observe()

    suspend fun observe() {
        FlowUtils.collect(activity.messageFlow) {
            // btnNegative is cast to Button, so a view of another type here throws
            // ClassCastException.
            with(binding.btnNegative as Button) {
                DimensionUtils.applyButtonState(
                    this,
                    it.negativeButtonState
                )
            }
        }
    }
}
