/*
 * Suspending job that switches its owner's enabled flag off when run.
 */
package app.continuations

class DisableFlowJob(private val owner: PaymentAvailabilityCallback) {
    suspend fun run() {
        owner.setEnabled(false)
    }
}
