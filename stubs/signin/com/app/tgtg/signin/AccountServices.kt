/*
 * Stand-in for the Google and Facebook account services (Google Sign-In's account chooser and Facebook's login
 * dialog, with the providers' token checks), which can't be reached here. The app runs the served SDKs
 * (play-services-auth, facebook-login): they start the provider's sign-in screen for a result. [AccountServices.answer]
 * gives that result as the provider does for the account the person picks ([AccountServices.pick]): for Google a
 * GoogleSignInAccount with an id token (a JWT naming the account, for the app's web client id), for Facebook a login
 * result with an access token. The backend stand-in asks [AccountServices.verify] which account a token stands for, as
 * a backend asks Google's tokeninfo or Facebook's debug_token; tokens it did not issue stand for none.
 * Used by the device stand-in (stubs/device) and by tests.
 */
package com.app.tgtg.signin

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

object AccountServices {

    /** A provider account: [provider] is GOOGLE or FACEBOOK, [id] the provider's user id. */
    data class Account(val provider: String, val id: String, val email: String, val name: String)

    private const val GOOGLE_SIGN_IN_ACTIONS = "com.google.android.gms.auth.GOOGLE_SIGN_IN com.google.android.gms.auth.NO_IMPL com.google.android.gms.auth.APPAUTH_SIGN_IN"
    private const val FACEBOOK_ACTIVITY = "com.facebook.FacebookActivity"
    private const val TOKEN_SECONDS = 3600L

    private val random = SecureRandom()
    private val issued = ConcurrentHashMap<String, Account>()

    /** The address whose account the next sign-in picks, at either provider; the seed's user by default. */
    @Volatile var pick: String = "alex@example.com"

    /** The provider's sign-in result for [intent] (code and data), or null when it is no provider's sign-in screen. */
    fun answer(intent: Intent): Pair<Int, Intent>? = when {
        intent.action != null && intent.action!! in GOOGLE_SIGN_IN_ACTIONS.split(' ') -> Activity.RESULT_OK to google(intent)
        intent.component?.className == FACEBOOK_ACTIVITY -> Activity.RESULT_OK to facebook(intent)
        else -> null
    }

    /** The account a token stands for, when this service issued it to [provider] (any provider when null) and it is still valid. */
    fun verify(provider: String?, token: String): Account? =
        issued[token]?.takeIf { provider == null || it.provider.equals(provider, ignoreCase = true) }

    /** The account of [email] at [provider]: the same address always gives the same provider user id. */
    fun account(provider: String, email: String): Account {
        // Unlike real providers, the id comes from the address: the first 8 bytes of SHA-256 over
        // the lowercased "provider:email", each as three digits, give 24 digits whatever the
        // letter case.
        val digits = MessageDigest.getInstance("SHA-256").digest("$provider:$email".lowercase().toByteArray())
            .take(8).joinToString("") { "%03d".format(it.toInt() and 0xff) }
        return Account(provider, digits, email, email.substringBefore('@').replaceFirstChar { it.uppercase() })
    }

    /** The account chooser's answer: the picked account with an id token for the app's web client id. */
    private fun google(intent: Intent): Intent {
        val config = intent.getBundleExtra("config")?.getParcelable<SignInConfiguration>("config")
        // Without a requested server client id an id token still comes back, with "null" as its
        // aud, whereas Google issues no id token then.
        val audience = config?.zba()?.serverClientId
        val account = account("GOOGLE", pick)
        val now = System.currentTimeMillis() / 1000
        val claims = """{"iss":"https://accounts.google.com","aud":"$audience","sub":"${account.id}","email":"${account.email}",""" +
            """"email_verified":true,"name":"${account.name}","iat":$now,"exp":${now + TOKEN_SECONDS}}"""
        // The third part is 32 random bytes, not an RS256 signature, so only verify recognises the
        // token and Google's keys would reject it.
        val idToken = listOf("""{"alg":"RS256","typ":"JWT"}""", claims).joinToString(".") { encode(it.toByteArray()) } + "." + encode(bytes(32))
        issued[idToken] = account
        val signedIn = GoogleSignInAccount.zaa(account.id, idToken, account.email, account.name, account.name, null, null,
            now + TOKEN_SECONDS, account.id, setOf(Scope("openid"), Scope("email"), Scope("profile")))
        return Intent().putExtra("googleSignInAccount", signedIn).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    /** The login dialog's answer: the picked account's access token with the permissions the request asked for. */
    private fun facebook(intent: Intent): Intent {
        val request = intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        val account = account("FACEBOOK", pick)
        val accessToken = "EAA" + encode(bytes(48))
        issued[accessToken] = account
        val now = Date()
        // Every permission the request asked for is granted, and the declined and expired lists
        // are always empty.
        val token = AccessToken(accessToken, request.applicationId, account.id, request.permissions, emptyList(), emptyList(),
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(now.time + TOKEN_SECONDS * 1000), now, Date(now.time + TOKEN_SECONDS * 1000))
        return Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
    }

    private fun bytes(n: Int) = ByteArray(n).also(random::nextBytes)

    private fun encode(b: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
}
