/*
 * One callback for the auto-refund screen, whose action code sets how its argument is read. Code 0
 * reads it as a Boolean that shows or dismisses the loading dialog, code 1 as a Throwable to show
 * as an error, and any other code as a popup state with an optional day count that sets up the
 * contact popup.
 */
package app.autorefund

import app.contactus.PopupState
import app.manufacturers.about.ActivityRunnable
import app.ui3.LoadingDialog
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import utils.DimensionUtils

class AutoRefundLambda(
    private val viewModel: AutoRefundActivity,
    private val onItemSelectAction: Int
) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (onItemSelectAction) {
            0 -> {
                // The value must have the type its action expects, or this cast throws
                // ClassCastException.
                val shouldLoad = value as Boolean
                if (shouldLoad) {
                    // The dialog is created once and then reused for every later show.
                    if (viewModel.loadingDialog == null) {
                        viewModel.loadingDialog = LoadingDialog(viewModel)
                    }
                    viewModel.loadingDialog!!.show(viewModel.binding.root)
                } else {
                    viewModel.loadingDialog?.dismiss()
                }
            }

            1 -> {
                val error = value as Throwable
                DimensionUtils.showError(viewModel, error)
            }

            else -> {
                val details = value as Pair<PopupState, Int?>
                val popupState = details.first
                val days = details.second
                viewModel.contactUsPopup.positiveBtnAction = ActivityRunnable(6, viewModel)
                viewModel.contactUsPopup.count = days
                viewModel.contactUsPopup.popupState = popupState
            }
        }
    }
}
