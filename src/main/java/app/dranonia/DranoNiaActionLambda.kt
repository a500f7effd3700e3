/*
 * Gives the CO2e saved screen a no-argument action. Type 0 navigates to the discover destination,
 * finishes the current screen and returns Unit. Any other type returns a new LoadingDialog.
 */
package app.dranonia

import app.navigation.Destination
import navigation.NavigationBuilder
import app.ui3.LoadingDialog
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity

class DranoNiaActionLambda(val activity: Co2eSavedActivity, val type: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when(type) {
            0 -> {
                NavigationBuilder(activity)
                    .setDestination(Destination.DISCOVER)
                    .setFinishCurrent(true)
                    .navigate()
                Unit
            }
            else -> LoadingDialog(activity)
        }
    }
}
