package app.ui.callbacks

import app.manufacturer.ManufacturerFragment
import states.ApiError
import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.binding.PhoneInputBinding
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment

/** Runnable wrapping one of several deferred actions, selected by [kind]. */
class TaskRunnable : Runnable {
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val c = target
        val d = argument
        // other kinds wait in pending/app/ui/callbacks/TaskRunnable.kt
        when (kind) {
            22 -> {
                val fragment = c as ManufacturerFragment
                val error = d as ApiError
                ManufacturerFragment.handleError(fragment, error)
            }
            26 -> {
                val binding = c as PhoneInputBinding
                val fragment = d as DrareFenFragment
                binding.hintText.text = fragment.getString(R.string.phone_promt_hint)
                binding.phoneNumberInput.requestFocus()
                val inputMethodManager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.phoneNumberInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
