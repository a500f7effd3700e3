package postpurchase.phone

import android.view.View
import app.order4.AppSettings2
import androidx.core.util.Consumer
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment

class PhoneExplanationClickListener(
    private val view: PhoneExplanationFragment,
    private val action: Int
) : Consumer<Any> {
    override fun accept(it: Any) {
        (it as View)
        val INITIAL_VALUE = PhoneExplanationFragment.INITIAL_VALUE
        // Action 0 completes the step with true; any other action first turns off the phone
        // explanation setting, then completes with false.
        when (action) {
            0 -> (view.viewModel.value as PostPurchaseViewModel).completeStep(true)
            else -> {
                AppSettings2.setPhoneExplanationEnabled(false)
                (view.viewModel.value as PostPurchaseViewModel).completeStep(false)
            }
        }
    }
}

/** The step's view model as a lazy value, as this listener reads it ([PhoneExplanationFragment.viewModel]). */
private val PhoneExplanationFragment.viewModel: Lazy<PostPurchaseViewModel> get() = lazyOf(viewModel())

/** The step's start value ([PhoneExplanationFragment.initialValue]), as this listener names it. */
private val PhoneExplanationFragment.Companion.INITIAL_VALUE get() = initialValue
