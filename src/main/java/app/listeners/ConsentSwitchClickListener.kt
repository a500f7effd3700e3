package app.listeners

import android.view.View
import app.binding.EvriLioBinding
import app.binding.EvriLioBinding2
import app.evrilio.EvriLioDialog
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity

/**
 * The consent screens' branches of app.listeners.SwitchClickListener (kind 1: the consent dialog's
 * marketing switch; kind 7: the consent page's), which store the switch's state as the marketing
 * choice. Interim: the consent screens point at it until SwitchClickListener compiles (its other
 * branches need screens not yet built); then they point back and this class goes.
 */
class ConsentSwitchClickListener(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as EvriLioDialog).viewModel.setTrackingEnabled((argument as EvriLioBinding).trackingSwitch.isChecked)
            else -> (target as EvriLioActivity).viewModel.setTrackingEnabled((argument as EvriLioBinding2).consentSwitch.isChecked)
        }
    }
}
