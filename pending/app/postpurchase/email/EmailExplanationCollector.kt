/*
 * Mirrors the dialog controller's state onto the email explanation screen's negative button.
 */
package app.postpurchase.email

import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import dialogstate.DialogController
import flows.collectEach
import views.showIf

class EmailExplanationCollector(
    private val controller: DialogController,
    private val fragment: EmailExplanationFragment,
) {
    suspend fun collect() {
        // Each emitted state needs a live fragment binding; a null binding makes binding!! throw.
        collectEach(controller.state) { state ->
            fragment.binding!!.btnNegative.showIf(state.isNegativeVisible)
        }
    }
}
