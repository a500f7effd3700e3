package app.checkout

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewmodels.FlowUtils

/**
 * The base of the app's bottom sheets (checkout 0, filters 2, terms 3, store preview 4): a Material
 * bottom sheet. [kind] says which sheet it is, for the member injection that comes with the
 * generated fragment component.
 */
abstract class BaseBottomSheetFragment(val kind: Int) : BottomSheetDialogFragment() {

    /** The sheets take Material's bottom-sheet theme, whatever the host activity's theme is. */
    override fun getTheme(): Int = com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog

    /** The app's view models come from the host activity's factory, as a Hilt fragment's do (see HiltFragment). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FlowUtils.wrapFactory(this, super.defaultViewModelProviderFactory)
}
