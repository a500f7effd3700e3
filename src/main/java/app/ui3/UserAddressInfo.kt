package app.ui3

/** The argument key under which a delivery address goes to the address form (as CheckoutProgressDialog hands it). */
const val USER_ADDRESS_INFO = "userAddress"
