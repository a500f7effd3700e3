/*
 * Completes the email explanation step whenever it is invoked, ignoring the view it receives.
 */
package app.postpurchase.email

import android.view.View
import androidx.core.util.Consumer
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment

class EmailExplanationConsumer(
    private val delegate: EmailExplanationFragment,
    private val variant: Int,
) : Consumer<View?> {
    override fun accept(t: View?) {
        // Passes true only for variant 0; any other variant passes false.
        delegate.viewModel.completeStep(
            variant == 0
        )
    }
}
