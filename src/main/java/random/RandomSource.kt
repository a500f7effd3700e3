/*
 * Hands out Kotlin's shared default Random on every read.
 */
package random

import kotlin.random.Random

/** The app's source of random numbers. */
object RandomSource {
    val instance: Random get() = Random.Default
}
