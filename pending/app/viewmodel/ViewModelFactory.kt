/*
 * Builds a view model chosen by an integer kind: 0 gives an EmptyViewModel and any other value an
 * ObserverCallback, cast unchecked to the requested type. The extras overload ignores the extras
 * and delegates to the one-argument create.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.callbacks.ObserverCallback

class ViewModelFactory(
    private val kind: Int,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (kind) {
            0 -> EmptyViewModel() as T
            else -> ObserverCallback() as T
        }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T =
        when (kind) {
            0 -> create(modelClass)
            else -> create(modelClass)
        }
}
