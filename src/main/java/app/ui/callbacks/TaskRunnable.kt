package app.ui.callbacks

import app.manufacturer.ManufacturerFragment
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel
import states.ApiError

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
            23 -> {
                val viewModel = c as ManufacturerItemDetailsViewModel
                viewModel.updateItem(d as ManufacturerItem)
            }
            22 -> {
                val fragment = c as ManufacturerFragment
                val error = d as ApiError
                ManufacturerFragment.handleError(fragment, error)
            }
        }
    }
}
