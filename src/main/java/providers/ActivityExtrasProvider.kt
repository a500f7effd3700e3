/*
 * A function object that a view-model factory calls for its extras; every call reads the
 * activity's default extras anew.
 */
package providers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras a screen's view model is built with: the activity's default extras, which carry its
 * intent's extras into the view model's SavedStateHandle. [kind] names the screen asking.
 */
class ActivityExtrasProvider(private val activity: ComponentActivity, private val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
