package app.contactus

import androidx.recyclerview.widget.RecyclerView
import app.coroutines.FlowUtils
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity

// Feeds the activity's flow into a padding updater for the list.
class ContactUsStateCollector(private val activity: ContactUsActivity, private val popup: RecyclerView) {
    suspend operator fun invoke() {
        // Each emitted value from insetsFlow updates the list's padding. This suspends for as long
        // as the flow is collected.
        FlowUtils.collect(activity.insetsFlow, RecyclerPaddingUpdater(popup, null))
    }
}
