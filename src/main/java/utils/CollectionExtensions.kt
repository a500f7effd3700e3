package utils

/** True when the collection exists and holds at least one element. */
fun Collection<*>?.hasItems(): Boolean = !isNullOrEmpty()
