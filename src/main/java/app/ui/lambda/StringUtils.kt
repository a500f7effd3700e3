package app.ui.lambda

/** String building helpers of the app's code (R8 merged them into one holder). */
object StringUtils {

    /** [first] followed by [second]. */
    @JvmStatic
    fun join(first: String, second: String): String = first + second
}
