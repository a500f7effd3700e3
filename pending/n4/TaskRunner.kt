/*
 * Runs one of several background jobs chosen by the integer type, treating target and argument as
 * whatever that job needs: a DAO plus a query or entity, a loader manager, a measurement service,
 * or crash-report objects. call() is the single entry point and dispatches on type. Types 1 and 8
 * go to loadList, the transactional writes and deletes (2, 3, 5, 6, 7, 9, 10) go to runUpdate, 13
 * and 15 go to runAction, and 14 and every unlisted value go to runReportTask. Every cast assumes
 * the caller paired type with matching target and argument classes, so a mismatch only surfaces as
 * a ClassCastException when the job runs. Type 1 leaves its query to finalize, while types 4 and 8
 * release theirs as soon as the cursor is closed.
 */
package n4

import android.os.Binder
import android.os.Process
import android.util.Log
import androidx.core.os.OperationCanceledException
import ck.CrashController
import ck.CrashHandler
import com.app.tgtg.model.remote.brief.BriefOrder
import ej.StateConverters
import fj.DBUtil
import gk.FileDeleter
import gk.ReportStore
import ld.Record
import n5.Data
import od.Impression
import od.ImpressionContextType
import app.tasks.AppInfo
import app.tasks.ConsentSettings
import app.tasks.ConsentType
import app.tasks.MeasurementService
import app.tasks.ServiceBridge
import t.ArrayMap
import t1.CrashPayload
import app.ui.actions.RoomSQLiteQuery
import vh.TaskCompletion
import vh.TaskResult
import vh.TaskResults
import app.holder.SubmitReportsContinuation
import app.holder.SuccessHandler
import app.holder.WorkInfoPojo
import app.holder.WorkSpecDaoImpl
import app.order4.ArgumentChecks
import app.order4.BriefOrderDao
import app.order4.EntryListDao
import app.order4.ImpressionDao
import app.order4.RecordDao
import yg.CursorUtil
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Callable that runs one of several background jobs; [type] selects the job,
 * [target] is the object it works on and [argument] its input.
 */
class TaskRunner(
    @JvmField val target: Any?,
    @JvmField val type: Int,
    @JvmField var argument: Any?,
) : Callable<Any?> {

    /**
     * Builds the type 0 job, which needs no argument because call() reads everything from the
     * manager.
     */
    constructor(eventTrackingManager: EventTrackingManager) : this(eventTrackingManager, 0, null)

    /**
     * Type 1 builds WorkInfoPojo rows with their tags and progress, and any other type (8 from
     * call) maps impression rows. Both read the cursor inside try/finally so it is closed even if
     * a row fails to convert.
     */
    fun loadList(): ArrayList<Any> {
        when (type) {
            1 -> {
                val workSpecDao = target as WorkSpecDaoImpl
                val database = workSpecDao.database
                // The main query and the two follow-up fetches run in one transaction, so the rows
                // and their tags and progress come from the same snapshot. Nothing is committed
                // unless setTransactionSuccessful is reached.
                database.beginTransaction()
                val list: ArrayList<Any>
                try {
                    val cursor = DBUtil.query((target as WorkSpecDaoImpl).database, argument as RoomSQLiteQuery, true)
                    try {
                        // First pass: every distinct value in column 0 gets an empty list in both
                        // maps, so duplicate keys share one entry. For example, rows with ids "a",
                        // "a" and "b" yield two keys per map.
                        val tags = ArrayMap<String, ArrayList<String>?>()
                        val progress = ArrayMap<String, ArrayList<Data>?>()
                        while (cursor.moveToNext()) {
                            val tagsKey = cursor.getString(0)
                            if (tags.getOrDefault(tagsKey, null) == null) {
                                tags.put(tagsKey, ArrayList())
                            }
                            val progressKey = cursor.getString(0)
                            if (progress.getOrDefault(progressKey, null) == null) {
                                progress.put(progressKey, ArrayList())
                            }
                        }
                        // Rewinds to before the first row so the second pass can walk the same
                        // cursor again without re-querying.
                        cursor.moveToPosition(-1)
                        (target as WorkSpecDaoImpl).fetchWorkTags(tags)
                        (target as WorkSpecDaoImpl).fetchWorkProgress(progress)
                        // Second pass: the lists are read back from the maps after fetchWorkTags
                        // and fetchWorkProgress have received them. A key whose entry is still
                        // null gets a fresh empty list.
                        list = ArrayList(cursor.count)
                        while (cursor.moveToNext()) {
                            // A null id is passed through, but the map lookups below use
                            // getString(0) directly for that same row.
                            val id = if (cursor.isNull(0)) null else cursor.getString(0)
                            val state = StateConverters.intToState(cursor.getInt(1))
                            val output = Data.fromByteArray(if (cursor.isNull(2)) null else cursor.getBlob(2))
                            val runAttemptCount = cursor.getInt(3)
                            val generation = cursor.getInt(4)
                            val workTags = tags.getOrDefault(cursor.getString(0), null) ?: ArrayList()
                            val workProgress = progress.getOrDefault(cursor.getString(0), null) ?: ArrayList()
                            list.add(WorkInfoPojo(id, state, output, runAttemptCount, generation, workTags, workProgress))
                        }
                        (target as WorkSpecDaoImpl).database.setTransactionSuccessful()
                    } finally {
                        cursor.close()
                    }
                } finally {
                    // Ends the transaction on every path. Without a prior
                    // setTransactionSuccessful, for example when a row throws, the transaction is
                    // rolled back and the exception propagates.
                    database.endTransaction()
                }
                return list
            }
            else -> {
                // This branch opens no transaction and treats the query as single-use: it is
                // released in the finally together with the cursor.
                val cursor = DBUtil.query((target as ImpressionDao).database, argument as RoomSQLiteQuery, false)
                val list: ArrayList<Any>
                try {
                    // Column indexes are resolved by name once, before the loop. A missing column
                    // throws here, before any row is read.
                    val sessionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId")
                    val timeStampUtcColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeStampUtc")
                    val timeStampLocalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeStampLocal")
                    val itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemId")
                    val contextTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contextType")
                    val itemStockColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemStock")
                    val discoverBucketIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "discoverBucketId")
                    val itemPositionHorizontalColumn =
                        CursorUtil.getColumnIndexOrThrow(cursor, "itemPositionHorizontal")
                    val itemPositionVerticalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemPositionVertical")
                    val coverPictureIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "coverPictureId")
                    val logoPictureIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "logoPictureId")
                    val deeplinkIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deeplinkId")
                    val platformColumn = CursorUtil.getColumnIndexOrThrow(cursor, "platform")
                    val versionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "version")
                    val storeNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "storeName")
                    val idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    // Sized to the row count so adding rows does not grow the list.
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val sessionId = if (cursor.isNull(sessionIdColumn)) null else cursor.getString(sessionIdColumn)
                        val timeStampUtc = if (cursor.isNull(timeStampUtcColumn)) null else cursor.getString(timeStampUtcColumn)
                        val timeStampLocal =
                            if (cursor.isNull(timeStampLocalColumn)) null else cursor.getString(timeStampLocalColumn)
                        val itemId = if (cursor.isNull(itemIdColumn)) null else cursor.getString(itemIdColumn)
                        val contextTypeName: String?
                        if (cursor.isNull(contextTypeColumn)) {
                            contextTypeName = null
                        } else {
                            contextTypeName = cursor.getString(contextTypeColumn)
                        }
                        // Unknown names fall back to DISCOVER
                        val contextType: ImpressionContextType? =
                            if (contextTypeName != null) {
                                ImpressionContextType.values()
                                    .firstOrNull { it.name.equals(contextTypeName, ignoreCase = true) }
                                    ?: ImpressionContextType.DISCOVER
                            } else {
                                null
                            }
                        // Only a null contextType column reaches this throw, because any non-null
                        // name resolves to some constant.
                        if (contextType == null) {
                            throw IllegalStateException("Expected non-null com.app.tgtg.services.analytics.ImpressionContextType, but it was null.")
                        }
                        // itemStock is read as a plain int with no null check, unlike the nullable
                        // columns around it.
                        val itemStock = cursor.getInt(itemStockColumn)
                        val discoverBucketId =
                            if (cursor.isNull(discoverBucketIdColumn)) null else cursor.getString(discoverBucketIdColumn)
                        val itemPositionHorizontal =
                            if (cursor.isNull(itemPositionHorizontalColumn)) null else cursor.getInt(itemPositionHorizontalColumn)
                        val itemPositionVertical =
                            if (cursor.isNull(itemPositionVerticalColumn)) null else cursor.getInt(itemPositionVerticalColumn)
                        val coverPictureId =
                            if (cursor.isNull(coverPictureIdColumn)) null else cursor.getString(coverPictureIdColumn)
                        val logoPictureId: String?
                        if (cursor.isNull(logoPictureIdColumn)) {
                            logoPictureId = null
                        } else {
                            logoPictureId = cursor.getString(logoPictureIdColumn)
                        }
                        val deeplinkId: String?
                        if (cursor.isNull(deeplinkIdColumn)) {
                            deeplinkId = null
                        } else {
                            deeplinkId = cursor.getString(deeplinkIdColumn)
                        }
                        val platform: String?
                        if (cursor.isNull(platformColumn)) {
                            platform = null
                        } else {
                            platform = cursor.getString(platformColumn)
                        }
                        val version: String?
                        if (cursor.isNull(versionColumn)) {
                            version = null
                        } else {
                            version = cursor.getString(versionColumn)
                        }
                        val storeName: String?
                        if (cursor.isNull(storeNameColumn)) {
                            storeName = null
                        } else {
                            storeName = cursor.getString(storeNameColumn)
                        }
                        val impression = Impression(
                            sessionId,
                            timeStampUtc,
                            timeStampLocal,
                            itemId,
                            contextType,
                            itemStock,
                            discoverBucketId,
                            itemPositionHorizontal,
                            itemPositionVertical,
                            coverPictureId,
                            logoPictureId,
                            deeplinkId,
                            platform,
                            version,
                            storeName
                        )
                        // The row id is not a constructor parameter, so it is assigned after the
                        // Impression is built.
                        impression.id = cursor.getLong(idColumn)
                        list.add(impression)
                    }
                } finally {
                    // Closing the cursor and releasing the query happen even when a row throws, so
                    // a failed read does not leave either open.
                    cursor.close()
                    (argument as RoomSQLiteQuery).release()
                }
                return list
            }
        }
    }

    /**
     * Each branch runs one write in its own transaction. Returning inside try still runs
     * endTransaction, which commits because setTransactionSuccessful came first. An exception
     * skips that call, so the change is rolled back and the exception propagates.
     */
    fun runUpdate(): Unit {
        when (type) {
            2 -> {
                // Type 2 inserts one Record through the DAO's insert adapter.
                val recordDao = target as RecordDao
                val database = recordDao.database
                database.beginTransaction()
                try {
                    (target as RecordDao).insertAdapter.insert(argument as Record)
                    (target as RecordDao).database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                }
            }
            // Type 3 deletes through a reusable prepared statement whose single parameter is the
            // String argument.
            3 -> {
                val recordDao = target as RecordDao
                val deleteStatement = recordDao.deleteStatement
                // The statement is taken from the DAO's pool and must be returned through release,
                // which the finally guarantees even if the delete throws.
                val statement = deleteStatement.acquire()
                val key = argument as String?
                if (key == null) {
                    // Parameters are 1-based. A null key is bound as SQL NULL instead of calling
                    // bindString with null.
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, key)
                }
                val database = recordDao.database
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    (target as RecordDao).database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                    // The statement goes back to the pool only after the transaction has ended, so
                    // it is never shared while still in use.
                    deleteStatement.release(statement)
                }
            }
            // Type 5 inserts a whole list in one transaction, so either all rows are written or
            // none are.
            5 -> {
                val briefOrderDao = target as BriefOrderDao
                val database = briefOrderDao.database
                database.beginTransaction()
                try {
                    @Suppress("UNCHECKED_CAST")
                    (target as BriefOrderDao).ordersAdapter.insertAll(argument as List<Nothing>)
                    (target as BriefOrderDao).database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                }
            }
            // Type 6 writes a single BriefOrder.
            6 -> {
                val briefOrderDao = target as BriefOrderDao
                val database = briefOrderDao.database
                database.beginTransaction()
                try {
                    (target as BriefOrderDao).briefOrderAdapter.write(argument as BriefOrder)
                    (target as BriefOrderDao).database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                }
            }
            // Type 7 inserts a single Impression.
            7 -> {
                val impressionDao = target as ImpressionDao
                val database = impressionDao.database
                database.beginTransaction()
                try {
                    (target as ImpressionDao).insertAdapter.insert(argument as Impression)
                    (target as ImpressionDao).database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                }
            }
            // Type 9 writes a whole list through writeAll in one transaction.
            9 -> {
                val entryListDao = target as EntryListDao
                val database = entryListDao.database
                database.beginTransaction()
                try {
                    @Suppress("UNCHECKED_CAST")
                    (target as EntryListDao).insertAdapter.writeAll(argument as List<Nothing>)
                    (target as EntryListDao).database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                // Type 10 and any other value reaching runUpdate delete with the String argument,
                // mirroring type 3 but on EntryListDao.
                val entryListDao = target as EntryListDao
                val deleteStatement = entryListDao.deleteStatement
                val statement = deleteStatement.acquire()
                val key = argument as String?
                if (key == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, key)
                }
                val database = entryListDao.database
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    (target as EntryListDao).database.setTransactionSuccessful()
                    return Unit
                } finally {
                    database.endTransaction()
                    deleteStatement.release(statement)
                }
            }
        }
    }

    /**
     * Type 14 decides what happens to cached crash reports from the Boolean argument. Any other
     * type passes the payload to CrashHandler.handle and returns its task.
     */
    fun runReportTask(): TaskResult<*> {
        when (type) {
            14 -> {
                val result: TaskResult<*>
                // false means discard: every cached report is deleted and an already-completed
                // task is returned.
                if (!(argument as Boolean)) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val continuation = target as SubmitReportsContinuation
                    val controller = continuation.controller as CrashController
                    // The root directory is filtered down to report files only, so other files
                    // kept there survive.
                    val filter = CrashController.REPORT_FILE_FILTER
                    @Suppress("UNCHECKED_CAST")
                    for (file in ReportStore.safeArrayToList((controller.fileStore.rootDir as File).listFiles(filter)) as List<File>) {
                        file.delete()
                    }
                    // The reports, priority reports and native reports directories are emptied
                    // completely, with no filter.
                    val reportStore = (continuation.controller as CrashController).reportingCoordinator.reportPersistence.reportStore
                    FileDeleter.deleteFiles(ReportStore.safeArrayToList((reportStore.reportsDir as File).listFiles()))
                    FileDeleter.deleteFiles(ReportStore.safeArrayToList((reportStore.priorityReportsDir as File).listFiles()))
                    FileDeleter.deleteFiles(ReportStore.safeArrayToList((reportStore.nativeReportsDir as File).listFiles()))
                    (continuation.controller as CrashController).unsentReportsHandled.complete(null)
                    // Completing unsentReportsHandled before returning lets whatever waits on it
                    // continue once the cache is gone.
                    result = TaskResults.forResult(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    // true means send: the permission gate is opened before the settings task is
                    // chained.
                    val send = argument as Boolean
                    val continuation = target as SubmitReportsContinuation
                    val dataCollectionGate = (continuation.controller as CrashController).dataCollectionGate
                    if (!send) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    @Suppress("UNCHECKED_CAST")
                    (dataCollectionGate.permissionGranted as TaskCompletion<Any?>).complete(null)
                    // The continuation runs on the controller's background worker executor, and
                    // the same executor is passed on to the handler.
                    val executor = (continuation.controller as CrashController).backgroundWorker.executor as Executor
                    // The returned task finishes only after the settings task succeeds and
                    // SuccessHandler has run. A failed settings task fails the result instead.
                    result = (continuation.settingsTask as TaskResult<*>).thenOnSuccess(executor, SuccessHandler(this, executor, 17))
                }
                return result
            }
            else -> return CrashHandler.handle(target as CrashHandler, argument as CrashPayload)
        }
    }

    /**
     * Dispatches on type. Only types 0, 4, 11 and 12 do their work inline; all others delegate to
     * the helper methods above.
     */
    override fun call(): Any? {
        var result: Any? = null
        when (type) {
            0 -> {
                // running is set before any work starts, so the manager can tell a job is in
                // progress.
                val manager = target as EventTrackingManager
                manager.running.set(true)
                try {
                    // Lowers this thread's priority so the load competes less with foreground
                    // work.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                    try {
                        result = manager.loader.loadInBackground()
                    } catch (e: OperationCanceledException) {
                        // A cancellation exception is swallowed only when the manager's cancelled
                        // flag was already set, leaving result null. An unexpected cancellation is
                        // rethrown.
                        if (!manager.cancelled.get()) {
                            throw e
                        }
                    }
                    // Flushes pending Binder commands from this thread before the result is
                    // posted.
                    Binder.flushPendingCommands()
                } catch (e: Throwable) {
                    // On any failure the job is marked cancelled, and the finally still posts the
                    // current result (null if the load threw) before the exception propagates. The
                    // normal-path post below is then skipped, so a result is posted exactly once
                    // either way.
                    try {
                        (target as EventTrackingManager).cancelled.set(true)
                        throw e
                    } finally {
                        manager.postResult(result)
                    }
                }
                manager.postResult(result)
                return result
            }
            1 -> return loadList()
            2 -> return runUpdate()
            3 -> return runUpdate()
            4 -> {
                // Type 4 returns the String in column 0 of the first row, or null when there are
                // no rows or that value is NULL.
                val cursor = DBUtil.query((target as RecordDao).database, argument as RoomSQLiteQuery, false)
                try {
                    return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else result
                } finally {
                    // The cursor is closed and the query released on every path, including when
                    // the read throws.
                    cursor.close()
                    (argument as RoomSQLiteQuery).release()
                }
            }
            5 -> return runUpdate()
            6 -> return runUpdate()
            7 -> return runUpdate()
            8 -> return loadList()
            9 -> return runUpdate()
            10 -> return runUpdate()
            11 -> {
                // Type 11 must run on the service's worker thread and after the data store is
                // initialized; both checks run before the lookup.
                val bridge = target as ServiceBridge
                bridge.service.ensureWorkerThread()
                val dataStore = bridge.service.dataStore
                MeasurementService.checkInitialized(dataStore)
                return dataStore.lookup(argument as String?)
            }
            12 -> {
                val service = target as MeasurementService
                val appId = (argument as AppInfo).appId
                // Rejects an empty app id before any consent is read.
                ArgumentChecks.checkNotEmpty(appId)
                val consent = service.consentFor(appId)
                val analyticsStorage = ConsentType.ANALYTICS_STORAGE
                // Both the consent stored for this app and the consent serialized in AppInfo must
                // grant analytics storage. If either denies it, the message is logged and result
                // stays null.
                if (consent.isGranted(analyticsStorage) &&
                    ConsentSettings.fromSerialized(100, (argument as AppInfo).consentSettings).isGranted(analyticsStorage)
                ) {
                    result = service.instanceId(argument as AppInfo).readAppInstanceId()
                } else {
                    service.logger().messages.log("Analytics storage consent denied. Returning null app instance id")
                }
                return result
            }
            13 -> {
                // Types 13 and 15 return null from call() because runAction produces no value.
                runAction()
                return null
            }
            14 -> return runReportTask()
            15 -> {
                runAction()
                return null
            }
            else -> return runReportTask()
        }
    }

    /**
     * Type 13 runs the Runnable argument on the calling thread. Any other type hands the String
     * argument to CrashController.processSession together with the controller target.
     */
    fun runAction() {
        when (type) {
            13 -> (argument as Runnable).run()
            else -> CrashController.processSession(target as CrashController, argument as String?)
        }
    }

    /**
     * Type 1 releases its query here, since loadList does not release it for that type. Types 4
     * and 8 have already released theirs, so this does nothing for them.
     */
    @Throws(Throwable::class)
    fun finalize() {
        when (type) {
            1 -> (argument as RoomSQLiteQuery).release()
            else -> {}
        }
    }
}
