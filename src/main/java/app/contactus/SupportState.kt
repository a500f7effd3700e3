/*
 * Holds the contact form's picker state: reason, topic and order read and write view-model
 * properties through delegation, while options and the details flags live only in this object.
 */
package app.contactus

import app.order.ResultType
import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import options.ContactUsItem
import support.AccountType

/**
 * The contact form's choices as its callbacks read them (ContactUsViewModel.supportState): who writes ([options]),
 * the reason, its topic and the order, and which of their details show. The reason, topic and order are the view
 * model's own (resultType, contactMethod, order), which the request sends.
 */
class SupportState(private val viewModel: ContactUsViewModel) {
    /**
     * accountType and reasons are fixed per object, so assign a new one to change who writes.
     */
    var options = SupportOptions(AccountType.CONSUMER)

    /** The id of the order the form was opened about (the entry's customOrderId), when it brought no order. */
    val orderId: String? get() = viewModel.entryData()?.customOrderId
    /**
     * Delegation by property reference keeps no copy here; every read and write goes to the view
     * model.
     */
    var reason by viewModel::resultType
    var topic by viewModel::contactMethod
    var order by viewModel::order
    var reasonDetailsShown = false
    var topicDetailsShown = false
    var orderDetailsShown = false
}

/** Who writes to support ([accountType]), and the reasons offered to them after the "no selection" entry. */
class SupportOptions(val accountType: AccountType) {
    /**
     * NoSelection sits at index 0, followed by every ResultType in declaration order.
     */
    val reasons: Array<ContactUsItem> = arrayOf(ContactUsItem.NoSelection, *ResultType.values())
}
