/*
 * Builds the add-voucher form on a generic state-view binding whose slots are cast to the widgets
 * they hold: actionView is the toolbar, titleView the code field, contentView the submit button
 * and footerView the error text. A submit starts from the button through MultiActionConsumer or
 * from the keyboard through EditorActionListener. The view model answers on addVoucherEvent, which
 * opens the claimed screen and finishes this one, or on errorEvent, which shows an error.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import analytics.EventTrackingManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.binding.AddVoucherBinding
import app.binding.StateViewBinding
import app.binding.ToolbarBinding
import app.callbacks.EditorActionListener
import app.checkout.MultiActionConsumer
import app.dordalin.ActivityMemberInjector
import app.ui.voucher.FormTextWatcher
import clicklisteners.BackPressHandler
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import errors.ApiErrorException
import qe.observeEvent

/**
 * The add-voucher screen: the user types a voucher code (or finds the one a link brought, extra "code") and adds it
 * to the account; an added voucher opens the voucher-claimed screen in this screen's place, a refused code is shown.
 */
class AddVoucherActivity : ActivityMemberInjector(14) {

    // set by its base's injection branch 14
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel: AddVoucherViewModel by viewModels()
    lateinit var binding: StateViewBinding
    private val onBackPressedCallback = BackPressHandler(12, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // Each slot cast throws ClassCastException if the inflated layout puts another widget
        // there.
        val toolbar = binding.actionView as ToolbarBinding
        toolbar.titleView.setText(R.string.voucher_add_toolbar_title)
        toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val codeInput = binding.titleView as EditText
        val submitButton = binding.contentView as Button
        // The watcher is added before setText, so a code from the intent also passes through it.
        codeInput.addTextChangedListener(FormTextWatcher(this, 0, binding))
        // setText with null, when there is no code extra, leaves the field empty.
        codeInput.setText(viewModel.savedStateHandle.get<String>("code"))
        // Set once here for the text just loaded. A blank or all-space code leaves the button
        // disabled.
        submitButton.isEnabled = codeInput.text.isNotBlank()
        val submit = MultiActionConsumer(this, 11, binding)
        submitButton.setOnClickListener { submit.accept(it) }
        codeInput.setOnEditorActionListener(EditorActionListener(3, binding))

        // finish removes this screen, so going back from the claimed screen does not return to the
        // form.
        viewModel.addVoucherEvent.value.observeEvent(this) { response: AddVoucherResponse ->
            val intent = Intent(this, VoucherClaimedActivity::class.java)
            intent.putExtra("voucher", response.voucher)
            // The onboarding flag is forwarded so the claimed screen's back handler knows where to
            // go next.
            intent.putExtra("IS_ONBOARDING", viewModel.isOnboarding())
            startActivity(intent)
            finish()
        }
        viewModel.errorEvent.observe(this) {
            // An ApiErrorException means the backend refused the code. Any other error is shown as
            // a connection failure.
            showError(if (it is ApiErrorException) R.string.voucher_add_error_invalid_voucher else R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }

    /** Shows [message] under the code field and marks the field as wrong, until the code is changed. */
    fun showError(@StringRes message: Int) {
        (binding.footerView as TextView).apply {
            setText(message)
            visibility = View.VISIBLE
        }
        (binding.titleView as EditText).background = ContextCompat.getDrawable(this, R.drawable.signup_input_text_field_error)
    }

    override fun onDestroy() {
        // Removed by hand, since the callback was registered without a lifecycle owner.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

}
