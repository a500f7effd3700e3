package app.checkout

/** The checkout sheet's observer of its view model's events, as the sheet names it. */
typealias CheckoutObserver = CheckoutStateObserver
