package app.ui3

/** The checkout sheet behind a checkout dialog (CheckoutProgressDialog.listener). */
interface DismissHandler
