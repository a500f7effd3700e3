/*
 * A JobScheduler service. onStartJob reads the order id from the job extras, runs markUnredeemed
 * on an IO scope and reports completion through jobFinished; onStopJob and onDestroy cancel the
 * work.
 */
package com.app.tgtg.tasks

import android.app.job.JobParameters
import android.app.job.JobService
import com.app.tgtg.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Runs when an order's redeem window ends (OrderRepository.scheduleUnredeemedCheck): an order
 * still ACTIVE then is marked UNREDEEMED and published to the app.
 */
class CheckIfUnredeemedJob : JobService() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var work: Job? = null

    override fun onStartJob(params: JobParameters): Boolean {
        // Without an order id there is nothing to do, and returning false tells the system the job
        // is already finished.
        val orderId = params.extras.getString("ORDER_ID") ?: return false
        val orderRepository = (application as MainApplication).component.orderRepository.get()
        work = scope.launch {
            try {
                orderRepository.markUnredeemed(orderId)
            } finally {
                // This sits in finally so the system hears the job is done even when
                // markUnredeemed throws; false asks for no reschedule.
                jobFinished(params, false)
            }
        }
        // Returning true means the work goes on after this method returns, until jobFinished is
        // called.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        work?.cancel()
        // Returning true asks the system to reschedule the interrupted job.
        return true
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
