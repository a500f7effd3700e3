/*
 * Supplies view model creation extras from a fragment's host activity; both kinds return the
 * activity's default extras.
 */
package app.ui3

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val fragment: Fragment,
    private val kind: Int
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return when (kind) {
            0 -> {
                // requireActivity throws unless the fragment is attached, so this may only run
                // while it is.
                val activity = fragment.requireActivity()
                val extras = activity.defaultViewModelCreationExtras
                extras
            }
            else -> {
                val activity = fragment.requireActivity()
                val extras = activity.defaultViewModelCreationExtras
                extras
            }
        }
    }

}
