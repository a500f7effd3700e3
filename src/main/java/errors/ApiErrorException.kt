package errors

/**
 * An error the backend answered with: an unsuccessful HTTP status, carrying the backend's error code.
 *
 * The backend's error body is JSON of this shape (only the first entry's `code` is read; other
 * fields are ignored):
 * ```
 * {"errors": [{"code": "EMAIL_ALREADY_IN_USE", "message": "optional text"}]}
 * ```
 * When the body has no code (empty, not JSON, or no `errors`), the code is `HTTP_<status>`.
 *
 * @param errorCode the backend's error code, e.g. `ORDER_NOT_REDEEMABLE`
 * @param message the entry's `message`, if any
 * @param httpStatus the HTTP status of the response, or null when the app raises the error itself
 */
class ApiErrorException(
    val errorCode: String,
    message: String?,
    val httpStatus: Int?,
) : Exception(message ?: errorCode) {
    /** The backend has nothing for the request (404): screens show their empty state, not a retry. */
    val showEmpty: Boolean get() = httpStatus == 404
}
