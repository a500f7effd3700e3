/*
 * Turns a bottom-sheet choice into a zero-argument callback. The integer kind picks one branch of
 * runAction, and invoke simply runs it. Every branch sets the shared loading value to false. Kinds
 * 0 to 2 also mark the activity's dialog as handled, while kind 3 and any other kind only refresh
 * the order.
 */
package orderpickup

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.launch
import n0.f1_2
import androidx.lifecycle.viewModelScope

class BottomSheetActionLambda(
  private val loading: f1_2,
  private val activity: SurpriseBagOrderActivity,
  private val kind: Int = 2,
) : () -> Unit {

    private fun runAction() {
        when (kind) {
            0 -> {
                activity.viewModel.onDialogConfirmed()
                loading.value = false
                activity.isDialogHandled = true
            }
            1 -> {
                var model = activity.viewModel
                // When the order value is null nothing is launched, but loading and the dialog
                // flag are still reset below.
                model.order.value?.let { order ->
                    model.viewModelScope.launch {
                        model.OrderActionCoroutine(order)
                    }
                }
                loading.value = false
                activity.isDialogHandled = true
            }
            2 -> {
                loading.value = false
                activity.isDialogHandled = true
            }
            3 -> {
                val model = activity.viewModel
                model.refreshOrder()
                loading.value = false
            }
            else -> {
                val model = activity.viewModel
                model.refreshOrder()
                loading.value = false
            }
        }
    }

    override fun invoke() = runAction()
}
