package emailstate

/**
 * The answer to an email change request: whether the backend took it, and what the request was
 * for (null when it was refused).
 */
data class EmailChangeEvent(val success: Boolean, val action: EmailAction?)
