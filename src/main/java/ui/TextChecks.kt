package ui

/** True for a missing text or one of blanks only. */
fun isNullOrBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()
