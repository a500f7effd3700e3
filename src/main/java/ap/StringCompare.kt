package ap

/** Whether this experiment variant (or other server string) is [other], ignoring case; false for null. */
fun String?.isEqualTo(other: String): Boolean = this != null && equals(other, ignoreCase = true)
