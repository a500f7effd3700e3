/*
 * Wraps another session storage so that failures never reach callers. Each of the three operations
 * calls the wrapped storage directly. On any exception it logs a fixed message and publishes a
 * StorageExceptionEvent that carries the original throwable. It then returns null or nothing
 * instead of rethrowing.
 */
package app.core

import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog

/**
 * Safe session storage implementation
 */
class SafeSessionStorage(
    private val sessionStorageManager: ISessionStorage,
    private val eventPublisher: EventPublisher
) : ISessionStorage {
    override fun getActiveSession(): Session? {
        return try {
            this.sessionStorageManager.getActiveSession()
        } catch (e: Exception) {
            brazelog(priority = BrazeLogger.Priority.E, throwable = e) { GetActiveSessionFailureLog() }
            publishStorageException(eventPublisher, e)
            // Callers get null both when no session is active and when reading failed. Only the
            // log and the published event tell the two cases apart.
            null
        }
    }

    override fun upsertSession(session: Session) {
        return try {
            this.sessionStorageManager.upsertSession(session)
        } catch (e: Exception) {
            brazelog(priority = BrazeLogger.Priority.E, throwable = e) { UpsertSessionFailureLog() }
            publishStorageException(eventPublisher, e)
        }
    }

    override fun deleteSession(sessionId: String) {
        return try {
            this.sessionStorageManager.deleteSession(sessionId)
        } catch (e: Exception) {
            brazelog(priority = BrazeLogger.Priority.E, throwable = e) { DeleteSessionFailureLog() }
            publishStorageException(eventPublisher, e)
        }
    }

    /**
     * Publish storage exception
     */
    @Suppress("TooGenericExceptionCaught")
    fun publishStorageException(eventPublisher: EventPublisher, throwable: Throwable) {
        // Publishing is guarded as well, so a failing publisher is logged rather than thrown out
        // of the catch blocks above.
        try {
            eventPublisher.publish(
                StorageExceptionEvent("A storage exception has occurred. Please view the stack trace for more details.", throwable),
                StorageExceptionEvent::class.java
            )
        } catch (e: Exception) {
            brazelog(priority = BrazeLogger.Priority.E, throwable = e) { PublishExceptionFailureLog() }
        }
    }
}
