package com.app.tgtg.activities.tabmepage.contactus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import app.binding.ContactUsBinding
import app.contactus.ActivityResultHandler
import app.contactus.PopupState
import app.contactus.ContactUsPopup
import app.contactus.WrongTopicType
import app.contactus.confirmEmail
import app.contactus.loadOrders
import app.order.ResultType
import app.injection.activities.ActivityInjectorBase
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import kotlinx.coroutines.launch
import utils.DimensionUtils

/**
 * The contact form: a message about an order ("entryData", an app.order.SupportParams, may bring
 * the topic and the order; without an order the user picks one of their current and past orders)
 * with up to two photos, sent as a consumer request, or as a store's (business) request. Support's
 * answer may offer a refund at once (AutoRefundActivity), ask a user without a verified email to
 * confirm the request with an emailed code, or thank the user in the contact-us sheet.
 */
class ContactUsActivity : ActivityInjectorBase(27) {

    val viewModel: ContactUsViewModel by viewModels()

    lateinit var binding: ContactUsBinding

    /** A rating screen opened from here answered 1002 (passed on to the opener). */
    var resultReceived = false

    /** Where a photo taken with the camera is written; this form only picks from the gallery. */
    var cameraImageUri: Uri? = null

    lateinit var imagePicker: ActivityResultLauncher<Intent>

    /** The sheet showing how the request went. */
    val popup = lazy { ContactUsPopup(this) }

    /** The orders the user can pick from. */
    private var orders: List<Order> = emptyList()

    fun viewModel(): ContactUsViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        imagePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, ActivityResultHandler.GET_IMAGE))

        if (viewModel.isFirstVisit) {
            viewModel.isFirstVisit = false
            val entry = viewModel.entryData()
            viewModel.resultType = entry?.resultType ?: ResultType.CONSUMER_GENERAL_QUESTION
            viewModel.contactMethod = entry?.contactMethod
            viewModel.order = entry?.order
        }
        binding.tvTopic.setText(viewModel.contactMethod?.textRes ?: viewModel.resultType!!.titleRes)
        viewModel.order?.let { updateOrderView(it) }
        if (viewModel.order == null) viewModel.viewModelScope.launch { viewModel.loadOrders() }

        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.cbBusiness.setOnCheckedChangeListener { _, business -> binding.tvOrder.visibility = if (business) View.GONE else View.VISIBLE }
        binding.tvOrder.setOnClickListener { showOrderDialog() }
        binding.etMessage.doAfterTextChanged { updateMessageBlank(it.toString().isBlank()) }
        binding.btnAddAttachment.setOnClickListener { pickAttachment(this) }
        binding.btnSubmit.setOnClickListener { submit() }
        binding.btnConfirmCode.setOnClickListener { confirmCode() }
        setAddAttachmentEnabled(viewModel.imageUris.size < 2)
        // back press: clicklisteners.BackPressHandler(k, this) once it compiles

        @Suppress("UNCHECKED_CAST")
        viewModel.resultLiveData.observe(this) { orders = it as List<Order> }
        viewModel.loadingLiveData().observe(this) { loading ->
            binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
            setInputEnabled(loading != true)
        }
        viewModel.errorLiveData().observe(this) { DimensionUtils.showError(this, it as Throwable) }
        viewModel.fileTooBigEvent.value.observe(this) {
            showDialog(R.string.contact_us_error_submit_invalid_attachment, R.string.contact_us_error_submit_failure_files_too_big)
        }
        viewModel.wrongTopicEvent.value.observe(this) {
            viewModel.loadingLiveData().value = false
            showDialog(R.string.contact_us_wrong_topic_title,
                if (it == WrongTopicType.CANCEL_ORDER) R.string.contact_us_wrong_topic_cancel_order_description
                else R.string.contact_us_wrong_topic_missed_collection_description)
        }
        viewModel.supportResponseEvent.value.observe(this) { handleSupportResponse(this, it as ConsumerSupportResponse) }
        viewModel.submittedEvent.value.observe(this) { showPopup(it as? PopupState ?: PopupState.MESSAGE_SENT) }
    }

    /** Sends the message: as the store's request, or as the user's about the order and topic. */
    fun submit() {
        val message = binding.etMessage.text.toString()
        viewModel.loadingLiveData().value = true
        viewModel.viewModelScope.launch {
            if (binding.cbBusiness.isChecked) {
                viewModel.sendBusinessRequest(BusinessSupportRequest(message, getString(viewModel.resultType!!.titleRes), null,
                    viewModel.userRepository.getUser().userId))
            } else {
                viewModel.sendConsumerRequest(message)
            }
        }
    }

    /** Confirms the held request with the code emailed to the user. */
    private fun confirmCode() {
        val code = binding.etCode.text.toString().trim()
        if (code.isEmpty()) return
        viewModel.loadingLiveData().value = true
        viewModel.viewModelScope.launch { viewModel.confirmEmail(code) }
    }

    private fun showOrderDialog() {
        if (orders.isEmpty()) {
            showDialog(R.string.contact_us_order_spinner_title, R.string.contact_us_no_orders)
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.contact_us_order_spinner_title)
            .setItems(orders.map { it.storeNameAndBranch ?: it.itemName }.toTypedArray()) { _, which ->
                viewModel.order = orders[which]
                updateOrderView(orders[which])
            }
            .show()
    }

    private fun showDialog(title: Int, message: Int) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.contact_us_error_submit_popup_okay_btn, null).show()
    }

    fun updateOrderView(order: Order) {
        binding.tvOrder.text = order.storeNameAndBranch ?: order.itemName
    }

    fun updateMessageBlank(blank: Boolean) {
        binding.btnSubmit.isEnabled = !blank
    }

    fun setInputEnabled(enabled: Boolean) {
        binding.etMessage.isEnabled = enabled
        binding.btnSubmit.isEnabled = enabled && binding.etMessage.text.isNotBlank()
    }

    fun setAddAttachmentEnabled(enabled: Boolean) {
        binding.btnAddAttachment.isEnabled = enabled
    }

    /** Shows how the request went; the sheet's button closes the form. */
    fun showPopup(state: PopupState) {
        binding.codeLayout.visibility = View.GONE
        popup.value.positiveBtnAction = Runnable {
            setResult(Activity.RESULT_OK)
            finish()
        }
        popup.value.popupState = state
    }

    companion object {
        /** Opens the gallery for a photo to attach (the result comes to ActivityResultHandler.GET_IMAGE). */
        fun pickAttachment(activity: ContactUsActivity) {
            activity.imagePicker.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }

        /**
         * Support's answer to a consumer request: a refund offered at once opens the refund
         * choice; a user without a verified email confirms the request with the emailed code;
         * anyone else is thanked.
         */
        fun handleSupportResponse(activity: ContactUsActivity, response: ConsumerSupportResponse) {
            val viewModel = activity.viewModel
            when {
                response.refundingUuid != null -> {
                    val intent = Intent(activity, AutoRefundActivity::class.java)
                        .putExtra("supportTicketResponse", response)
                        .putExtra("orderid", viewModel.order?.orderId)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    activity.finish()
                }
                viewModel.needsEmail() -> {
                    activity.binding.codeLayout.visibility = View.VISIBLE
                    activity.setInputEnabled(false)
                }
                else -> activity.showPopup(PopupState.MESSAGE_SENT)
            }
        }
    }
}
