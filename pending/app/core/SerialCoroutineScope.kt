/*
 * Provides one process-wide scope whose coroutines all run on a single dedicated thread. Failures
 * in launched children reach the exception handler, which logs them and forwards them to
 * errorReporter when it is set. The supervisor job keeps one failure from cancelling sibling
 * coroutines or the scope itself.
 */
package app.core

import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * Single threaded coroutine scope
 */
object SerialCoroutineScope : CoroutineScope {
    var errorReporter: FavoritesUpdateJob? = null

    private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, e ->
        try {
            brazelog(priority = BrazeLogger.Priority.E, throwable = e) { ChildExceptionLog(e)() }
            errorReporter?.publish(e, Throwable::class.java)
        } catch (ignore: Exception) {}
    }

    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    fun cancelChildren() {
        brazelog(priority = BrazeLogger.Priority.I) { CancelChildrenLog() }
        // Cancels only the children, not the supervisor job, so the scope still accepts new
        // launches afterwards.
        coroutineContext[Job]?.children?.forEach {
            it.cancel()
        }
    }
}
