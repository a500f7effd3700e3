/*
 * Adapts each Retrofit call by wrapping it in CallDelegate. Bodies are converted as Result's type
 * argument, and a wildcard such as out Foo is replaced by its upper bound.
 */
package app.network.retrofit

import java.lang.reflect.WildcardType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class ResponseCallAdapter<T>(private val type: Type) : CallAdapter<T, Call<Result<T>>> {

  // The body type is the type argument of Result<...>
  override fun responseType(): Type = (type as ParameterizedType).actualTypeArguments[0].let { if (it is WildcardType) it.upperBounds[0] else it }

  override fun adapt(call: Call<T>): Call<Result<T>> = CallDelegate(call)
}
