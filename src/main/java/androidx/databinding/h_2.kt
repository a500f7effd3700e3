package androidx.databinding

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.tgtg.activities.ServerMessageActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Shared callback implementation; [kind] selects the behaviour applied to [target]. */
// In the build: kind 0's result callback (ServerMessageActivity) and kind 0's flow of an iterable's
// items; the result callbacks of screens not yet built wait in pending/androidx/databinding/h_2.kt.
class h_2 : ActivityResultCallback<ActivityResult>, Flow<Any?> {

    /**
     * Chooses the branch in every overridden callback; each constructor fixes it, so one instance
     * serves exactly one role for its whole life.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type depends on kind and on the interface being called, and every method casts
     * it without checking, so a mismatched pair fails with ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> handleActivityResult(result as ActivityResult)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                for (item in target as Iterable<*>) {
                    collector.emit(item)
                }
            }
        }
    }

    fun handleActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // A result code of -1 is Activity.RESULT_OK.
                if (result.resultCode == -1) {
                    (target as ServerMessageActivity).finish()
                }
            }
        }
    }
}