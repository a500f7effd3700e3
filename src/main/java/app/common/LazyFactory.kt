/*
 * Wraps Kotlin's synchronized lazy, so the initializer runs once, on first read.
 */
package app.common

/** Makes lazily computed values: [create] computes the initializer's value on first read. */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
