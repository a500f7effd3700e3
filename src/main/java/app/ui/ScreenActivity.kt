package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.BaseApplication
import app.di.ViewModels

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
}
