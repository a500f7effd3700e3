/*
 * Part of the backend stand-in (see BackendServer.kt): sign-in and tokens.
 * Email: authByEmail (or signUpByEmail) starts a login request and "emails" a 6-digit PIN and a loopback link
 * (GET /auth/confirm?token=…, printed to stdout and kept in state.outbox). authByRequestPollingId answers 202 with
 * no body until the link was opened, then the tokens; authByRequestPin gives the tokens for the right PIN;
 * authByRequestToken takes the link's token directly (the deep-link path). Third party: the provider (stubs/signin)
 * says which account its token stands for; a known account (by provider id, or by its email) logs in, an unknown one
 * answers FAILED_LOGIN, on which the app signs it up (signUpByThirdParty, in the chosen country). Access tokens live
 * access_token_ttl_seconds; the refresh token gets a new pair once.
 */
package com.app.tgtg.backend

import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.signin.AccountServices
import java.net.URLEncoder
import java.time.temporal.ChronoUnit

private const val LOGIN_REQUEST_MINUTES = 30L
private const val MAX_WRONG_PINS = 5

fun BackendState.validSession(accessToken: String): Session? = sessions[accessToken]?.takeIf { now().isBefore(it.expiresAt) }

fun BackendState.issueTokens(user: User): LoginResponse {
    val s = Session(user.id, token("at_"), token("rt_"), now().plusSeconds(accessTtlSeconds))
    sessions[s.accessToken] = s
    refreshTokens[s.refreshToken] = s
    return LoginResponse(s.accessToken, s.refreshToken, accessTtlSeconds)
}

fun BackendState.revokeSessions(userId: String, accessToken: String? = null) {
    val gone = sessions.values.filter { it.userId == userId && (accessToken == null || it.accessToken == accessToken) }
    gone.forEach { sessions.remove(it.accessToken); refreshTokens.remove(it.refreshToken) }
}

/** Starts an email login: a polling id for the app, a PIN and a link for the "email". */
private fun BackendState.startEmailLogin(user: User): LoginRequest {
    val email = user.data.email!!
    val r = LoginRequest(token("poll_"), email, pin(), token("lt_"), now())
    loginRequests[r.pollingId] = r
    val link = "$baseUrl/auth/confirm?token=${URLEncoder.encode(r.linkToken, "UTF-8")}"
    sendEmail(SentEmail(email, "Log in", "your PIN is ${r.pin}, or open $link", r.pin, link))
    return r
}

private fun BackendState.openLoginRequest(pollingId: String, email: String?): LoginRequest {
    val r = loginRequests[pollingId] ?: throw notFound("INVALID_POLLING_ID")
    if (email != null && !r.email.equals(email.trim(), ignoreCase = true)) throw notFound("INVALID_POLLING_ID")
    if (r.used) throw badRequest("LOGIN_REQUEST_USED")
    if (now().isAfter(r.createdAt.plus(LOGIN_REQUEST_MINUTES, ChronoUnit.MINUTES))) throw badRequest("LOGIN_REQUEST_EXPIRED")
    return r
}

/** The user opens the link of the latest login email sent to [email], as GET /auth/confirm does (for tests). */
fun BackendState.clickLoginLink(email: String) {
    val lr = loginRequests.values.last { it.email.equals(email, ignoreCase = true) }
    check(!lr.used) { "This login link was already used." }
    lr.confirmed = true
}

private fun BackendState.completeLogin(r: LoginRequest): LoginResponse {
    r.used = true
    val user = userByEmail(r.email) ?: throw notFound("USER_NOT_FOUND")
    user.data.isUserEmailVerified = true
    return issueTokens(user)
}

private fun validEmail(email: String?): String {
    val e = email?.trim().orEmpty()
    if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(e)) throw badRequest("INVALID_EMAIL")
    return e
}

/**
 * The provider account a third-party token stands for: (account key, email), as the provider's token check
 * (stubs/signin's account services) tells it; a token the provider did not issue is refused.
 */
private fun providerAccount(token: String?, dataSource: String?): Pair<String, String> {
    val t = token?.trim().takeUnless { it.isNullOrEmpty() } ?: throw badRequest("INVALID_TOKEN")
    val account = AccountServices.verify(dataSource, t) ?: throw badRequest("INVALID_TOKEN")
    return "${account.provider}:${account.id}" to account.email
}

private fun BackendState.newUser(email: String, countryIso: String?, newsletter: Boolean): User {
    val id = nextId()
    val user = User(id, UserData(userId = id, email = email, countryIso = countryIso, wantsNewsletter = newsletter, wantsPushNotifications = true))
    users[id] = user
    return user
}

fun authRoutes(r: Routes) {
    r.post("api/auth/v4/authByEmail", Access.PUBLIC) { c ->
        val req = c.body(EmailAuthenticateRequest.serializer())
        val user = c.state.userByEmail(validEmail(req.email))
        // An unknown address has no account yet: the app goes on to its terms and signUpByEmail.
        val res = if (user == null) EmailAuthenticateResponse(state = "TERMS")
        else EmailAuthenticateResponse(state = "WAIT", pollingId = c.state.startEmailLogin(user).pollingId)
        Reply.json(EmailAuthenticateResponse.serializer(), res)
    }
    r.post("api/auth/v4/signUpByEmail", Access.PUBLIC) { c ->
        val req = c.body(SignUpByEmailRequest.serializer())
        val email = validEmail(req.email)
        val user = c.state.userByEmail(email) ?: c.state.newUser(email, req.countryIsoCode, req.receiveEmails)
        Reply.json(EmailSignupResponse.serializer(), EmailSignupResponse(state = "WAIT", pollingId = c.state.startEmailLogin(user).pollingId))
    }
    // The link in the email: opening it confirms the login request (the app's polling then gets the tokens).
    r.get("auth/confirm") { c ->
        val lr = c.state.loginRequests.values.firstOrNull { it.linkToken == c.query["token"] }
        when {
            lr == null -> Reply.html("<p>This login link is not valid.</p>", 404)
            lr.used -> Reply.html("<p>This login link was already used.</p>", 410)
            else -> { lr.confirmed = true; Reply.html("<p>You're logged in: go back to the app.</p>") }
        }
    }
    r.post("api/auth/v4/authByRequestPollingId", Access.PUBLIC) { c ->
        val req = c.body(AuthByRequestPollingIdRequest.serializer())
        val lr = c.state.openLoginRequest(req.requestPollingId, req.email)
        if (!lr.confirmed) Reply.empty(202) else Reply.json(LoginResponse.serializer(), c.state.completeLogin(lr))
    }
    r.post("api/auth/v4/authByRequestPin", Access.PUBLIC) { c ->
        val req = c.body(AuthByRequestPinRequest.serializer())
        val lr = c.state.openLoginRequest(req.requestPollingId, req.email)
        if (lr.wrongPins >= MAX_WRONG_PINS) throw ApiException(429, "TOO_MANY_ATTEMPTS")
        if (req.requestPin.trim() != lr.pin) { lr.wrongPins++; throw badRequest("INVALID_PIN") }
        Reply.json(LoginResponse.serializer(), c.state.completeLogin(lr))
    }
    val byToken = { c: Call, token: String ->
        val lr = c.state.loginRequests.values.firstOrNull { it.linkToken == token } ?: throw notFound("INVALID_TOKEN")
        Reply.json(LoginResponse.serializer(), c.state.completeLogin(c.state.openLoginRequest(lr.pollingId, null)))
    }
    r.post("api/auth/v4/authByRequestToken", Access.PUBLIC) { c -> byToken(c, c.body(AuthByRequestTokenRequest.serializer()).requestToken) }
    r.post("api/auth/v4/loginByDirectWebToAppLoginToken", Access.PUBLIC) { c -> byToken(c, c.body(DirectWebToAppLoginRequest.serializer()).loginToken) }

    r.post("api/auth/v4/loginByThirdParty", Access.PUBLIC) { c ->
        val req = c.body(LoginByThirdPartyRequest.serializer())
        val (key, email) = providerAccount(req.token, req.dataSource)
        // No account for this provider login yet: the app falls back to signUpByThirdParty on this code.
        val user = c.state.users.values.firstOrNull { key in it.providerAccounts } ?: c.state.userByEmail(email)
            ?: throw ApiException(404, "FAILED_LOGIN")
        user.providerAccounts += key
        Reply.json(LoginResponse.serializer(), c.state.issueTokens(user))
    }
    r.post("api/auth/v4/signUpByThirdParty", Access.PUBLIC) { c ->
        val req = c.body(SignUpByThirdPartyRequest.serializer())
        val (key, email) = providerAccount(req.token, req.dataSource)
        // A new account belongs to one of the countries the app is offered in.
        if (c.state.seed.appSettings.countries.orEmpty().none { it.iso == req.countryIsoCode }) throw badRequest("INVALID_COUNTRY")
        val user = c.state.users.values.firstOrNull { key in it.providerAccounts } ?: c.state.userByEmail(email)
            ?: c.state.newUser(email, req.countryIsoCode, req.receiveEmails).also { it.data.isUserEmailVerified = true }
        user.providerAccounts += key
        Reply.json(LoginResponse.serializer(), c.state.issueTokens(user))
    }
    r.post("api/auth/v4/logout") { c ->
        c.state.revokeSessions(c.user().id, c.accessToken)
        Reply.empty()
    }
    r.post("api/auth/v4/token/refresh", Access.PUBLIC) { c ->
        val old = c.body(RefreshToken.serializer()).refreshToken?.let { c.state.refreshTokens[it] } ?: throw unauthorized()
        val user = c.state.users[old.userId] ?: throw unauthorized()
        c.state.sessions.remove(old.accessToken); c.state.refreshTokens.remove(old.refreshToken)
        val t = c.state.issueTokens(user)
        Reply.json(RefreshTokenResult.serializer(), RefreshTokenResult(t.accessToken, t.refreshToken, t.accessTokenTtlSeconds))
    }
}
