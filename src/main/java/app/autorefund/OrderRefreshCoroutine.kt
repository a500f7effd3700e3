/*
 * Stores the order's new brief in the local brief-order store. It logs the stored brief before the
 * insert and again after a half-second wait, so the two log lines show whether the write took
 * effect.
 */
package app.autorefund

import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.model.remote.brief.BriefOrder
import logging.DebugLogger
import kotlinx.coroutines.delay

suspend fun refreshOrder(viewModel: AutoRefundViewModel, briefOrder: BriefOrder) {
    val orderId = briefOrder.orderId
    viewModel.briefOrderDao.getBriefOrder(orderId).also {
        DebugLogger.log("Pre -> $it")
    }
    viewModel.briefOrderDao.insertBriefOrder(briefOrder)
    delay(500)
    viewModel.briefOrderDao.getBriefOrder(orderId).also {
        DebugLogger.log("Post -> $it")
    }
}
