package com.app.tgtg.activities.tabmepage.contactus.autorefund

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.EventTrackingManager
import app.contactus.PopupState
import app.continuations.SupportRepository
import app.order3.OrderRepository
import app.order4.BriefOrderDao
import livedata.LiveEvent

/**
 * The auto-refund screen, shown when support offers to refund an order at once: the user's
 * choice goes to the backend with the refunding id of the support answer
 * ("supportTicketResponse" in [savedStateHandle]); a completed refund removes the order
 * ("orderid") from the local store and keeps its refunded brief order in [briefOrderDao].
 */
class AutoRefundViewModel(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val supportRepository: SupportRepository,
    val orderRepository: OrderRepository,
    val briefOrderDao: BriefOrderDao,
) : ViewModel() {

    /** Whether the refund choice is being sent. */
    val loadingLazy = lazy { MutableLiveData<Boolean>() }

    /** A failed refund choice. */
    val errorLazy = lazy { LiveEvent<Throwable>() }

    /** The popup to show for the refund's outcome, with the bank's processing days when known. */
    val refundLazy = lazy { LiveEvent<Pair<PopupState, Int?>>() }
}
