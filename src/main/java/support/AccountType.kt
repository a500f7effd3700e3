package support

/** Who a support request comes from: the user, or the user's store (a business request). */
enum class AccountType { CONSUMER, BUSINESS }
