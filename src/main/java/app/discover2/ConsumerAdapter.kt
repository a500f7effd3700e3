/*
 * Adapts an untyped one-argument function to a Consumer by casting each value to the type that its
 * code selects.
 */
package app.discover2

import android.text.Editable
import androidx.core.util.Consumer
import app.discover3.LocationState as BucketItemAdapter
import app.parcel3.BucketEvent

internal class ConsumerAdapter<V>(private val type: Int, private val function: Function1<*, *>) :
    Consumer<V> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(`object`: V) {
        // The codes match the adapter's use: 0 for flash sales, 1 for favorite clicks and 2 for
        // favorite adapters; a mismatched value throws ClassCastException.
        val callback = function as (Any?) -> Any?
        when (type) {
            0 -> callback(`object` as BucketEvent)
            1 -> callback(`object` as BucketEvent)
            2 -> callback(`object` as BucketItemAdapter)
            else -> callback(`object` as Editable)
        }
    }
}
