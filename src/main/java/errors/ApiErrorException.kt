/*
 * Wraps a backend error as a Retrofit HttpException, so it keeps the HTTP status and response
 * while adding the backend's error code. ErrorMapper builds it from failed calls, and the snackbar
 * helper tells backend errors from connection errors by this type.
 */
package errors

import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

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
 * @param response the backend's answer: the error is the HttpException of it too, so callers that
 * check `is HttpException && code() == N` see its status (one the app raises itself reads as 400)
 */
class ApiErrorException(
    val errorCode: String,
    message: String?,
    val httpStatus: Int?,
    response: Response<*> = Response.error<Unit>(httpStatus ?: 400, ByteArray(0).toResponseBody()),
) : HttpException(response) {
    /**
     * Falls back to the error code when no message came, so the message is never null; for
     * example, code ORDER_NOT_REDEEMABLE with no message reads as that code.
     */
    override val message: String = message ?: errorCode

    /** The backend has nothing for the request (404): screens show their empty state, not a retry. */
    val showEmpty: Boolean get() = httpStatus == 404

    /** [errorCode] under the name the third-party login reads it by. */
    val code: String get() = errorCode
}
