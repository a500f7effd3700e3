package postpurchase.phone

import android.widget.Button
import app.binding.LocationBinding
import app.ui.BaseActivity
import extensions.DimensionUtils
import flows.FlowUtils

class ButtonStateObserver(
    private val activity: BaseActivity,
    private val binding: LocationBinding
) {
    suspend fun observe() {
        // Each message from the activity's flow restyles the negative button from that message's
        // negativeButtonState.
        FlowUtils.collect(activity.messageFlow) {
            with(binding.btnNegative as Button) {
                DimensionUtils.applyButtonState(
                    this,
                    it.negativeButtonState
                )
            }
        }
    }
}
