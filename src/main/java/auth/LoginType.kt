package auth

/** The account the login screen's social login runs with: a Google or a Facebook account. */
enum class LoginType { GOOGLE, FACEBOOK }
