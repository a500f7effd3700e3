/*
 * Holds the network setup: a serializers module for BasicItem's subtypes that falls back to Item
 * for unregistered type names, and a factory for the OkHttp client. The client gets 30-second
 * timeouts, connection retry, redirects and two DataDome interceptors. When a token refresh API is
 * supplied, it also gets an auth header interceptor and an authenticator. Below API 22 it installs
 * a TLS 1.2 socket factory and connection specs. If that setup fails, the error is logged and the
 * client is still built.
 */
package app.network

import android.app.Application
import android.os.Build
import api.Tls12SocketFactory
import api.TokenRefreshApi
import auth.TokenAuthenticator
import app.interceptors.AuthHeaderInterceptor
import app.interceptors.DataDomeAuthInterceptor
import logging.DebugLogger
import app.order4.AuthRepository
import co.datadome.sdk.DataDomeInterceptor
import co.datadome.sdk.DataDomeSDK
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import timber.log.Timber
import java.security.KeyStore
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import javax.net.ssl.SSLContext

class NetworkSetup {

    val serializersModule: SerializersModule = SerializersModule {
        polymorphic(BasicItem::class) {
            subclass(Item::class,Item.serializer())
            subclass(SeltaRiaItem::class ,SeltaRiaItem.serializer())
            subclass(ManufacturerItem::class, ManufacturerItem.serializer())
            // provide default deserializer
            defaultDeserializer(ItemSerializerProvider.DEFAULT_PROVIDER)
        }
    }

    companion object {
        fun createHttpClient(application: Application, tokenRefreshApi: TokenRefreshApi?, authRepository: AuthRepository): OkHttpClient
         {
            val builder = OkHttpClient.Builder().apply {
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                retryOnConnectionFailure(true)
                followRedirects(true)
            }
            // Application interceptors run in the order they are added. This one therefore sees
            // each request before the DataDome SDK interceptor and the auth header interceptor.
            builder.addInterceptor(DataDomeAuthInterceptor(authRepository))
            builder.addInterceptor(DataDomeInterceptor(application, DataDomeSDK.with(application, "YOUR_DATADOME_CLIENT_KEY", "23.10.10")))

            // Without a refresh API, no auth header interceptor is added and no authenticator is
            // set, so 401 responses reach the caller unchanged.
            if (tokenRefreshApi != null) {
                builder.addInterceptor(AuthHeaderInterceptor(tokenRefreshApi, authRepository))
                builder.authenticator(TokenAuthenticator(tokenRefreshApi, authRepository))
            }

            // Explicitly enable TLS 1.2 on API levels below 22
            if (Build.VERSION.SDK_INT < 22)
            {
                try
                {
                    val trustManagerFactory: TrustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    // A null key store makes the factory use the platform's default trusted
                    // certificates.
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManagers = trustManagerFactory.trustManagers
                    // OkHttp needs a single X509 trust manager to go with the socket factory. Any
                    // other result makes check throw IllegalStateException, which is caught below.
                    check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + trustManagers.contentToString() }
                    val trustManager = trustManagers[0] as X509TrustManager
                    val sslContext = SSLContext.getInstance("TLSv1.2")
                    // Null arguments select the default key managers, trust managers and random
                    // source.
                    sslContext.init(null, null, null)
                    val sslSocketFactory = sslContext.socketFactory
                    builder.sslSocketFactory(Tls12SocketFactory(sslSocketFactory), trustManager)
                    val cs: ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .allEnabledCipherSuites()
                        .build()
                    // The TLS 1.2 spec is listed first, then the broader compatible spec, and
                    // CLEARTEXT keeps plain http URLs allowed.
                    val specs: MutableList<ConnectionSpec> = ArrayList()
                    specs.add(cs)
                    specs.add(ConnectionSpec.COMPATIBLE_TLS)
                    specs.add(ConnectionSpec.CLEARTEXT)
                    builder.connectionSpecs(Collections.unmodifiableList(specs))
                }
                catch (exc: Exception)
                {
                    DebugLogger.trees.forEach {
                        Timber.tag("OkHttpTLSCompat")
                    }
                    // The failure is only logged. The builder keeps any settings already applied
                    // before the exception, and build still runs.
                    DebugLogger.e(exc, "Error while setting TLS 1.2")
                }
            }
            return builder.build()
        }
    }

    /**
     * This client is created with default settings on first access, apart from createHttpClient,
     * so none of the interceptors or timeouts above apply to it.
     */
    val lazyClient: Lazy<OkHttpClient> = lazy { OkHttpClient() }

}
