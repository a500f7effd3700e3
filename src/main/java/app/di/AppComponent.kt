package app.di

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.hilt.work.HiltWorkerFactory
import api.ApiHolder
import api.ApiService
import app.continuations.EventTracker
import app.continuations.UserRepository
import app.order4.OrderDataSource
import com.app.tgtg.AppLifecycleListener
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.Server
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import repository.AppStartRepository
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The app's singleton component, written by hand in the place of the one Dagger generates: it
 * holds the app-wide objects and injects MainApplication's fields.
 */
internal class AppComponent(private val application: Application) {

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val apiService: Provider<ApiService> = DoubleCheck.provider(Provider {
        Retrofit.Builder()
            .baseUrl(Server().url)
            .client(httpClient())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)
    })

    val userRepository: Provider<UserRepository> = DoubleCheck.provider(Provider { UserRepository() })

    val eventTracker: Provider<EventTracker> = DoubleCheck.provider(Provider {
        EventTracker(
            application, coroutineScope, apiService.get(), userRepository.get(), OrderDataSource(),
            PreferenceDataStoreFactory.create { application.preferencesDataStoreFile("events") }
        )
    })

    fun injectMainApplication(instance: MainApplication) {
        instance.tooGoodToGoApi = ApiHolder(apiService.get())
        instance.appLifecycleListener = AppLifecycleListener(application, AppStartRepository(), eventTracker.get())
        instance.analyticsComponent = HiltWorkerFactory(emptyMap())
    }

    /** Every call goes to the server that ApiHolder.server names when it is sent. */
    private fun httpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val base = (ApiHolder.server ?: Server()).url.toHttpUrl()
            val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        .build()
}
