package consent

/** The consent dialog's action when the user confirms their choice. */
typealias ConsentObserver = () -> Unit

/** The consent dialog's action when the user leaves it without confirming. */
typealias ConsentHandler = () -> Unit
