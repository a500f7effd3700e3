package app.dispatch

import app.ui3.LoadingDialog
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import kotlin.jvm.internal.Lambda

/**
 * A no-argument callback shared by several call sites; [action] selects which body runs
 * and [target] is the object that body works on.
 */
class ActionCallback(
    @JvmField val action: Int,
    @JvmField val target: Any
) : Lambda<Any?>(0), () -> Any? {

    fun perform() {
        // other kinds wait in pending/app/dispatch/ActionCallback.kt
        when (action) {
            23 -> {
                (target as EmailPromptFragment).viewModel.completeEmailPrompt(false)
            }
        }
    }

    override fun invoke(): Any? {
        // other kinds wait in pending/app/dispatch/ActionCallback.kt
        return when (action) {
            25 -> {
                val context = (target as PurchaseSuccessFragment).requireContext()
                LoadingDialog(context)
            }
            else -> {
                // Every action not handled above runs perform() and returns Unit.
                perform()
                Unit
            }
        }
    }
}
