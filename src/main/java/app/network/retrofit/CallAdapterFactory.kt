/*
 * Lets Retrofit service methods return Call<Result<...>> through ResponseCallAdapter; any other
 * return type gets null so Retrofit asks its other factories.
 */
package app.network.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class CallAdapterFactory : CallAdapter.Factory() {

  override fun get(
    returnType: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit
  ): CallAdapter<*, *>? {
    return if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
      null
    } else {
      val responseType = getParameterUpperBound(0, returnType)
      // A raw, unparameterised Result also yields null.
      if (responseType !is ParameterizedType || responseType.rawType != Result::class.java) null
      else ResponseCallAdapter<Any>(responseType)
    }
  }
}
