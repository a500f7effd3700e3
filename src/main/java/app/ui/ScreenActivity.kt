package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.BaseApplication
import app.di.AppComponent
import com.app.tgtg.activities.BaseActivityViewModel
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.activities.tabdiscover.discoverbuckets.NotLiveHereViewModel
import com.app.tgtg.activities.tabdiscover.discoverbuckets.CareersCardViewModel
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.activities.filter.FiltersViewModel

/**
 * The base Hilt generates for BaseActivity, written out (no Hilt processor runs here): once the
 * activity has a context it injects the activity's members from the app's graph, [logout] sends
 * the user to the login screen, and the view models are created by the app's factory.
 */
abstract class ScreenActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    init {
        addOnContextAvailableListener { injectMembers() }
    }

    /** Sets the members the graph provides; activities with more members override it. */
    open fun injectMembers() {
        (this as BaseActivity).tokenManager = (application as BaseApplication).component.authRepository.get()
    }

    /** Opens the login screen as after a logout and closes this screen. */
    fun logout() {
        LogoutRedirectAction(this as BaseActivity, 0).invoke()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = temporaryViewModelFactory

    // TEMPORARY until app.di.ViewModels.activityFactory is in main: the view models of the launch
    // screens, with the constructor arguments of app/di/ViewModelFactory.
    private val temporaryViewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val component = (application as BaseApplication).component
            return when (modelClass) {
                BaseActivityViewModel::class.java -> BaseActivityViewModel(component.favoritesRepository.get())
                LoginViewModel::class.java -> LoginViewModel(component.sessionStore.get(), component.loginRepository.get(), component.receiptRepository.get(),
                    component.favoritesRepository.get(), component.cartRepository.get(), component.sessionRepository.get(),
                    AppComponent.provideWorkManager(component), component.notificationPreferences.get(), component.deviceInfoProvider.get())
                SplashViewModel::class.java -> SplashViewModel(component.coroutineScope.get(), component.cartRepository.get(),
                    component.receiptRepository.get(), component.notificationPreferences.get(), component.reviewRepository.get(), extras.createSavedStateHandle())
                MainActivityViewModel::class.java -> MainActivityViewModel(component.favoritesRepository.get(), component.receiptRepository.get(),
                    component.pickupRepository.get(), component.sessionStore.get(), component.orderRepository.get(),
                    AppComponent.provideNotificationManager(component), AppComponent.provideTrackingManager(component),
                    component.notificationPreferences.get(), component.migrationHelper.get(), component.reviewRepository.get())
                DiscoverViewModel::class.java -> DiscoverViewModel(component.itemRepository.get(), component.receiptRepository.get(), component.notificationPreferences.get(),
                    component.sessionRepository.get(), component.migrationHelper.get(), AppComponent.provideTrackingManager(component),
                    component.pickupRepository.get(), component.reviewRepository.get())
                FiltersViewModel::class.java -> FiltersViewModel(component.migrationHelper.get(), component.notificationPreferences.get())
                FragmentFavoritesViewModel::class.java -> FragmentFavoritesViewModel(component.itemRepository.get(), component.dispatcherProvider.get(),
                    component.apiService.get(), component.sessionRepository.get(), component.receiptRepository.get(),
                    component.notificationPreferences.get(), component.reviewRepository.get())
                BrowseBucketViewModel::class.java -> BrowseBucketViewModel(component.itemRepository.get(), component.sessionRepository.get(),
                    component.notificationPreferences.get(), component.reviewRepository.get())
                CareersCardViewModel::class.java -> CareersCardViewModel(component.receiptRepository.get())
                NotLiveHereViewModel::class.java -> NotLiveHereViewModel(component.receiptRepository.get())
                else -> throw IllegalArgumentException("No view model ${modelClass.name}")
            } as T
        }
    }
}
