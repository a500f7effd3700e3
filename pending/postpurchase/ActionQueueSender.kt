/*
 * Emits the next queued post-purchase step, stamped with this sender's opt-in value, on the
 * model's event stream, or END when `isManufacture()` holds or the queue is empty.
 */
package postpurchase

import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel

class ActionQueueSender(private val model: PostPurchaseViewModel, private val optIn : Boolean) {
    suspend fun send() {
        if (model.isManufacture()) {
            model.mutableEvents.emit(PostPurchaseExperimentModel.Step.END)
        } else if (model.steps.isNotEmpty()) {
            // `removeAt(0)` consumes the head of the queue, so each `send` advances exactly one
            // step.
            model.steps.removeAt(0).apply {
                this.optIn = this@ActionQueueSender.optIn
            }.also {
                model.mutableEvents.emit(it)
            }
        } else {
            model.mutableEvents.emit(
                PostPurchaseExperimentModel.Step.END)
        }
    }
}
