package app.address

/** The host of the delivery address form (app.address.SearchFragment): CheckoutProgressDialog. */
interface AddressFormListener
