package ep

import timber.log.Timber

/** Timber's logger as R8 left its holder: [a] is Timber's Forest (the planted trees). */
object d_2 {
    @JvmField
    val a: Timber.Forest = Timber.Forest
}
