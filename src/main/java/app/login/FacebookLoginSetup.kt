/*
 * Configures the Facebook SDK and attaches a login callback to the given button once, at
 * construction. Init order matters: the SDK is initialized, given an environment-chosen app id and
 * client token, then fully initialized before the button is used. Activity results reach
 * LoginManager through callbackManager with the same callback the button holds.
 */
package app.login

import android.content.Context
import android.util.Log
import com.facebook.internal.CallbackManagerImpl as CallbackRegistry
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset as RequestCodeType
import com.facebook.internal.Validate
import com.facebook.login.widget.LoginButton
import app.order4.AppEnvironment
import com.facebook.FacebookSdk
import session.LoginSession
import com.facebook.login.LoginManager

class FacebookLoginSetup(context: Context, val loginButton: LoginButton) {

    var loginSession: LoginSession? = null

    /** [loginSession] and [loginButton] under the names the terms sheet's click handler uses. */
    var callback: LoginSession? by this::loginSession
    val button: LoginButton get() = loginButton
    val callbackManager: CallbackRegistry = CallbackRegistry()

    init {
        val currentContext = context.applicationContext

        FacebookSdk.sdkInitialize(currentContext)

        val applicationId = if (AppEnvironment.isDevelopment()) "YOUR_FACEBOOK_APP_ID_A" else "YOUR_FACEBOOK_APP_ID_B"
        // Throws if the chosen id is empty, before it reaches the SDK.
        Validate.notEmpty(applicationId, "applicationId")
        FacebookSdk.setApplicationId(applicationId)
        FacebookSdk.setClientToken(if (AppEnvironment.isDevelopment()) "YOUR_FACEBOOK_CLIENT_TOKEN_A" else "YOUR_FACEBOOK_CLIENT_TOKEN_B")

        FacebookSdk.fullyInitialize()

        loginButton.setPermissions("email", "public_profile")

        // Logs out any existing Facebook session, so each setup starts signed out.
        LoginManager.getInstance().logOut()

        val fCallback = CountryAndLoginCallbacks(1, this)

        // Hook the callback into loginButton
        val fLoginManager: LoginManager = LoginManager.getInstance()
        // Forwards each result to LoginManager with fCallback, the same callback the button gets
        // below.
        val fmCallback = CallbackRegistry.Callback { resultCode, data -> fLoginManager.onActivityResult(resultCode, data, fCallback) }

        callbackManager.registerCallback(RequestCodeType.Login.toRequestCode(), fmCallback)

        val registeredManager = loginButton.callbackManager
        // Registers only when the button has no manager yet; a button tied to this manager is left
        // alone, any other one only logs a warning.
        if (registeredManager == null) {
            loginButton.registerCallback(callbackManager, fCallback)
        }
        else if (registeredManager !== callbackManager) {
            Log.w("com.facebook.login.widget.LoginButton",
                  "You're registering a callback on the one Facebook login button with two different callback managers. It's " +
                  "almost wrong and may cause unexpected results. Only the first callback manager will be used for handling " +
                  "activity result with androidx.")
        }
    }
}
