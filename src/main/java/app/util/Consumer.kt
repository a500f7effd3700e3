/*
 * A single-method callback for a nullable value, which a Kotlin lambda can implement.
 */
package app.util

/** Takes a value (a clicked view, say), which may be absent. */
fun interface Consumer<T> {
    fun accept(value: T?)
}
