package ordersupport

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.order3.OrderRepository
import com.app.tgtg.model.remote.brief.BriefOrder

/**
 * The app-wide order state the order screens watch (the order helper of their injector): the
 * changes of the user's orders that the backend reported (moved pickup windows, cancellations).
 */
class OrderHelper(private val orderRepository: OrderRepository) {

    /** The reported order changes; empty while nothing changed. */
    fun events(): LiveData<List<BriefOrder>> = orderRepository.ordersStateFlow.asLiveData()
}
