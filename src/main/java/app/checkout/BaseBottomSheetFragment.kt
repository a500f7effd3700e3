package app.checkout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom sheets (checkout 0, filters 2, terms 3, store preview 4): a Material
 * bottom sheet. [kind] says which sheet it is, for the member injection that comes with the
 * generated fragment component.
 */
abstract class BaseBottomSheetFragment(val kind: Int) : BottomSheetDialogFragment() {

    /** The sheets take Material's bottom-sheet theme, whatever the host activity's theme is. */
    override fun getTheme(): Int = com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog
}
