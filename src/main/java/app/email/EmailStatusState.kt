package app.email

import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import emailstate.EmailStatusCallback

/**
 * Holds an email status response together with its EmailStatusCallback source.
 */
internal class EmailStatusState(
  val emailStatusResponse: EmailStatusResponse,
  val source: EmailStatusCallback
)

/** [EmailStatusState.emailStatusResponse] (the name the email screen and its resend job read it by). */
internal val EmailStatusState.response: EmailStatusResponse get() = emailStatusResponse
