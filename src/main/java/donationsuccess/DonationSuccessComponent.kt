package donationsuccess

/**
 * The injector Hilt generates for the donation success screen (DonationSuccessFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface DonationSuccessComponent
