/*
 * Base activity that ties each screen to the application's dependency graph. Once a context is
 * available it fills the screen's fields, and it lazily builds one activity component that serves
 * as the generated component, the component manager and the source of the view-model factory. It
 * also keeps a loading overlay: initBaseViews must create it before showLoading or hideLoading do
 * anything. It adds logout and a generic service-failure dialog. Every subclass must be a
 * BaseActivity running under a BaseApplication, since both are cast without a check.
 */
package app.ui

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.BaseApplication
import app.dordalin.InjectedActivity
import app.injection.activities.BaseInjectedActivity
import app.di.ActivityRetainedComponentManager
import app.di.ApplicationComponent
import app.ui3.AlertDialogBuilder
import app.ui3.LoadingDialog
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import com.app.tgtg.R

/**
 * The base Hilt generates for BaseActivity, written out (no Hilt processor runs here): once the
 * activity has a context it injects the activity's members from the app's graph, [logout] sends
 * the user to the login screen, and the view models are created by the app's factory.
 */
abstract class ScreenActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId), GeneratedComponentManagerHolder,
    BaseInjectedActivity, InjectedActivity {

    /**
     * Registered in the constructor so it is in place before onCreate, where ComponentActivity
     * fires the context-available event; the fields are set before any code after super.onCreate
     * reads them.
     */
    init {
        // BaseActivity's own member first (the injector bases' branches of some screens set only
        // their screen's fields), then the screen's members.
        addOnContextAvailableListener {
            (this as BaseActivity).tokenManager = (application as BaseApplication).component.authRepository.get()
            injectMembers()
        }
    }

    /** Sets the members the graph provides; the activity injector bases override it. */
    open fun injectMembers() {
        (this as BaseActivity).tokenManager = (application as BaseApplication).component.authRepository.get()
    }

    /** Hilt's name for [injectMembers] (the injector bases' context listener, app.contactus.DispatchingCallback, calls it). */
    override fun inject() = injectMembers()

    /**
     * The activity's component (app.di.ApplicationComponent), built once from the app's graph as
     * Hilt's ActivityComponentManager builds it; the injector bases cast it to the screen's injector.
     */
    private val activityComponent: ApplicationComponent by lazy {
        // The activity component wraps the application component together with a
        // retained-component manager built from it; lazy creates it on first use and then reuses
        // that one instance.
        val component = (application as BaseApplication).component
        ApplicationComponent(component, ActivityRetainedComponentManager(component))
    }

    /**
     * Returns the same lazy instance, so Hilt and the view-model factory share one component per
     * activity.
     */
    override fun generatedComponent(): Any = activityComponent

    /** The activity's component manager, which Hilt's FragmentComponentManager asks for the fragments' components. */
    override fun componentManager(): GeneratedComponentManager<*> = GeneratedComponentManager<Any> { activityComponent }

    /** Opens the login screen as after a logout and closes this screen. */
    fun logout() {
        // Delegates to LogoutRedirectAction with this activity and 0; the cast throws if the
        // subclass is not a BaseActivity.
        LogoutRedirectAction(this as BaseActivity, 0).invoke()
    }

    /** Hilt's view-model factory of the activity's component: the app's view models come from app/di's view-model component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = activityComponent.buildViewModelKeys().fromActivity(this, super.defaultViewModelProviderFactory)

    /** The loading overlay of the screen, once [initBaseViews] set it up. */
    private var loadingDialog: LoadingDialog? = null

    /** Sets up the views a screen shares with the others: its loading overlay. */
    fun initBaseViews() {
        // A second call replaces the overlay, and this activity no longer refers to the first one.
        loadingDialog = LoadingDialog(this)
    }

    /** Shows the loading overlay over the screen. */
    fun showLoading() {
        // Does nothing until initBaseViews has run; the overlay is attached to the window's
        // content view.
        loadingDialog?.show(findViewById(android.R.id.content))
    }

    /**
     * Does nothing when no overlay has been created.
     */
    fun hideLoading() {
        loadingDialog?.hide()
    }

    /** Tells the user that the service failed ([error]); the dialog's button runs [action] (e.g. closes the screen). */
    fun showServiceFailureErrorAlertDialog(error: Throwable, activity: Activity, action: Lazy<() -> Unit>) {
        // The lazy action is resolved here, when the dialog is built, and it runs when the OK
        // button is tapped.
        AlertDialogBuilder(activity).apply {
            setMessage(R.string.generic_err_undefined_error)
            setPositiveButton(android.R.string.ok)
            positiveBtnAction = action.value
            show()
        }
    }
}
