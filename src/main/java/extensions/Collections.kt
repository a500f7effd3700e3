package extensions

/** True when the collection exists and is not empty. */
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
