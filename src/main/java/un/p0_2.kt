package un

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' Dispatchers as R8 left its holder: [b] is the IO dispatcher. */
object p0_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
