/*
 * Adapts an optional view consumer to View.OnClickListener; with a null consumer, clicks do
 * nothing.
 */
package listeners

import android.view.View
import androidx.core.util.Consumer

/** A click listener that hands the clicked view to [consumer]. */
open class ClickListenerWrapper(private val consumer: Consumer<in View>?) : View.OnClickListener {

    override fun onClick(v: View) {
        consumer?.accept(v)
    }
}
