package purchasesuccess

/**
 * The injector Hilt generates for the purchase success screen (PurchaseSuccessFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface PurchaseSuccessComponent
