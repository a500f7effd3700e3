/*
 * Routes contact-us screen events to activity calls, and the kind number fixed at construction
 * chooses the behaviour. invoke takes an untyped argument and casts it by kind: a View for clicks,
 * an Editable for message text, a Boolean for toggles, a Throwable for failures, a PopupState, a
 * WrongTopicType, a ConsumerSupportResponse or an order list. Click kinds go through onClick and
 * Boolean kinds through onToggle, and both switch on the same kind again. Several branches build
 * further handlers or dialog actions with their own kinds, so these numbers must stay in step with
 * the code that creates the callbacks.
 */
package app.contactus

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.errors.ErrorHandler
import app.order.ContactMethod
import app.order.ResultType
import app.ui.lambdas.DuplicateRequestAction
import app.ui3.AlertDialogBuilder
import app.views.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import retrofit2.HttpException
import java.util.Arrays

// One of several contact-us screen callbacks, selected by kind.
class ContactUsClickHandler(
    private val activity: ContactUsActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Each branch casts arg to the type its kind expects, so passing any other type throws
     * ClassCastException. Any kind not listed here, such as 24, is treated as a click.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> onClick(arg as View)
            1 -> onClick(arg as View)
            2 -> onClick(arg as View)
            3 -> onClick(arg as View)
            4 -> onClick(arg as View)
            5 -> {
                // Only whether the text is blank reaches the activity, so input made only of
                // whitespace, like "  ", counts as an empty message.
                val query = (arg as Editable).toString()
                with(activity) { updateMessageBlank(query.isBlank()) }
            }
            6 -> onClick(arg as View)
            7 -> onToggle(arg as Boolean)
            8 -> {
                val throwable = arg as Throwable
                // HTTP 413 (payload too large) gets its own dialog about oversized attachments.
                // Every other error goes to the shared error display.
                if (throwable is HttpException && throwable.code() == 413) {
                    with(
                        AlertDialogBuilder(activity).apply {
                            setTitle(R.string.contact_us_error_submit_invalid_attachment)
                            setMessage(R.string.contact_us_error_submit_failure_files_too_big)
                            setPositiveButton(R.string.contact_us_error_submit_popup_okay_btn)
                        }
                    ) { show() }
                    activity.setInputEnabled(true)
                } else {
                    ErrorHandler.showError(activity, throwable)
                    activity.setInputEnabled(true)
                }
                // Loading is hidden on both paths, after input has been enabled again.
                activity.hideLoading()
            }
            9 -> {
                val popupState = arg as PopupState
                activity.showPopup(popupState)
            }
            10 -> onToggle(arg as Boolean)
            11 -> onToggle(arg as Boolean)
            12 -> {
                val response = arg as WrongTopicType
                activity.hideLoading()
                with(AlertDialogBuilder(activity)) {
                    setTitle(R.string.contact_us_wrong_topic_title)
                    // Only CANCEL_ORDER picks the cancel-order text. Any other WrongTopicType
                    // value gets the missed-collection description.
                    val description = when {
                        response == WrongTopicType.CANCEL_ORDER -> {
                            R.string.contact_us_wrong_topic_cancel_order_description
                        }
                        else -> R.string.contact_us_wrong_topic_missed_collection_description
                    }
                    setMessage(description)
                    setPositiveButton(R.string.contact_us_wrong_topic_positive_btn)
                    // The positive button runs ContactUsDialogAction kind 5, whose onAction falls
                    // to the default branch and enables input again.
                    positiveBtnAction = ContactUsDialogAction(activity, 5)
                    show()
                }
            }
            13 -> {
                val response = arg as ConsumerSupportResponse
                // A null result falls through to the default response handling.
                when (response.supportRequestState) {
                    "AUTO_REFUND_EXISTING_REQUESTS_FOR_RECEIPT_WAIT" -> {
                        // The duplicate-request dialog appears only when the response also carries
                        // a request id. Without an id, this branch yields null and the default
                        // handling below runs.
                        val requestId = response.supportRequestId
                        if (requestId != null) {
                            activity.hideLoading()
                            with(
                                AlertDialogBuilder(activity).apply {
                                    setTitle(R.string.contact_us_duplicate_message_title)
                                    setMessage(R.string.contact_us_duplicate_message_description)
                                    setPositiveButton(R.string.contact_us_duplicate_message_positive_btn)
                                    // The positive button passes the request id on through
                                    // DuplicateRequestAction kind 29. The negative button enables
                                    // input again through dialog action kind 3.
                                    positiveBtnAction = DuplicateRequestAction(activity, 29, requestId)
                                    setNegativeButton(R.string.contact_us_duplicate_message_negative_btn)
                                    negativeBtnAction = ContactUsDialogAction(activity, 3)
                                }
                            ) { show() }
                            // Returning Unit keeps the elvis below from also calling
                            // handleSupportResponse.
                            Unit
                        } else {
                            null
                        }
                    }
                    "ORDER_CANCELLED" -> {
                        (activity.popup.value as ContactUsPopup).positiveBtnAction = ContactUsActionRunnable(activity, 1)
                        (activity.popup.value as ContactUsPopup).showState(PopupState.CANCELLED)
                        // Both casts assume the popup live data already holds a ContactUsPopup.
                        // The button of the cancelled state then runs ContactUsActionRunnable kind
                        // 1.
                        Unit
                    }
                    else -> null
                } ?: ContactUsActivity.handleSupportResponse(activity, response)
            }
            // Kind 14 rebuilds the order list from the fetched orders. It then applies the saved
            // selection state again, meaning the reason, topic and order and which detail panels
            // were open, to the views.
            14 -> {
                val orders = arg as List<Order>
                with(activity) {
                    val state = viewModel.supportState
                    orderAdapter = ContactUsAdapter(this, activity, orders.toTypedArray())
                    // With at least one order, the reason selector is wired up. With none, the
                    // helper box fades out and the form falls back to a general question.
                    if (orders.isNotEmpty()) {
                        val reasons = state?.options?.reasons
                        if (reasons != null) {
                            // The reason adapter works on its own copy of the array, so changes to
                            // the copy leave the options held in supportState untouched.
                            val copy = Arrays.copyOf(
                                reasons,
                                reasons.size,
                            )
                            ViewUtils.setOnClick(binding.tvSelectedReason as TextView, ContactUsClickHandler(activity, 6))
                            reasonAdapter = ContactUsAdapter(this, activity, copy.copyOf())
                        }
                        setOrderSelectable(true)
                        val id = state?.orderId
                        // A saved order id without a resolved order is looked up in the new list.
                        // If the id is not found, the reason and the reason and order detail flags
                        // are cleared, so no stale selection is restored.
                        if (id != null && !id.isBlank() && state?.order == null) {
                            if (state != null) {
                                state.order = orders.find { it.orderId == state.orderId }
                            }
                            if (state != null && state.order == null) {
                                state.reason = null
                                state.reasonDetailsShown = false
                                state.orderDetailsShown = false
                            }
                        }
                    } else {
                        // Both fades take 100 ms. ContactUsActionRunnable kind 2 is posted on the
                        // main looper 200 ms later, after the fades have finished.
                        binding.helperBoxTitle.animate().setDuration(100L).alpha(0F).start()
                        binding.helperBoxText.animate().setDuration(100L).alpha(0F).start()
                        Handler(Looper.getMainLooper()).postDelayed(
                            ContactUsActionRunnable(activity, 2),
                            200L,
                        )
                        // With an empty order list, the reason is forced to
                        // CONSUMER_GENERAL_QUESTION and the topic is cleared, so the reason block
                        // below restores that reason.
                        state?.reason = ResultType.CONSUMER_GENERAL_QUESTION
                        state?.topic = null
                    }
                    // These three blocks run in the order reason, topic, order. Each runs only
                    // when its part of the state is set, and it replays that selection in the
                    // views.
                    state?.reason?.let { resultType ->
                        selectReason(resultType)
                        updateReasonView(resultType)
                        if (state.reasonDetailsShown) showReasonDetails()
                    }
                    state?.topic?.let { contactMethod ->
                        selectTopic(contactMethod)
                        updateTopicView(contactMethod)
                        if (state.topicDetailsShown) showTopicDetails(false)
                    }
                    state?.order?.let { order ->
                        if (state.orderDetailsShown) showOrderDetails(true, true)
                        viewModel.selectedOrder = order
                        updateOrderView(order)
                        // Restoring an order also cancels the activity's selection dialog.
                        dialog.cancel()
                    }
                    // For the follow-up topic, the helper box shows the follow-up text, hides its
                    // title and icon (8 is View.GONE) and drops the link's click listener.
                    if (state?.topic == ContactMethod.MISSED_COLLECTION_CONTACT_AGAIN) {
                        setHelperBoxText(R.string.contact_us_helper_box_follow_up)
                        binding.helperBoxTitle.visibility = 8
                        (binding.helperBoxLink as TextView).setOnClickListener(null)
                        (binding.helperBoxIcon as ImageView).visibility = 8
                    }
                }
            }
            15 -> onClick(arg as View)
            16 -> onClick(arg as View)
            17 -> onClick(arg as View)
            18 -> onClick(arg as View)
            19 -> onClick(arg as View)
            20 -> onClick(arg as View)
            21 -> onClick(arg as View)
            22 -> onClick(arg as View)
            23 -> onClick(arg as View)
            else -> onClick(arg as View)
        }
    }

    /**
     * Kinds 0 to 4 and 6 map to actions here. Every other kind, including 5 and 15 to 23, cancels
     * the activity's dialog.
     */
    fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The topic picker opens only when there is more than one topic. The !! throws
                // when supportState, its reason or the topics list is null.
                if (activity.viewModel.supportState?.reason?.topics?.size!! > 1) {
                    activity.showSelectionDialog(
                        R.string.contact_us_topic_spinner_title,
                        SpinnerType.TOPIC,
                    )
                }
            }
            1 -> with(activity) {
                showSelectionDialog(
                    R.string.contact_us_order_spinner_title,
                    SpinnerType.ORDER,
                )
            }
            2 -> activity.submit()
            // This passes false as the flag, while ContactUsDialogAction kind 2 passes true.
            3 -> ContactUsActivity.pickAttachment(activity, false)
            4 -> activity.onBackPressedDispatcher.onBackPressed()
            6 -> with(activity) {
                showSelectionDialog(
                    R.string.contact_us_reason_spinner_title,
                    SpinnerType.REASON,
                )
            }
            else -> activity.dialog.cancel()
        }
    }

    /**
     * Kind 7 shows loading and disables input while true, and reverses both when false. Kind 10
     * shows the oversized-file dialog whatever the value is. Any other kind calls proceed only on
     * true.
     */
    fun onToggle(change: Boolean) {
        when (kind) {
            7 -> if (change) {
                activity.showLoading()
                activity.setInputEnabled(false)
            } else {
                activity.hideLoading()
                activity.setInputEnabled(true)
            }
            10 -> with(
                AlertDialogBuilder(activity).apply {
                    setTitle(R.string.contact_us_error_submit_invalid_attachment)
                    setMessage(R.string.contact_us_error_submit_failure_files_too_big)
                    setPositiveButton(R.string.contact_us_error_submit_popup_okay_btn)
                }
            ) { show() }
            else -> if (change) activity.proceed()
        }
    }


}
