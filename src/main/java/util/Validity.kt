package util

/** A user's field (email, phone number) counts as given when it holds more than blanks. */
fun String?.isValid(): Boolean = !isNullOrBlank()
