package storelogin

/**
 * The injector Hilt generates for the store-login pages (app.storelogin.StoreLoginBaseFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface StoreLoginComponent
