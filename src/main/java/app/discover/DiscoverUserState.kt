package app.discover

import app.continuations.UserRepository
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard

// The user's state as Discover reads it.

/** Whether the service is paused: the app settings carry a panic message. */
fun UserRepository.isPanicModeEnabled(): Boolean = appSettings().panicMessage != null

/** Whether the user still has to verify their email (the feed then shows its banner). */
fun UserRepository.shouldVerifyEmail(): Boolean = !getUser().isUserEmailVerified

/** The user's loyalty card, if they have one. */
fun UserRepository.loyaltyCard(): MobileUserLoyaltyCard? = getUser().mobileUserLoyaltyCard
