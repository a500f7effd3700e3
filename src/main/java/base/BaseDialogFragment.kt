/*
 * Gives the app's dialog fragments an activity-level view-model factory and, for one kind of
 * dialog, sets an injected field by hand each time the dialog attaches.
 */
package base

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.BaseApplication
import app.ui3.WaitForThirdPartyDialog
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModels

/**
 * The base Hilt generates for the app's dialog fragments, written out (no Hilt processor runs
 * here): [kind] names the dialog among those it serves (0 the tracking-consent dialog, 1 the
 * wait-for-payment dialog), and view models come from the app's view-model factory, with the
 * dialog's arguments as their saved state.
 */
abstract class BaseDialogFragment(val kind: Int) : DialogFragment() {

    /** Hilt's view-model factory over the app's view-model component (app/di). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModels.activityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    /** Hilt's member injection of the dialogs with injected fields (1: the wait dialog's analytics tracker). */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only kind 1 gets a field set, and that kind must be a WaitForThirdPartyDialog, as the
        // cast throws for any other class; the value is read from the application's component on
        // every attach, so a re-attached dialog gets it again.
        if (kind == 1) {
            (this as WaitForThirdPartyDialog).paymentPresenter = (context.applicationContext as BaseApplication).component.eventTrackingManager.get()
        }
    }
}
