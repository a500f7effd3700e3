package app.discover

import app.continuations.UserRepository
import app.order4.AppSettings2
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard

// The user's state as Discover reads it.

/** Whether the service is paused: the app settings carry a panic message. */
fun UserRepository.isPanicModeEnabled(): Boolean = appSettings().panicMessage != null

/** Whether the user still has to verify their email (the feed then shows its banner). */
fun UserRepository.shouldVerifyEmail(): Boolean = !getUser().isUserEmailVerified

/** The user's loyalty card, if they have one. */
fun UserRepository.loyaltyCard(): MobileUserLoyaltyCard? = getUser().mobileUserLoyaltyCard

/** The signed-in user's referral, as Discover's referral popups read it with the app settings (the stored user carries it). */
val AppSettings.mobileUserReferral: MobileUserReferral? get() = AppSettings2.currentUser().mobileUserReferral
