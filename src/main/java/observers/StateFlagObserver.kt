/*
 * Writes an observed Boolean into a shared Ref.
 */
package observers

import kotlin.jvm.internal.Ref

/** Keeps each observed flag in [target]; [kind] names the flag (22: whether the search's last page came back empty). */
class StateFlagObserver(val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Other kinds do nothing; a non-Boolean value or a target of another type throws
            // ClassCastException.
            22 -> (target as Ref.BooleanRef).element = value as Boolean
        }
    }
}
