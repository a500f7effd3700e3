/*
 * Runs the support contact form. On the first visit it seeds the reason, topic and order from what
 * the form was opened with and starts loading the user's orders, then wires every button and
 * observer to ContactUsClickHandler kinds. A picked reason, topic or order is stored in the view
 * model's supportState, and each choice reveals the next picker in turn: reason, then topic, then
 * order. submit and confirmCode set loading and run their work in the view model's scope, so a
 * recreated activity does not cancel them. Support's answer goes to handleSupportResponse, which
 * opens the refund screen, asks for the emailed code, or shows the result sheet whose button
 * closes the form.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactUsBinding
import app.contactus.ActivityResultHandler
import app.contactus.ContactUsAdapter
import app.contactus.ContactUsClickHandler
import app.contactus.ContactUsDialogAction
import app.contactus.PopupState
import app.contactus.ContactUsPopup
import app.contactus.ReceiptItemView
import app.contactus.SpinnerType
import app.contactus.SupportOptions
import app.contactus.confirmEmail
import app.contactus.contactUsSubmit
import app.contactus.loadOrders
import app.navigation.NavigationHelper
import app.ui3.AlertDialogBuilder
import app.order.ContactMethod
import app.order.ResultType
import app.injection.activities.ActivityInjectorBase
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import kotlinx.coroutines.launch
import options.ContactUsItem
import support.AccountType
import util.ViewUtils

/**
 * The contact form: the reason of the message (app.order.ResultType) and its topic (ContactMethod), the order it is
 * about, picked from the user's current and past orders, a message and up to two photos, sent as a consumer request,
 * or as a store's (business) request. "entryData" (an app.order.SupportParams) may bring the reason, topic and order.
 * The callbacks are the first commit's app.contactus.ContactUsClickHandler kinds; the pickers list their entries
 * through app.contactus.ContactUsAdapter. Support's answer may offer a refund at once (AutoRefundActivity), ask a user
 * without a verified email to confirm the request with an emailed code, or thank the user in the contact-us sheet.
 */
class ContactUsActivity : ActivityInjectorBase(27) {

    /**
     * Kept by viewModels(), so it and its isFirstVisit flag survive a rotation while the activity
     * itself is recreated.
     */
    val viewModel: ContactUsViewModel by viewModels()

    /**
     * Set in onCreate before any listener or observer reads it.
     */
    lateinit var binding: ContactUsBinding

    /** Where a photo taken with the camera is written; this form only picks from the gallery. */
    var cameraImageUri: Uri? = null

    /**
     * Registered during onCreate, as the activity result API requires before the activity starts;
     * pickAttachment launches it.
     */
    lateinit var imagePicker: ActivityResultLauncher<Intent>

    /** The sheet showing how the request went (a ContactUsPopup). */
    val popup = lazy(ContactUsDialogAction(this, 0))

    /** The pickers' entries: the user's orders, and the reasons offered. */
    var orderAdapter: ContactUsAdapter? = null
    /**
     * Both adapters are assigned outside this class. While one is null, showSelectionDialog opens
     * nothing for that picker, and showOrderPicker treats a missing order adapter as having no
     * orders.
     */
    var reasonAdapter: ContactUsAdapter? = null

    /** The open picker. */
    val dialog: Dialog by lazy { Dialog(this) }

    /**
     * Returns the same instance as the property, for callers that need a method.
     */
    fun viewModel(): ContactUsViewModel = viewModel

    /** [viewModel], as the attachments' remove button names it. */
    fun contactViewModel(): ContactUsViewModel = viewModel

    /**
     * The binding must exist before initBaseViews and the listeners run, and the image picker must
     * be registered here, during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBaseViews()
        imagePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, ActivityResultHandler.GET_IMAGE))

        // isFirstVisit lives in the view model, so the seeding and the orders load run once per
        // form, not again after a rotation. The flag is cleared before the work starts.
        if (viewModel.isFirstVisit) {
            viewModel.isFirstVisit = false
            // What the form was opened with counts as chosen: its details show once the orders are in.
            val entry = viewModel.entryData()
            val state = viewModel.supportState
            // With no entry data the reason defaults to a general question, and topic and order
            // stay null.
            viewModel.resultType = entry?.resultType ?: ResultType.CONSUMER_GENERAL_QUESTION
            viewModel.contactMethod = entry?.contactMethod
            viewModel.order = entry?.order
            // Reason details always count as shown. Topic and order details follow whether
            // supportState already holds a topic and an order.
            state.reasonDetailsShown = true
            state.topicDetailsShown = state.topic != null
            state.orderDetailsShown = state.order != null
            // Launched in the view model's scope, so a load already running continues when the
            // activity is recreated.
            viewModel.viewModelScope.launch { viewModel.loadOrders() }
        }

        // Every click and text change goes through the one ContactUsClickHandler class; the int it
        // is built with picks the action.
        binding.ivBack.setOnClickListener(ContactUsClickHandler(this, 4)::onClick)
        binding.tvTopic.setOnClickListener(ContactUsClickHandler(this, 0)::onClick)
        binding.tvOrder.setOnClickListener(ContactUsClickHandler(this, 1)::onClick)
        binding.btnSubmit.setOnClickListener(ContactUsClickHandler(this, 2)::onClick)
        binding.btnAddAttachment.setOnClickListener(ContactUsClickHandler(this, 3)::onClick)
        binding.etMessage.doAfterTextChanged(ContactUsClickHandler(this, 5))
        // Checking the box makes the request a business one and hides the order picker. While the
        // box is checked, showOrderPicker also keeps that picker hidden.
        binding.cbBusiness.setOnCheckedChangeListener { _, business ->
            viewModel.supportState.options = SupportOptions(if (business) AccountType.BUSINESS else AccountType.CONSUMER)
            binding.tvOrder.visibility = if (business) View.GONE else View.VISIBLE
        }
        binding.btnConfirmCode.setOnClickListener { confirmCode() }
        // At most two photos: if imageUris already holds two after a rotation, the add button
        // starts disabled.
        setAddAttachmentEnabled(viewModel.imageUris.size < 2)

        viewModel.loadingLiveData().observe(this, ContactUsClickHandler(this, 7)::invoke)
        viewModel.errorLiveData().observe(this, ContactUsClickHandler(this, 8)::invoke)
        // A business request's success comes as true: its sheet thanks the user.
        viewModel.submittedEvent.value.observe(this) { ContactUsClickHandler(this, 9)(it as? PopupState ?: PopupState.MESSAGE_SENT) }
        viewModel.fileTooBigEvent.value.observe(this, ContactUsClickHandler(this, 10)::invoke)
        // A picture that is not JPEG, PNG or BMP stops the request: the user is told it wasn't sent.
        viewModel.notAllowedEvent.value.observe(this) {
            AlertDialogBuilder(this).setTitle(R.string.contact_us_error_submit_invalid_attachment)
                .setPositiveButton(R.string.contact_us_error_submit_popup_okay_btn).show()
        }
        viewModel.wrongTopicEvent.value.observe(this, ContactUsClickHandler(this, 12)::invoke)
        viewModel.supportResponseEvent.value.observe(this, ContactUsClickHandler(this, 13)::invoke)
        viewModel.resultLiveData.observe(this, ContactUsClickHandler(this, 14)::invoke)
        // An order event leaves the form for that order's screen. An order with no type opens as
        // MAGICBAG.
        viewModel.orderEvent.value.observe(this) {
            val order = it as Order
            NavigationHelper.openOrder(this, order.orderId, order.orderType ?: OrderType.MAGICBAG, null)
            finish()
        }
    }

    /** Sends the message: as the store's request, or as the user's about the order and topic (app.contactus.contactUsSubmit). */
    fun submit() {
        val message = binding.etMessage.text.toString()
        // The subject is the topic's text, or the reason's title when no topic is chosen.
        // resultType must be non-null here or the !! throws; the first visit sets it.
        val subject = getString(viewModel.contactMethod?.textRes ?: viewModel.resultType!!.titleRes)
        // Set on the main thread before the coroutine starts, so the form shows busy at once.
        viewModel.loadingLiveData().value = true
        viewModel.viewModelScope.launch { contactUsSubmit(viewModel, message, subject) }
    }

    /** Goes on with the request (ContactUsClickHandler kind 11). */
    fun proceed() = submit()

    /** Confirms the held request with the code emailed to the user. */
    private fun confirmCode() {
        // Surrounding spaces are trimmed. An empty code returns without any message or request.
        val code = binding.etCode.text.toString().trim()
        if (code.isEmpty()) return
        viewModel.loadingLiveData().value = true
        viewModel.viewModelScope.launch { viewModel.confirmEmail(code) }
    }

    /** Lists the entries of the picker of [type] in a dialog titled [title]; a tap on one picks it. */
    fun showSelectionDialog(@StringRes title: Int, type: SpinnerType) {
        // REASON and ORDER reuse adapters prepared elsewhere, while TOPIC builds a new adapter
        // from the chosen reason's topics, headed by NoSelection. For example, a reason with two
        // topics gives three rows. With no reason, or a null adapter, nothing opens.
        val adapter = when (type) {
            SpinnerType.REASON -> reasonAdapter
            SpinnerType.ORDER -> orderAdapter
            SpinnerType.TOPIC -> viewModel.supportState.reason?.let {
                ContactUsAdapter(this, this, arrayOf<ContactUsItem>(ContactUsItem.NoSelection, *it.topics.toTypedArray()))
            }
        } ?: return
        // Each call builds a new list and sets it as the dialog's content, so the one dialog
        // serves all three pickers.
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        dialog.setTitle(title)
        dialog.setContentView(list)
        dialog.show()
    }

    /**
     * The reason is stored first because updateReasonView and showReasonDetails read the topic and
     * the topics back from supportState.
     */
    fun onResultTypeClick(resultType: ResultType) {
        selectReason(resultType)
        updateReasonView(resultType)
        showReasonDetails()
        dialog.cancel()
    }

    /**
     * The topic is stored before the view updates; showTopicDetails then fades in the order
     * picker.
     */
    fun onContactMethodClick(contactMethod: ContactMethod) {
        selectTopic(contactMethod)
        updateTopicView(contactMethod)
        showTopicDetails(true)
        dialog.cancel()
    }

    /**
     * showOrderDetails draws the card from supportState.order, not from this parameter.
     */
    fun onOrderSelected(order: Order) {
        updateOrderView(order)
        showOrderDetails(true, true)
    }

    /** Takes [resultType] as the request's reason; a topic it doesn't offer is dropped (its only one is taken). */
    fun selectReason(resultType: ResultType) {
        val state = viewModel.supportState
        state.reason = resultType
        // Examples: for a reason whose topics are [A], the topic becomes A. With [A, B], a topic C
        // becomes null. A topic already in the new list is kept. An empty list gives null.
        if (state.topic !in resultType.topics) state.topic = resultType.topics.singleOrNull()
    }

    fun selectTopic(contactMethod: ContactMethod) {
        viewModel.supportState.topic = contactMethod
    }

    fun updateReasonView(resultType: ResultType) {
        binding.tvSelectedReason.setText(resultType.titleRes)
        applyPlaceholderStyle(binding.tvSelectedReason, false)
        // With no topic, the topic text falls back to the gray no-selection placeholder.
        if (viewModel.supportState.topic == null) {
            binding.tvTopic.setText(R.string.contact_us_no_selection)
            applyPlaceholderStyle(binding.tvTopic, true)
        }
    }

    fun updateTopicView(contactMethod: ContactMethod) {
        binding.tvTopic.setText(contactMethod.textRes)
        applyPlaceholderStyle(binding.tvTopic, false)
        binding.tvTopic.visibility = View.VISIBLE
    }

    /** What the reason brings next: its topic picker, or (with no topics) the order picker. */
    fun showReasonDetails() {
        viewModel.supportState.reasonDetailsShown = true
        // A null reason counts as a reason with no topics.
        val hasTopics = viewModel.supportState.reason?.topics?.isNotEmpty() == true
        binding.tvTopic.visibility = if (hasTopics) View.VISIBLE else View.GONE
        // With no topics, the order picker follows the reason directly and does not fade in.
        if (!hasTopics) showOrderPicker(false)
    }

    /** What the topic brings next: the order picker. */
    fun showTopicDetails(animate: Boolean) {
        viewModel.supportState.topicDetailsShown = true
        showOrderPicker(animate)
    }

    /** The chosen order's card under its picker ([shown]). */
    fun showOrderDetails(shown: Boolean, animate: Boolean) {
        // The card is rebuilt on every call: it is cleared, then refilled only when it is shown
        // and an order is stored.
        viewModel.supportState.orderDetailsShown = shown
        val order = viewModel.supportState.order
        binding.orderCard.removeAllViews()
        // It stays hidden when there is no order, even if shown is true.
        binding.orderCard.visibility = if (shown && order != null) View.VISIBLE else View.GONE
        if (!shown || order == null) return
        binding.orderCard.addView(ReceiptItemView(this, this).apply { bindOrder(order, false) })
        if (animate) binding.orderCard.apply { alpha = 0f }.animate().alpha(1f).start()
    }

    /** Shows the order picker, unless the user has no orders or writes as a store. */
    private fun showOrderPicker(animate: Boolean) {
        // A missing adapter counts as zero orders, and a checked business box keeps the picker
        // hidden.
        if ((orderAdapter?.itemCount ?: 0) == 0 || binding.cbBusiness.isChecked) return
        binding.tvOrder.visibility = View.VISIBLE
        // The fade starts from alpha 0, so the picker appears gradually.
        if (animate) binding.tvOrder.apply { alpha = 0f }.animate().alpha(1f).start()
    }

    fun setOrderSelectable(selectable: Boolean) {
        binding.tvOrder.isEnabled = selectable
    }

    fun updateOrderView(order: Order) {
        // With no store name, the picker shows the item name.
        binding.tvOrder.text = order.storeNameAndBranch ?: order.itemName
        binding.tvOrder.visibility = View.VISIBLE
    }

    /** A picker's text in the placeholder style (nothing chosen yet), or the chosen entry's. */
    fun applyPlaceholderStyle(view: TextView, placeholder: Boolean) {
        ViewUtils.setTextAppearance(view, if (placeholder) R.style.Body1_Gray else R.style.Body1_Black)
    }

    fun setHelperTitle(@StringRes title: Int) {
        binding.helperBoxTitle.setText(title)
    }

    fun setHelperDescription(@StringRes description: Int) {
        binding.helperBoxText.setText(description)
    }

    fun setHelperBoxText(@StringRes text: Int) {
        setHelperDescription(text)
        showHelperBox()
    }

    fun showHelperBox() {
        binding.helperBox.visibility = View.VISIBLE
        binding.helperBoxTitle.animate().alpha(1f).start()
        binding.helperBoxText.animate().alpha(1f).start()
    }

    /** Takes the attached photos off. */
    fun clearImages() {
        // The list is cleared before the views are removed, so the stored photos and the shown
        // thumbnails end in the same empty state.
        viewModel.imageUris.clear()
        // The add button stays, last.
        while (binding.attachmentsLayout.childCount > 1) binding.attachmentsLayout.removeViewAt(0)
        // With no photos left, both slots are free again.
        setAddAttachmentEnabled(true)
    }

    fun updateMessageBlank(blank: Boolean) {
        binding.btnSubmit.isEnabled = !blank
    }

    fun setInputEnabled(enabled: Boolean) {
        binding.etMessage.isEnabled = enabled
        // Submit needs the input enabled and a message that is not blank; text made only of
        // whitespace counts as blank.
        binding.btnSubmit.isEnabled = enabled && binding.etMessage.text.isNotBlank()
    }

    fun setAddAttachmentEnabled(enabled: Boolean) {
        binding.btnAddAttachment.isEnabled = enabled
    }

    /** [setAddAttachmentEnabled], as the attachments' remove button names it. */
    fun setAttachmentButtonEnabled(enabled: Boolean) = setAddAttachmentEnabled(enabled)

    /** Shows how the request went; the sheet's button closes the form. */
    fun showPopup(state: PopupState) {
        // Hides the code entry, which handleSupportResponse may have shown.
        binding.codeLayout.visibility = View.GONE
        val sheet = popup.value as ContactUsPopup
        // The sheet's button reports RESULT_OK to whatever opened the form, then closes it.
        sheet.positiveBtnAction = Runnable {
            setResult(Activity.RESULT_OK)
            finish()
        }
        sheet.popupState = state
    }

    companion object {
        /**
         * Opens the gallery for a photo to attach (the result comes to ActivityResultHandler.GET_IMAGE); with
         * [chooser] the user first picks the app to take it from.
         */
        fun pickAttachment(activity: ContactUsActivity, chooser: Boolean) {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            activity.imagePicker.launch(if (chooser) Intent.createChooser(pick, null) else pick)
        }

        /**
         * Support's answer to a consumer request: a refund offered at once opens the refund
         * choice; a user without a verified email confirms the request with the emailed code;
         * anyone else is thanked.
         */
        fun handleSupportResponse(activity: ContactUsActivity, response: ConsumerSupportResponse) {
            val viewModel = activity.viewModel
            // The checks run in order. A refunding id wins over the email check, so the refund
            // screen opens even for a user without a verified email.
            when {
                response.refundingUuid != null -> {
                    val intent = Intent(activity, AutoRefundActivity::class.java)
                        .putExtra("supportTicketResponse", response)
                        .putExtra("orderid", viewModel.order?.orderId)
                    activity.startActivity(intent)
                    // The transition override follows startActivity so that it applies to that
                    // start. The form then closes, so going back from the refund screen skips it.
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    activity.finish()
                }
                viewModel.needsEmail() -> {
                    activity.binding.codeLayout.visibility = View.VISIBLE
                    // The message and submit are locked while the code is asked for.
                    activity.setInputEnabled(false)
                }
                else -> activity.showPopup(PopupState.MESSAGE_SENT)
            }
        }
    }
}
