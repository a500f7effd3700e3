package accounts

/** How a user logs in or signs up: by email (PIN or link), or with a Google or Facebook account. */
enum class UserType { EMAIL_USER, GOOGLE_USER, FACEBOOK_USER }
