package app.login

import android.content.Context
import android.util.Log
import callbacks.CallbackRegistry
import callbacks.RequestCodeType
import checks.ArgumentChecks
import com.braintreepayments.api.p_2
import com.facebook.login.widget.LoginButton
import app.order4.AppEnvironment
import platform.ShareTargets
import session.LoginSession
import signin.LoginManager
import signin.LoginResultCallback

class FacebookLoginSetup(context: Context, val loginButton: LoginButton) {

    var loginSession: LoginSession? = null
    val callbackManager: CallbackRegistry = CallbackRegistry()

    init {
        // The application context is used so the SDK does not hold the caller's context.
        val currentContext = context.applicationContext

        ShareTargets.initialize(currentContext)

        val applicationId = if (AppEnvironment.isDevelopment()) "YOUR_FACEBOOK_APP_ID_A" else "YOUR_FACEBOOK_APP_ID_B"
        ArgumentChecks.checkNotEmpty(applicationId, "applicationId")
        ShareTargets.applicationId = applicationId
        ShareTargets.clientToken = if (AppEnvironment.isDevelopment()) "YOUR_FACEBOOK_CLIENT_TOKEN_A" else "YOUR_FACEBOOK_CLIENT_TOKEN_B"

        // Marked configured only after the application id and client token are set.
        ShareTargets.configured = true

        loginButton.setPermissions("email", "public_profile")

        // Any earlier session is cleared before the button's callback is attached.
        LoginManager.getInstance().logOut()

        val fCallback = p_2(1, this)

        // Hook the callback into loginButton
        val fLoginManager: LoginManager = loginButton.u.value
        val fmCallback = LoginResultCallback(fLoginManager, fCallback)

        // Login results are routed to this callback by the login request code.
        callbackManager.callbacks.put(RequestCodeType.Login.toRequestCode(), fmCallback)

        // A button keeps only its first callback manager, so a second, different one is warned
        // about and left unused.
        val registeredManager = loginButton.y
        if (registeredManager == null) {
            loginButton.y = callbackManager
        }
        else if (registeredManager !== callbackManager) {
            Log.w("com.facebook.login.widget.LoginButton",
                  "You're registering a callback on the one Facebook login button with two different callback managers. It's " +
                  "almost wrong and may cause unexpected results. Only the first callback manager will be used for handling " +
                  "activity result with androidx.")
        }
    }
}
