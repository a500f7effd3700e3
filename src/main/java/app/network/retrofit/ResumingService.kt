/*
 * Wraps a Retrofit service in a dynamic proxy so that every Result-returning suspend call reaches
 * its caller through a resume, never through a direct return.
 */
package app.network.retrofit

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import retrofit2.Retrofit

/**
 * Creates the Retrofit service [service] whose suspend calls always hand their Result to the caller
 * by resuming it. When the answer comes before the call suspends, Retrofit returns the boxed Result
 * straight from the call, where compiled Kotlin reads a directly returned Result as unboxed (only a
 * resumed one as boxed); such an answer is resumed through the caller's dispatcher instead.
 */
internal fun <T : Any> Retrofit.createResuming(service: Class<T>): T {
    val calls = create(service)
    return service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
        val answer = try { method.invoke(calls, *args.orEmpty()) } catch (e: InvocationTargetException) { throw e.targetException }
        // Non-Result answers pass through unchanged. This includes COROUTINE_SUSPENDED from a call
        // that is still in flight, which Retrofit resumes later itself.
        if (answer !is Result<*>) return@newProxyInstance answer
        @Suppress("UNCHECKED_CAST")
        (args.last() as Continuation<Any?>).intercepted().resume(answer)
        COROUTINE_SUSPENDED
    })
}
