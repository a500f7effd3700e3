package app.login

import android.accounts.Account
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.parcel2.EventTrackingManager
import com.app.tgtg.R
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import common.Assertions
import session.LoginSession
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class GoogleSignInSetup(activity: FragmentActivity) {

    var session: LoginSession? = null
    val activity: Activity = activity
    val client: EventTrackingManager

    init {
        val gso = GoogleSignInOptions.l

        HashSet<Scope>()
        HashMap<Any, Any>()
        Assertions.checkNotNull(gso)

        // Copy of the default options with the web client id as server client id
        val scopes = HashSet(gso.c)
        val requestsServerAuthCode = gso.f
        val forcesCodeRefresh = gso.g
        val account: Account? = gso.d
        val hostedDomain = gso.i
        val extensions = GoogleSignInOptions.f(gso.j)
        val sessionTag = gso.k
        // The web client id must be non-empty because it becomes the server client id.
        val clientId = activity.resources.getString(R.string.default_web_client_id)
        Assertions.checkNotEmpty(clientId)
        val serverClientId = gso.h
        // A server client id already in the defaults must match the web client id.
        Assertions.checkArgument("two different server client ids provided", serverClientId == null || serverClientId == clientId)
        scopes.add(GoogleSignInOptions.m)
        // When scope p is present, scope o is dropped from the set.
        if (scopes.contains(GoogleSignInOptions.p)) {
            val scopeToDrop: Scope = GoogleSignInOptions.o
            if (scopes.contains(scopeToDrop)) {
                scopes.remove(scopeToDrop)
            }
        }
        // Scope n is added when there is no account or any scope is present.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.n)
        }
        // The copy keeps the default account, flags, hosted domain, extensions and tag, with the
        // web client id added.
        val options = GoogleSignInOptions(3, ArrayList(scopes), account, true, requestsServerAuthCode, forcesCodeRefresh,
            clientId, hostedDomain, extensions, sessionTag)

        client = EventTrackingManager(activity, options)
    }
}
