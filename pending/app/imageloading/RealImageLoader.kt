/*
 * Loads images through a component registry assembled at construction and runs each request on a
 * scope tied to the main thread. The constructor adds entries keyed by input class, along with
 * keyers and a decoder factory, on top of the passed registry, appends one more interceptor and
 * registers the system callbacks with the context. enqueue starts a job and returns a disposable
 * handle. executeRequest drives one request: it attaches a delegate, applies the loader's
 * defaults, shows a placeholder, runs the work and reports success or error to the target and the
 * request's listener.
 */
package app.imageloading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import coil.request.BaseRequestDelegate
import coil.request.NullRequestDataException
import coil.request.ViewTargetRequestDelegate
import coil.target.GenericViewTarget
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl

class RealImageLoader(
    context: Context,
    val defaults: u6.a_2,
    val memoryCacheLazy: Lazy<*>,
    diskCacheLazy: Lazy<*>,
    callFactoryLazy: Lazy<*>,
    componentRegistry: ComponentRegistry,
    options: z6.i_2,
) : ImageLoader {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope or its other requests, and
     * Main.immediate runs work at once when already on the main thread instead of posting it.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + k6.n_2(this))
    val requestService: w5.w_2
    val components: ComponentRegistry
    val interceptors: List<Any?>

    init {
        val systemCallbacks = z6.k_2(this, context, options.b)
        requestService = w5.w_2(this, systemCallbacks)

        // Each add pairs a component with the input class it is registered for, on top of what
        // componentRegistry already holds, and Uri receives several entries.
        val registryBuilder = ComponentRegistry.Builder(componentRegistry)
        registryBuilder.add(r6.a_2(2), HttpUrl::class.java)
        registryBuilder.add(r6.a_2(5), String::class.java)
        registryBuilder.add(r6.a_2(1), Uri::class.java)
        registryBuilder.add(r6.a_2(4), Uri::class.java)
        registryBuilder.add(r6.a_2(3), Int::class.javaObjectType)
        registryBuilder.add(r6.a_2(0), ByteArray::class.java)

        val keyers = registryBuilder.keyers
        keyers.add(Pair(q6.c_2(), Uri::class.java))
        keyers.add(Pair(q6.a_2(options.a), File::class.java))

        registryBuilder.add(o6.i_2(callFactoryLazy, diskCacheLazy, options.c), Uri::class.java)
        registryBuilder.add(o6.a_2(5), File::class.java)
        registryBuilder.add(o6.a_2(0), Uri::class.java)
        registryBuilder.add(o6.a_2(3), Uri::class.java)
        registryBuilder.add(o6.a_2(6), Uri::class.java)
        registryBuilder.add(o6.a_2(4), Drawable::class.java)
        registryBuilder.add(o6.a_2(1), Bitmap::class.java)
        registryBuilder.add(o6.a_2(2), ByteBuffer::class.java)

        val decoderFactories = registryBuilder.decoderFactories
        decoderFactories.add(m6.c_2(options.d, options.e))

        // Each builder list goes through ef.l0_2.k0 before the registry is built, and the
        // interceptor result is kept so it can be reused below.
        val interceptorList = ef.l0_2.k0(registryBuilder.interceptors)
        components = ComponentRegistry(
            interceptorList,
            ef.l0_2.k0(registryBuilder.mappers),
            ef.l0_2.k0(keyers),
            ef.l0_2.k0(registryBuilder.fetcherFactories),
            ef.l0_2.k0(decoderFactories),
        )

        // p6.i_2 is appended after every registered interceptor, so it is always last in the list,
        // and it receives this loader and requestService.
        interceptors = interceptorList + p6.i_2(this, requestService)

        AtomicBoolean(false)
        context.registerComponentCallbacks(systemCallbacks)
    }

    /**
     * Returns right after launching; view targets get a handle on the job from the target's view,
     * others get rf.f_2 over it, so disposing the handle cancels the request.
     */
    override fun enqueue(request: u6.i_2): u6.c_2 {
        val job = scope.async(block = k6.i_2(this, request))
        val target = request.c
        return if (target is GenericViewTarget) {
            z6.e_2.c(target.n()).b(job)
        } else {
            rf.f_2(job)
        }
    }

    companion object {
        @JvmStatic
        suspend fun RealImageLoader.executeRequest(
            request: u6.i_2,
            type: Int,
        ): u6.j_2 {
            val job = coroutineContext.job
            val lifecycle = request.w
            val target = request.c
            val delegate: u6.o_2 = if (target is GenericViewTarget) {
                // View targets get a delegate that also holds the target and requestService.c cast
                // to ImageLoader, while other targets get one built only from the lifecycle and
                // job.
                ViewTargetRequestDelegate(requestService.c as ImageLoader, request, target, lifecycle, job)
            } else {
                BaseRequestDelegate(lifecycle, job)
            }
            delegate.i()

            // Every later step reads newRequest, so the loader's defaults replace those on the
            // incoming request.
            val builder = u6.i_2.a(request)
            builder.b = defaults
            builder.O = 0
            val newRequest = builder.a()
            val eventListener = EventListener.NONE

            try {
                // The throw is caught below, so missing data becomes an error result from w5.w_2.l
                // that is delivered through notifyError instead of escaping, and delegate.start is
                // never reached for it.
                if (newRequest.b === u6.k_2.a) {
                    throw NullRequestDataException()
                }
                delegate.start()

                // Type 0 first suspends on the request's lifecycle.
                if (type == 0) {
                    m1.c_2.j0(newRequest.w)
                }

                val memoryCache = memoryCacheLazy.value as s6.e_2?
                val placeholderBitmap: Bitmap? = if (memoryCache != null) {
                    val key = newRequest.z
                    val cached = if (key != null) {
                        // Looks in store a first and falls back to store b only when a has no
                        // entry for the key.
                        memoryCache.a.b(key) ?: memoryCache.b.b(key)
                    } else {
                        null
                    }
                    cached?.a
                } else {
                    null
                }

                // A cached bitmap wins as the placeholder; otherwise z6.c_2.b derives one from the
                // request, and whatever it returns, null included, is passed to the target.
                val placeholder: Drawable? = if (placeholderBitmap != null) {
                    BitmapDrawable(newRequest.a.resources, placeholderBitmap)
                } else {
                    z6.c_2.b(newRequest, newRequest.B, newRequest.A, newRequest.H.j)
                }
                newRequest.c?.a(placeholder)
                newRequest.d?.a()

                val size = newRequest.x.d()
                val result: u6.j_2 = withContext(
                    newRequest.s,
                    k6.m_2(newRequest, this, size, eventListener, placeholderBitmap),
                )

                // Success is reported to the result's own request listener, not to newRequest's,
                // and results that are neither success nor error are returned without touching the
                // target.
                if (result is u6.p_2) {
                    val successTarget = newRequest.c
                    val resultRequest = result.b
                    val drawable = result.a
                    if (successTarget !is y6.c_2) {
                        successTarget?.f(drawable)
                    } else {
                        // Fails unless the transition factory is a y6.a_2.
                        resultRequest.l as y6.a_2
                        successTarget.f(drawable)
                    }
                    resultRequest.d?.onSuccess()
                } else if (result is u6.d_2) {
                    notifyError(result, newRequest.c, eventListener)
                }
                return result
            } catch (e: Throwable) {
                // Cancellation is reported through d.b() and rethrown so the coroutine still ends
                // as cancelled, and it is never turned into an error result.
                if (e is CancellationException) {
                    newRequest.d?.b()
                    throw e
                }
                val errorResult = w5.w_2.l(newRequest, e)
                notifyError(errorResult, newRequest.c, eventListener)
                return errorResult
            } finally {
                // Runs after success, error and cancellation alike, so b() always follows the
                // earlier i().
                delegate.b()
            }
        }

        @JvmStatic
        fun notifyError(
            result: u6.d_2,
            target: w6.a_2?,
            eventListener: EventListener,
        ) {
            // The listener comes from the error's own request while the target is the one passed
            // in, so the two can belong to different request objects.
            val request = result.b
            if (target !is y6.c_2) {
                target?.k(result.a)
            } else {
                // Fails unless the transition factory is a y6.a_2.
                request.l as y6.a_2
                target.k(result.a)
            }
            request.d?.onError()
        }
    }
}
