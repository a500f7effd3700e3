/*
 * Runs one of two popup actions. Kind 9 starts a coroutine on the sign-up view model that stores
 * the edited contact details first and sends the sign-up second. Kind 12 starts the system
 * settings page for this app. Any other kind does nothing.
 */
package app.discover2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.viewModelScope
import app.storelogin.saveUserDataCoroutine
import app.storelogin.submitSignupCoroutine
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.launch

/**
 * A popup's button action, picked by [kind]: 9 (the store sign-up's confirmation) saves the contact
 * details of [target], the sign-up form, on the user and sends the sign-up; 12 (the error view's "go to settings" popup) opens the app's page in the
 * system settings from [target], the error view.
 */
class LambdaDispatcher(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> {
                val model = (target as StoreSignupFragment).viewModel
                // Loading is switched on before the coroutine starts, so it shows at once; this
                // body never switches it off.
                model.loading.value = uievents.ValueHolder(true)
                model.viewModelScope.launch {
                    val user = model.userStore.currentUser()
                    // Both calls suspend in one coroutine, so the sign-up is sent only after
                    // saving returns. If saving throws, submitSignupCoroutine is not reached.
                    model.saveUserDataCoroutine(
                        user.copy(
                            name = listOfNotNull(model.firstName, model.lastName).joinToString(" "),
                            phoneNumber = model.phone,
                            email = model.email,
                        )
                    )
                    model.submitSignupCoroutine()
                }
            }
            12 -> {
                // findActivity unwraps the view's context, which may be a wrapper, down to its
                // hosting Activity. The cast fails if no Activity is found.
                val activity = FragmentComponentManager.findActivity((target as View).context) as Activity
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
        }
    }
}
