package extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Small helpers of the screens' code. */
object ViewExtensions {

    /** True when the collection exists and is not empty. */
    fun hasItems(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    /** Starts [block] in [scope]; the job ends with the scope. */
    fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
