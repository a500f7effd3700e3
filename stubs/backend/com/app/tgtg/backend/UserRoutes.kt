/*
 * Part of the backend stand-in (see BackendServer.kt): app and user settings (with the service message and its page), startup, the user and their profile,
 * email change and confirmation (the confirmation link is a loopback GET, like the login link), push tokens and
 * settings, tracking events, privacy export and deletion.
 */
package com.app.tgtg.backend

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse

/**
 * Serves the user endpoints of an in-memory backend: a handler resolves the caller through
 * c.user(), reads or changes that User in BackendState, and replies with JSON, HTML or an empty
 * body. userData works out hasActiveOrders and magicBagCount from the user's orders on every read
 * instead of storing them. Email confirmation runs through the emailTokens map:
 * sendEmailConfirmation stores token to (user id, email), and confirmEmail removes that entry
 * before any check, so a token works at most once. Both the public POST route and the loopback GET
 * page call confirmEmail. Seed URLs that start with "/" are prefixed with baseUrl before they are
 * sent.
 */
private const val MAX_EVENTS = 1000

/** The user as the app reads it: stored profile plus what the orders say. */
fun BackendState.userData(u: User): UserData = u.data.copy(
    hasActiveOrders = ordersOf(u).any { it.stage == Stage.PAID && !now().isAfter(it.pickupEnd) },
    magicBagCount = ordersOf(u).filter { it.stage == Stage.REDEEMED }.sumOf { it.quantity },
    userAddresses = u.data.userAddresses,
    phoneCountryCodeSuggestion = seed.phoneCountryCodes[u.data.countryIso],
    privacyUrl = absolute(seed.appSettings.countries.orEmpty().firstOrNull { it.iso == u.data.countryIso }?.privacyUrl),
)

private fun BackendState.absolute(url: String?) = url?.let { if (it.startsWith("/")) baseUrl + it else it }

/** Sends a confirmation link for [email] of [u]. */
private fun BackendState.sendEmailConfirmation(u: User, email: String, subject: String) {
    val t = token("et_")
    emailTokens[t] = u.id to email
    val link = "$baseUrl/email/confirm?token=$t"
    sendEmail(SentEmail(email, subject, "open $link (or the app's confirm link with token $t)", link = link))
}

private fun BackendState.confirmEmail(token: String): User {
    val (userId, email) = emailTokens.remove(token) ?: throw notFound("INVALID_TOKEN")
    val u = users[userId] ?: throw notFound("USER_NOT_FOUND")
    if (userByEmail(email)?.let { it !== u } == true) throw conflict("EMAIL_ALREADY_IN_USE")
    u.data.email = email
    u.data.isUserEmailVerified = true
    if (u.pendingEmail.equals(email, ignoreCase = true)) u.pendingEmail = null
    return u
}

fun userRoutes(r: Routes) {
    r.post("api/app/v1/app_settings", Access.PUBLIC) { c ->
        val s = c.state.seed.appSettings
        Reply.json(AppSettings.serializer(), s.copy(termsUrl = c.state.absolute(s.termsUrl), privacyUrl = c.state.absolute(s.privacyUrl),
            manufacturerTermsUrl = c.state.absolute(s.manufacturerTermsUrl),
            helpDeskUrl = c.state.absolute(s.helpDeskUrl), storeLoginUrl = c.state.absolute(s.storeLoginUrl),
            blogUrl = c.state.absolute(s.blogUrl), educationUrl = c.state.absolute(s.educationUrl), instagramUrl = c.state.absolute(s.instagramUrl),
            countries = s.countries?.map { it.copy(termsUrl = c.state.absolute(it.termsUrl), privacyUrl = c.state.absolute(it.privacyUrl)) },
            showCardIssueWarning = c.userId?.let { id ->
                c.state.users[id]?.cards?.any { it.expired } } ?: s.showCardIssueWarning,
            serverMessageUrl = c.state.serverMessage?.let { "${c.state.baseUrl}/messages/${it.id}" },
            blockApp = c.state.serverMessage?.blockApp ?: false))
    }
    r.get("messages/{id}") { c ->
        val m = c.state.serverMessage?.takeIf { it.id == c.param(0) } ?: throw notFound("MESSAGE_NOT_FOUND")
        Reply.html("<h1>${m.title}</h1><p>${m.text}</p>")
    }
    r.get("legal/{page}") { c -> Reply.html("<h1>${c.param(0).replace('-', ' ')}</h1><p>The stand-in's ${c.param(0)} page.</p>") }
    r.get("help") { _ -> Reply.html("<h1>Help</h1><p>The stand-in's help desk page.</p>") }
    r.get("blog") { _ -> Reply.html("<h1>Blog</h1><p>The stand-in's blog page.</p>") }
    r.get("education") { _ -> Reply.html("<h1>Food waste</h1><p>The stand-in's page about food waste.</p>") }
    r.get("instagram") { _ -> Reply.html("<h1>Instagram</h1><p>The stand-in's social media page.</p>") }
    r.get("partners/sign-up") { _ -> Reply.html("<h1>Become a partner</h1><p>The stand-in's partner sign-up page.</p>") }
    r.post("api/app/v1/onStartup") { c ->
        val u = c.user()
        Reply.json(StartupResponse.serializer(), StartupResponse(c.state.userData(u), userSettings(u)))
    }
    r.post("api/app/v1/user_settings") { c -> Reply.json(UserSettings.serializer(), userSettings(c.user())) }
    r.post("api/app/v1/savePushToken") { c ->
        val u = c.user()
        val t = c.body(PushToken.serializer()).pushToken?.takeIf { it.isNotBlank() } ?: throw badRequest("INVALID_PUSH_TOKEN")
        if (t !in u.pushTokens) u.pushTokens += t
        Reply.empty()
    }
    r.post("api/tracking/v1/events") { c ->
        val u = c.user()
        u.events += c.body(TrackingEventsRequest.serializer()).events
        while (u.events.size > MAX_EVENTS) u.events.removeAt(0)
        Reply.empty()
    }
    r.post("api/tracking/v1/anonymousEvents", Access.PUBLIC) { c ->
        val e = c.body(ConsentScreenEventRequest.serializer())
        c.state.anonymousEvents += "${e.installationId}: ${e.eventType}"
        Reply.empty()
    }

    r.post("api/user/v2/") { c -> Reply.json(UserData.serializer(), c.state.userData(c.user())) }
    r.post("api/user/v2/update") { c ->
        val u = c.user()
        val n = c.body(UserData.serializer())
        // Fields the request leaves out (null, or NOT_SPECIFIED for the enums) stay as they were (clear_gender and
        // clear_dietary remove those two); the email changes by
        // emailChangeRequest only.
        u.data = u.data.copy(
            name = n.name ?: u.data.name, phoneCountryCode = n.phoneCountryCode ?: u.data.phoneCountryCode,
            phoneNumber = n.phoneNumber ?: u.data.phoneNumber, countryIso = n.countryIso ?: u.data.countryIso,
            birthDate = n.birthDate ?: u.data.birthDate, gender = if (n.genderCleared == true) UserGender.NOT_SPECIFIED
                else n.gender.takeIf { it != null && it != UserGender.NOT_SPECIFIED } ?: u.data.gender,
            dietary = if (n.dietaryCleared == true) DietaryPreferences.NOT_SPECIFIED
                else n.dietary.takeIf { it != null && it != DietaryPreferences.NOT_SPECIFIED } ?: u.data.dietary,
            userAddresses = n.userAddresses ?: u.data.userAddresses, wantsNewsletter = n.wantsNewsletter ?: u.data.wantsNewsletter,
            wantsPushNotifications = n.wantsPushNotifications ?: u.data.wantsPushNotifications,
        )
        Reply.json(UserData.serializer(), c.state.userData(u))
    }
    r.post("api/user/v2/getEmailStatus") { c ->
        val u = c.user()
        val status = when {
            u.pendingEmail != null -> "VERIFY_EMAIL_CHANGE"
            !u.data.isUserEmailVerified -> "VERIFY_CURRENT_EMAIL"
            else -> "EMAIL_VERIFIED"
        }
        Reply.json(EmailStatusResponse.serializer(), EmailStatusResponse(status, u.data.email, u.pendingEmail))
    }
    r.post("api/user/v2/emailChangeRequest") { c ->
        val u = c.user()
        val email = c.body(EmailChangeRequest.serializer()).newEmail.trim()
        if (!email.contains('@')) throw badRequest("INVALID_EMAIL_CHANGE_REQUEST")
        if (c.state.userByEmail(email)?.let { it !== u } == true) throw conflict("EMAIL_ALREADY_IN_USE")
        // Asking for the current email again cancels a pending change.
        if (email.equals(u.data.email, ignoreCase = true)) {
            u.pendingEmail = null
            return@post Reply.empty()
        }
        u.pendingEmail = email
        c.state.sendEmailConfirmation(u, email, "Confirm your new email")
        Reply.empty()
    }
    r.post("api/user/v2/resendWelcomeEmail") { c ->
        val u = c.user()
        if (c.body(ResendWelcomeEmailRequest.serializer()).userId != u.id) throw ApiException(403, "FORBIDDEN")
        c.state.sendEmailConfirmation(u, u.pendingEmail ?: u.data.email!!, "Welcome! Confirm your email")
        Reply.empty()
    }
    r.post("api/user/v2/confirmEmail/{token}", Access.PUBLIC) { c -> c.state.confirmEmail(c.param(0)); Reply.empty() }
    r.get("email/confirm") { c ->
        runCatching { c.state.confirmEmail(c.query["token"].orEmpty()) }.fold(
            { Reply.html("<p>Your email ${it.data.email} is confirmed.</p>") },
            { Reply.html("<p>This link is not valid.</p>", 404) })
    }
    r.post("api/user/v2/getPushNotificationSettings") { c ->
        Reply.json(PushNotificationSettingsRequestResponse.serializer(), PushNotificationSettingsRequestResponse(c.user().pushSettings))
    }
    r.post("api/user/v2/updatePushNotificationSettings") { c ->
        val u = c.user()
        u.pushSettings = c.body(PushNotificationSettingsRequestResponse.serializer()).pushNotificationsSettings ?: throw badRequest("SETTINGS_REQUIRED")
        Reply.json(PushNotificationSettingsRequestResponse.serializer(), PushNotificationSettingsRequestResponse(u.pushSettings))
    }
    r.post("api/user/demographics/update") { c ->
        val u = c.user()
        val d = c.body(UserDemographicsUpdate.serializer())
        // Each call sends one answer or skip: the user's record keeps every answer and skip so far.
        val was = u.demographics
        u.demographics = if (was == null) d else d.copy(
            skipFoodPreferences = d.skipFoodPreferences ?: was.skipFoodPreferences,
            skipGender = d.skipGender ?: was.skipGender,
            skipDateOfBirth = d.skipDateOfBirth ?: was.skipDateOfBirth,
            skipPostalCodeHome = d.skipPostalCodeHome ?: was.skipPostalCodeHome,
            skipPostalCodeWork = d.skipPostalCodeWork ?: was.skipPostalCodeWork,
            skipCollectionFlow = d.skipCollectionFlow ?: was.skipCollectionFlow,
            foodPreferences = d.foodPreferences ?: was.foodPreferences,
            gender = d.gender ?: was.gender,
            dateOfBirth = d.dateOfBirth ?: was.dateOfBirth,
            postalCodeHome = d.postalCodeHome ?: was.postalCodeHome,
            postalCodeWork = d.postalCodeWork ?: was.postalCodeWork)
        d.gender?.let { u.data.gender = it }
        d.foodPreferences?.let { u.data.dietary = it }
        d.dateOfBirth?.let { u.data.birthDate = it }
        Reply.empty()
    }
    r.post("api/user/v2/updateUserReferralAcceptanceState") { c ->
        val u = c.user()
        u.referralAccepted = c.body(UserReferralUpdateAcceptanceStateRequest.serializer()).accepted
        val state = if (u.referralAccepted == true) "ACCEPTED" else "DECLINED"
        // The answer is the user's referral state from now on (the user's data tells it).
        u.data.mobileUserReferral = u.data.mobileUserReferral?.copy(userReferralAcceptanceState = state)
        Reply.json(UserReferralResponse.serializer(), UserReferralResponse(state))
    }
    r.post("api/gdpr/v1/{userId}/exportUserData") { c ->
        val u = c.user()
        if (c.param(0) != u.id) throw ApiException(403, "FORBIDDEN")
        val to = c.body(ExportUserRequest.serializer()).email ?: u.data.email!!
        c.state.sendEmail(SentEmail(to, "Your data", wire.encodeToString(UserData.serializer(), c.state.userData(u)) +
            " and ${c.state.ordersOf(u).size} orders"))
        Reply.empty()
    }
    r.post("api/gdpr/v1/{userId}/deleteUser") { c ->
        val u = c.user()
        if (c.param(0) != u.id) throw ApiException(403, "FORBIDDEN")
        c.body(DeleteUserRequest.serializer())
        c.state.revokeSessions(u.id)
        c.state.users.remove(u.id)
        Reply.empty()
    }
}

/**
 * The user's settings: the demographics survey lists the questions the user has neither answered
 * nor skipped, none once the survey was closed.
 */
private fun userSettings(u: User): UserSettings {
    val d = u.demographics
    val screens = if (d?.skipCollectionFlow == true) emptyList() else listOfNotNull(
        DemographicsScreens.GENDER.takeIf { u.data.gender in listOf(null, UserGender.NOT_SPECIFIED) && d?.skipGender != true },
        DemographicsScreens.DATE_OF_BIRTH.takeIf { u.data.birthDate == null && d?.skipDateOfBirth != true },
        DemographicsScreens.FOOD_PREFERENCES.takeIf {
            u.data.dietary in listOf(null, DietaryPreferences.NOT_SPECIFIED) && d?.skipFoodPreferences != true },
    )
    return UserSettings(u.id, demographics = screens, experiments = u.experiments.toList(), loyaltyFoodItemPrice = u.loyaltyPrice)
}
