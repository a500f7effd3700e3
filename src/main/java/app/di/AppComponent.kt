/*
 * Builds the app's objects on first request and keeps one of each. Most fields are
 * DoubleCheck-memoised providers whose lambdas call one another's get(), so the graph is wired
 * lazily, the first time something is asked for. Every HTTP client passes through
 * serverInterceptor, which picks the server per request, and both Retrofit instances share one
 * converter chain that turns empty bodies into null. Many providers are exposed again under the
 * names the view-model factory and the injector bases read; these aliases are the same Provider
 * objects, so they hand out the same instances. injectMainApplication starts the graph, and each
 * call to it launches another collector.
 */
package app.di

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.hilt.work.HiltWorkerFactory
import analytics.EventTrackingManager
import api.ApiHolder
import api.ApiService
import api.TokenRefreshApi
import app.continuations.BadgeRepository
import app.image.DataStoreFileProvider
import app.continuations.EventTracker
import app.continuations.StoreRepository
import app.continuations.SupportRepository
import app.continuations.UnauthorizedCollector
import app.continuations.UserRepository
import app.continuations.VoucherManager
import app.network.NetworkSetup
import app.network.retrofit.CallAdapterFactory
import app.network.retrofit.createResuming
import app.order4.AuthRepository
import app.order4.UserStorage
import androidx.core.app.NotificationManagerCompat
import app.order3.OrderRepository
import app.order4.AppDatabase
import app.order4.AppSettingsStore
import com.app.tgtg.AppLifecycleListener
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.Server
import com.app.tgtg.tasks.RedeemWorker
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import repository.AppStartRepository
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The app's singleton component, written by hand in the place of the one Dagger generates: it
 * holds the app-wide objects and injects MainApplication's fields.
 */
class AppComponent(private val application: Application) {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others launched in
     * this scope, such as the unauthorized collector. The work runs on the Default dispatcher.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * DoubleCheck memoises the lambda: the first get() builds the AuthRepository, and every later
     * get(), from any thread, returns that instance. This matters because a DataStore must be the
     * only one open on its file.
     */
    val authRepository: Provider<AuthRepository> = DoubleCheck.provider(Provider {
        AuthRepository(PreferenceDataStoreFactory.create(produceFile = DataStoreFileProvider(application, 2)))
    })

    /** Refreshes tokens on a plain client: no auth header, no authenticator. */
    val tokenRefreshApi: Provider<TokenRefreshApi> = DoubleCheck.provider(Provider {
        // The client comes from httpClient(), which has only serverInterceptor. A refresh still
        // goes to the chosen server, but it runs none of the interceptors that createHttpClient
        // sets up.
        retrofit(httpClient(), Json { ignoreUnknownKeys = true }).create(TokenRefreshApi::class.java)
    })

    /**
     * The app's client (auth header, token refresh on 401, DataDome) and call adapter, which turns
     * every answer into a Result; the Json knows the item kinds.
     */
    val apiService: Provider<ApiService> = DoubleCheck.provider(Provider {
        // serverInterceptor is appended after createHttpClient's own interceptors. Those
        // interceptors therefore see the request with the base URL's host, and the host swap is
        // the last step before the network.
        val client = NetworkSetup.createHttpClient(application, tokenRefreshApi.get(), authRepository.get())
            .newBuilder().addInterceptor(serverInterceptor).build()
        // With explicitNulls false, a missing nullable field reads as null. coerceInputValues
        // turns a null in a non-null field, or an unknown enum value, into the property's default.
        // Both keep a changed payload decoding instead of failing.
        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            coerceInputValues = true
            serializersModule = NetworkSetup().serializersModule
        }
        retrofit(client, json).createResuming(ApiService::class.java)
    })

    /** The analytics tracker: sends each event of the signed-in user to the backend's trackEvents. */
    val eventTrackingManager: Provider<EventTrackingManager> = DoubleCheck.provider(Provider {
        // The user-id lambda is not run here. Calling userRepository at this point would recurse,
        // because userRepository's own provider calls eventTrackingManager.get(). settings comes
        // from deviceInfoProvider, which is declared further down.
        EventTrackingManager(apiService.get(), appScope) { userRepository.get().currentUser().userId }
            .also { it.settings = deviceInfoProvider.get() }
    })

    /**
     * locationManager is set after construction rather than passed in. UnauthorizedEvents wraps
     * the login flow of the same AuthRepository instance that is passed as the last argument.
     */
    val userRepository: Provider<UserRepository> = DoubleCheck.provider(Provider {
        UserRepository(apiService.get(), eventTrackingManager.get(), UserRepository.UnauthorizedEvents(authRepository.get().loggedInFlow),
            UserStorage(NotificationManagerCompat.from(application)), authRepository.get())
            .also { it.locationManager = sessionStore.get() }
    })


    /**
     * Like several providers here, this one reads fields declared further down, such as
     * localDatabaseProvider. That works only because get() runs after the constructor has
     * finished; a provider called from an initializer would find those later fields still null.
     * The same holds for the aliases below, each of which must come after its target.
     */
    val eventTracker: Provider<EventTracker> = DoubleCheck.provider(Provider {
        EventTracker(
            application, appScope, apiService.get(), userRepository.get(), localDatabaseProvider.get().impressionDao(),
            PreferenceDataStoreFactory.create(produceFile = DataStoreFileProvider(application, 3))
        )
    })

    /** The login calls (app.continuations.AuthRepository), storing tokens in [authRepository]; named as the view-model factory names it. */
    val loginRepository: Provider<app.continuations.AuthRepository> = DoubleCheck.provider(Provider {
        // Gets the same AuthRepository instance that createHttpClient was given, so the tokens
        // this stores are the ones the API client holds.
        app.continuations.AuthRepository(application, apiService.get(), authRepository.get())
    })

    /** BadgeRepository, named as the view-model factory names it. */
    val locationService: Provider<BadgeRepository> = DoubleCheck.provider(Provider { BadgeRepository(apiService.get()) })

    /** VoucherManager, named as the view-model factory names it. */
    val pickupRepository: Provider<VoucherManager> = DoubleCheck.provider(Provider { VoucherManager(apiService.get(), userRepository.get()) })

    /** SupportRepository, named as the view-model factory names it. */
    val analyticsHelper: Provider<SupportRepository> = DoubleCheck.provider(Provider { SupportRepository(apiService.get()) })

    val storeRepository: Provider<StoreRepository> = DoubleCheck.provider(Provider { StoreRepository(apiService.get()) })

    /** The app-start flow (app settings, start call, startup state, push token); one for the app. */
    val appStartRepository: Provider<AppStartRepository> = DoubleCheck.provider(Provider {
        AppStartRepository(apiService.get(), userRepository.get(), authRepository.get())
    })

    /** The app settings' in-memory store, one for the app, reached through AppSettingsStore.instance (the server picker clears it). */
    val appSettingsStore = AppSettingsStore(application)

    /** UserRepository, named as the view-model factory names it. */
    @JvmField val receiptRepository: Provider<UserRepository> = userRepository

    /**
     * AppStartRepository, named as the view-model factory names it: the argument that EditDataViewModel
     * takes as its PushTokenRepository and BaseActivityViewModel as its AppRepository.
     */
    val favoritesRepository: Provider<AppStartRepository> = appStartRepository

    /** The app's local database (orders, brief orders, impressions); named as the view-model factory names it. */
    val localDatabaseProvider: Provider<AppDatabase> = DoubleCheck.provider(Provider { AppDatabase.create(application) })

    /**
     * Both DAOs come from the one memoised AppDatabase that eventTracker and provideReceiptDao
     * also use, so all of them share a single open database.
     */
    val orderRepository: Provider<OrderRepository> = DoubleCheck.provider(Provider {
        val database = localDatabaseProvider.get()
        OrderRepository(application, database.orderDao(), database.autoRefundDao(), apiService.get(), userRepository.get(), eventTrackingManager.get())
    })

    /**
     * Fills MainApplication's fields. Each get() here builds the whole chain behind it
     * (ApiService, UserRepository, AuthRepository and the rest) on first use. Every call also
     * launches one more UnauthorizedCollector, so a second call would leave two collecting.
     */
    fun injectMainApplication(instance: MainApplication) {
        instance.tooGoodToGoApi = ApiHolder(apiService.get())
        instance.appLifecycleListener = AppLifecycleListener(application, appStartRepository.get(), eventTracker.get())
        // Workers are keyed by their class names. Each lambda runs only when a worker is created,
        // so orderRepository, loginRepository and userRepository are fetched then, not when the
        // map is built.
        instance.analyticsComponent = HiltWorkerFactory(mapOf(
            RedeemWorker::class.java.name to { context, params -> RedeemWorker(context, params, orderRepository.get()) },
            com.app.tgtg.favWidget.WidgetUpdateWorker::class.java.name to { context, params -> com.app.tgtg.favWidget.WidgetUpdateWorker(context, params) },
            com.app.tgtg.services.user.AuthPolling::class.java.name to { context, params -> com.app.tgtg.services.user.AuthPolling(context, params, loginRepository.get(), userRepository.get()) },
        ))
        // Signs the app out locally when the backend stops accepting the session.
        appScope.launch { UnauthorizedCollector(userRepository.get()).collect() }
    }

    /**
     * The base URL is the default Server() and is fixed when the Retrofit instance is built.
     * serverInterceptor replaces each request's scheme, host and port later, so this base mainly
     * supplies the path that endpoints resolve against.
     */
    private fun retrofit(client: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(Server().url)
        .client(client)
        .addCallAdapterFactory(CallAdapterFactory())
        // An empty 2xx body (the login polling's 202 "not yet") reads as none, which ErrorMappingCallback reports with its code.
        .addConverterFactory(object : Converter.Factory() {
            // This factory is added before the JSON one, and Retrofit uses the first factory that
            // offers a converter, so this one sees every body type. nextResponseBodyConverter
            // skips this factory and returns the JSON converter to delegate to. For example, a 202
            // with zero bytes is exhausted and becomes null, while a body of {} goes on to JSON.
            override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) = retrofit
                .nextResponseBodyConverter<Any>(this, type, annotations).let { next -> Converter<ResponseBody, Any?> { if (it.source().exhausted()) null else next.convert(it) } }
        })
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /** Every call goes to the server that ApiHolder.server names when it is sent. */
    private val serverInterceptor = Interceptor { chain ->
        val base = (ApiHolder.server ?: Server()).url.toHttpUrl()
        // Only scheme, host and port come from the chosen server; path and query stay as Retrofit
        // built them, so /p on the default server becomes /p on the chosen one. The server is read
        // per request, so changing ApiHolder.server takes effect on the next call without
        // rebuilding any client.
        val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }

    /**
     * Builds a new client on each call. Only tokenRefreshApi's memoised provider calls it, so it
     * runs once per component.
     */
    private fun httpClient(): OkHttpClient = OkHttpClient.Builder().addInterceptor(serverInterceptor).build()

    /** The favourite item ids (app.continuations.Holder, the FavoritesRepository), named as the view-model factory names it. */
    val dispatcherProvider: Provider<app.continuations.Holder> = DoubleCheck.provider(Provider { app.continuations.Holder() })

    /** The discover feed and item calls (app.continuations.DiscoverRepository), named as the view-model factory names it. */
    val itemRepository: Provider<app.continuations.DiscoverRepository> = DoubleCheck.provider(Provider {
        // Calls provideTrackingManager once, when the repository is built, and passes a
        // LocationHelperFactory of its own, a separate instance from sessionStore's.
        app.continuations.DiscoverRepository(apiService.get(), userRepository.get(), app.order4.LocationHelperFactory(application),
            dispatcherProvider.get(), eventTrackingManager.get(), provideTrackingManager(this))
    })

    /** The analytics tracker (analytics.EventTrackingManager), named as the view-model factory names it. */
    val notificationPreferences: Provider<EventTrackingManager> = eventTrackingManager

    /** The device location helper (app.order4.LocationSettingsHelper), named as the view-model factory names it; one for the app. */
    val sessionStore: Provider<app.order4.LocationSettingsHelper> = DoubleCheck.provider(Provider { app.order4.LocationHelperFactory(application) })

    /** The favourites widgets' data (app.dranelor.DraneLorRepository), named as the view-model factory names it; one for the app. */
    val reviewRepository: Provider<app.dranelor.DraneLorRepository> = DoubleCheck.provider(Provider {
        app.dranelor.DraneLorRepository(application, apiService.get(), userRepository.get())
    })

    /** The event tracker (app.continuations.EventTracker), named as the view-model factory names it. */
    val sessionRepository: Provider<EventTracker> = eventTracker

    /** The applied and default offer filters (app.order4.ActiveFilterState), named as the view-model factory names it; one for the app. */
    val migrationHelper: Provider<app.order4.ActiveFilterState> = DoubleCheck.provider(Provider { app.order4.ActiveFilterState() })

    /** The item impressions builder (impressions.ImpressionHelper), named as the view-model factory names it; one for the app. */
    val pushRegistrar: Provider<impressions.ImpressionHelper> = DoubleCheck.provider(Provider { impressions.ImpressionHelper() })

    /** The device's country (its locale's), named as the view-model factory names it. */
    val deviceIdProvider: Provider<String> = Provider { java.util.Locale.getDefault().country }

    /** The stored tracking consent (app.order4.TrackingSettingsRepository), named as the view-model factory names it; one for the app. */
    val deviceInfoProvider: Provider<app.order4.TrackingSettingsRepository> = DoubleCheck.provider(Provider {
        // deviceIdProvider is read once, when this memoised repository is built, so the repository
        // holds the country of that moment. deviceIdProvider itself reads the locale again on
        // every get().
        app.order4.TrackingSettingsRepository(
            PreferenceDataStoreFactory.create(produceFile = DataStoreFileProvider(application, 4)), deviceIdProvider.get())
    })

    /** The app-wide coroutine scope, for work that outlives a screen (the launch screen's start flow). */
    val coroutineScope: Provider<CoroutineScope> = Provider { appScope }

    /** The app-start flow (repository.AppStartRepository: start call, startup state), named as the view-model factory names it for the launch and login screens. */
    val cartRepository: Provider<AppStartRepository> = appStartRepository

    companion object {
        /** The experiments of the signed-in user; a new manager each call, as the view-model factory asks for it. */
        fun provideTrackingManager(component: AppComponent): config.ExperimentManager = config.ExperimentManager(component.userRepository.get())

        /** The cards saved for biometric payment, from the local database, as the view-model factory asks for it. */
        @JvmStatic
        fun provideReceiptDao(component: AppComponent): app.order4.BiometricDao = component.localDatabaseProvider.get().biometricDao()

        /** The app's WorkManager, as the view-model factory asks for it. */
        @JvmStatic
        fun provideWorkManager(component: AppComponent): androidx.work.WorkManager = androidx.work.WorkManager.getInstance(component.application)

        /** The system's notification settings for the app, as the view-model factory asks for them. */
        @JvmStatic
        fun provideNotificationManager(component: AppComponent): NotificationManagerCompat = NotificationManagerCompat.from(component.application)
    }

    /** The application's Context, as the view-model factory reads it (applicationHolder.context). */
    val applicationHolder: ApplicationHolder = ApplicationHolder(application)

    /** Holds the application Context for the classes built from it (CharityRepository, the Application of a view model). */
    class ApplicationHolder(val context: android.content.Context)

    /** The session's tokens (app.order4.AuthRepository), named as the activity injector bases name it. */
    @JvmField val authRepositoryProvider: Provider<AuthRepository> = authRepository

    /** The analytics tracker, named as the activity injector bases name it. */
    @JvmField val eventTrackingManagerProvider: Provider<EventTrackingManager> = eventTrackingManager

    /** The item impressions builder (impressions.ImpressionHelper), named as the activity injector bases name it. */
    @JvmField val impressionHelperProvider: Provider<impressions.ImpressionHelper> = pushRegistrar

    /** The order screens' order helper (ordersupport.OrderHelper over the order repository), a new one for each screen, named as the activity injector bases name it. */
    @JvmField val orderHelperProvider: Provider<ordersupport.OrderHelper> = Provider { ordersupport.OrderHelper(orderRepository.get()) }

    /** The location settings (app.order4.LocationSettingsHelper, the sessionStore), named as app.injection.InjectableFragment names it. */
    @JvmField val locationSettingsHelperProvider: Provider<app.order4.LocationSettingsHelper> = sessionStore
}
