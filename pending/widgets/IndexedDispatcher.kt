/*
 * Kind 0 calls target as an (Int) -> Unit with index and returns Unit; other kinds cast target to
 * Fragment and return k3_2.C(target).e(index).
 */
package widgets

import androidx.fragment.app.Fragment
import com.google.android.gms.internal.measurement.k3_2

class IndexedDispatcher(
    private val target: Any,
    private val index: Int,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as (Int) -> Unit).invoke(index)
                Unit
            }
            else -> k3_2.C(target as Fragment).e(index)
        }
    }
}
