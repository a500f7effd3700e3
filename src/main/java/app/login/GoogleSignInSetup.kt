package app.login

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import session.LoginSession

class GoogleSignInSetup(activity: FragmentActivity) {

    var session: LoginSession? = null

    /** [session] under the name the terms sheet's click handler uses. */
    var callback: LoginSession? by this::session
    val activity: Activity = activity
    val client: GoogleSignInClient

    init {
        // The default options with the web client id as server client id: the sign-in asks for an
        // id token for the backend, and the email.
        val clientId = activity.resources.getString(R.string.default_web_client_id)
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId).requestEmail().build()

        client = GoogleSignIn.getClient(activity, options)
    }
}
