/*
 * Reads the error body of a failed HTTP call and builds an ApiErrorException from its first error
 * entry; when reading or parsing fails, the step yields null and the code falls back to the
 * status.
 */
package errors

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/**
 * Turns a failed call into the error its caller sees: an HTTP error becomes an [ApiErrorException]
 * with the backend's code (see its KDoc for the error-body shape), still the HttpException of the answer. Anything else, such as an
 * IOException when the server can't be reached, is returned as it is, which callers read as "no
 * connection".
 */
object ErrorMapper {

    /**
     * Unknown keys are skipped, so extra backend fields don't make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun map(throwable: Throwable): Throwable {
        if (throwable !is HttpException) return throwable
        // The body is consumed by this read; a read failure counts as no body.
        val body = try {
            throwable.response()?.errorBody()?.string()
        } catch (e: Exception) {
            null
        }
        // A 503 with an HTML page fails to decode, so its code becomes HTTP_503.
        val error = body?.let {
            try {
                json.decodeFromString(ErrorBody.serializer(), it).errors.firstOrNull()
            } catch (e: Exception) {
                null
            }
        }
        // Keeps the original response, so the result reports the same HTTP status as the failed
        // call.
        return ApiErrorException(
            error?.code ?: "HTTP_${throwable.code()}",
            error?.message,
            throwable.code(),
            throwable.response()!!,
        )
    }

    @Serializable
    private class ErrorBody(val errors: List<ErrorEntry> = emptyList())

    @Serializable
    private class ErrorEntry(val code: String? = null, val message: String? = null)
}
