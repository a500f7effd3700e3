package app.ui

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.BaseApplication
import app.di.ViewModels
import app.ui3.AlertDialogBuilder
import app.ui3.LoadingDialog
import com.app.tgtg.R

/**
 * The base Hilt generates for BaseActivity, written out (no Hilt processor runs here): once the
 * activity has a context it injects the activity's members from the app's graph, [logout] sends
 * the user to the login screen, and the view models are created by the app's factory.
 */
abstract class ScreenActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    init {
        addOnContextAvailableListener { injectMembers() }
    }

    /** Sets the members the graph provides; activities with more members override it. */
    open fun injectMembers() {
        (this as BaseActivity).tokenManager = (application as BaseApplication).component.authRepository.get()
    }

    /** Opens the login screen as after a logout and closes this screen. */
    fun logout() {
        LogoutRedirectAction(this as BaseActivity, 0).invoke()
    }

    /** Hilt's view-model factory over the app's view-model component (app/di). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModels.activityFactory(this, super.defaultViewModelProviderFactory)

    /** The loading overlay of the screen, once [initBaseViews] set it up. */
    private var loadingDialog: LoadingDialog? = null

    /** Sets up the views a screen shares with the others: its loading overlay. */
    fun initBaseViews() {
        loadingDialog = LoadingDialog(this)
    }

    /** Shows the loading overlay over the screen. */
    fun showLoading() {
        loadingDialog?.show(findViewById(android.R.id.content))
    }

    fun hideLoading() {
        loadingDialog?.hide()
    }

    /** Tells the user that the service failed ([error]); the dialog's button runs [action] (e.g. closes the screen). */
    fun showServiceFailureErrorAlertDialog(error: Throwable, activity: Activity, action: Lazy<() -> Unit>) {
        AlertDialogBuilder(activity).apply {
            setMessage(R.string.generic_err_undefined_error)
            setPositiveButton(android.R.string.ok)
            positiveBtnAction = action.value
            show()
        }
    }
}
