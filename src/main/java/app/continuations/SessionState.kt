package app.continuations

/**
 * The outcome of polling for an emailed login: [LoggedIn] with the login response, [LoggedOut]
 * while the link is not used yet, [NoSession] when the poll failed.
 */
interface SessionState

/** AuthRepository's name for the session states a login poll returns. */
typealias AuthPollingResult = SessionState
