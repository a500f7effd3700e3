/*
 * A WorkManager worker that hands every pending offline redeem to the order repository in one
 * call.
 */
package com.app.tgtg.tasks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.order3.OrderRepository

/**
 * Sends the redeems made while offline (orders stored with needsSync) once the network is back;
 * OrderRepository.redeemOrder enqueues it with a CONNECTED constraint. Runs again later while a
 * redeem could not be settled.
 */
class RedeemWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val orderRepository: OrderRepository,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * A false result makes WorkManager run the work again later under its backoff policy; true
     * ends it.
     */
    override suspend fun doWork(): Result =
        if (orderRepository.redeemUnsyncedOrders()) Result.success() else Result.retry()
}
