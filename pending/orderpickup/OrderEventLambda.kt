/*
 * One-argument callback. Kind 0 treats the value as a rating and launches the rating prompt. Any
 * other kind treats it as a state and launches a state update only when its b field equals 11.
 */
package orderpickup

import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import ej.a_2
import kotlinx.coroutines.launch

class OrderEventLambda(
  private val activity: SurpriseBagOrderActivity,
  private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> value.let {
                // The value must be a Number or the cast throws; fractions are truncated, so 4.7
                // gives 4.
                val rating = (it as Number).toInt()
                activity.lifecycleScope.launch {
                    orderpickup.RatingPromptCoroutine(rating)
                }
            }
            else -> value.let { state ->
                if ((state as a_2).b == 11) {
                    activity.lifecycleScope.launch {
                        StateUpdateCoroutine(activity)
                    }
                }
            }
        }
    }
}
