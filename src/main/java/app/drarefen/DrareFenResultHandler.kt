/*
 * Receives the outcome of a save. Mode 0 casts the value to Boolean and completes the step with
 * false. Any other mode casts it to Throwable and shows it as an error.
 */
package app.drarefen

import utils.DimensionUtils
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment

class DrareFenResultHandler(
    private val fragment: DrareFenFragment,
    private val mode: Int
) : (Any) -> Unit
{
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val result = p1 as Boolean
                fragment.viewModel.completeStep(false)
            }
            else -> {
                val exception = p1 as Throwable
                DimensionUtils.showError(fragment.requireContext(), exception)
            }
        }
    }
}
