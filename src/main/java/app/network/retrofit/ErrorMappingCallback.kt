/*
 * Turns each outcome of the wrapped call into a successful Retrofit response holding a Result. It
 * reports against the CallDelegate rather than the inner call. Network failures and non-2xx codes
 * become failures mapped by ErrorMapper, and a 2xx response with a body becomes success.
 */
package app.network.retrofit

import errors.ErrorMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class ErrorMappingCallback<T>(
  private val callback: Callback<Result<T>>,
  private val call: CallDelegate<T>
) : Callback<T> {

  override fun onFailure(call: Call<T>, t: Throwable) {
    callback.onResponse(this.call, Response.success(Result.failure(ErrorMapper.map(t))))
  }

  override fun onResponse(call: Call<T>, response: Response<T>) {
    if (!response.isSuccessful) {
      // Unsuccessful HTTP codes are mapped to an error result
      val apiError = ErrorMapper.map(HttpException(response))
      callback.onResponse(this.call, Response.success(Result.failure(apiError)))
      return
    }
    val body = response.body()
    if (body != null) {
      callback.onResponse(this.call, Response.success(response.code(), Result.success(body)))
    } else {
      // A successful code with a null body still fails, as an unmapped HttpException.
      val emptyBodyException = HttpException(response)
      callback.onResponse(this.call, Response.success(Result.failure(emptyBodyException)))
    }
  }
}
