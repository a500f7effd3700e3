/*
 * Wraps a Retrofit Call so that callers receive Result<T> values. enqueue routes responses through
 * ErrorMappingCallback, and the other methods forward to the wrapped call.
 */
package app.network.retrofit

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CallDelegate<T>(private val delegate: Call<T>) : Call<Result<T>> {

  override fun execute(): Response<Result<T>> {
    // The request is never run; the caller gets a successful Response carrying a failure Result.
    return Response.success(Result.failure(RuntimeException("We don't use synchronous calls")))
  }

  override fun cancel() {
    delegate.cancel()
  }

  override fun enqueue(callback: Callback<Result<T>>) {
    delegate.enqueue(ErrorMappingCallback(callback, this))
  }

  override fun request(): Request = delegate.request()

  override fun isCanceled(): Boolean = delegate.isCanceled

  override fun isExecuted(): Boolean = delegate.isExecuted

  override fun timeout(): Timeout = delegate.timeout()

  /**
   * The wrapped call is cloned so the copy also produces Results.
   */
  override fun clone(): Call<Result<T>> = CallDelegate(delegate.clone())
}
