/*
 * Keeps the state of one suspended polling call between resumes: each resume stores the result,
 * sets the sign bit of label and calls polling.poll again, passing this object itself.
 */
package app.login

import com.app.tgtg.services.user.AuthPolling
import continuation.CompletionTarget
import coroutines.SuspendStep
import kotlin.jvm.internal.f0_2
import polling.PollingRequest
import java.io.Serializable

class PollingContinuation(
    val polling: AuthPolling,
    completion: CompletionTarget<Any?>?
): SuspendStep(completion)
{
    var label = 0
    var tag: String? = null
    var request: PollingRequest? = null
    var ref: f0_2? = null
    var state: Serializable? = null
    var authPolling: AuthPolling? = null
    var result:Any? = null
    override fun invokeSuspend(result: Any?):Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return polling.poll(this)
    }
}
