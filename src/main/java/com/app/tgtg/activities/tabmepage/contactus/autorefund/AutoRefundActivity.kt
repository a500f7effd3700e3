/*
 * Shows the refund choice that support offered and sends the user's pick. The two buttons go to
 * AutoRefundClickListener kinds 0 and 1, and the view model's loading, error and refund live data
 * go to AutoRefundLambda kinds 0 to 2. chooseRefundType sets loading and runs submitRefundChoice
 * in the view model's scope, so the request keeps running if the screen is recreated.
 */
package com.app.tgtg.activities.tabmepage.contactus.autorefund

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.autorefund.AutoRefundClickListener
import app.autorefund.AutoRefundLambda
import app.autorefund.submitRefundChoice
import app.binding.AutoRefundBinding
import app.contactus.ContactUsPopup
import app.injection.activities.ActivityInjectorBase
import app.ui3.LoadingDialog
import com.app.tgtg.model.remote.support.RefundType
import kotlinx.coroutines.launch

/**
 * The refund support offered for an order ("supportTicketResponse", "orderid"): back to the
 * original payment or no refund (app.autorefund.AutoRefundClickListener). The choice goes to
 * support (app.autorefund.submitRefundChoice) and its outcome shows in the contact-us sheet,
 * whose button closes the screen (app.manufacturers.about.ActivityRunnable 6).
 */
class AutoRefundActivity : ActivityInjectorBase(28) {

    val viewModel: AutoRefundViewModel by viewModels()

    lateinit var binding: AutoRefundBinding

    var loadingDialog: LoadingDialog? = null

    /**
     * Built on first use, so the sheet is never created unless something asks for it.
     */
    val contactUsPopup by lazy { ContactUsPopup(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AutoRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnRefund.setOnClickListener(AutoRefundClickListener(this, 0))
        binding.btnNoRefund.setOnClickListener(AutoRefundClickListener(this, 1))
        // Reading each lazy's value here creates its live data the first time the screen observes
        // it.
        viewModel.loadingLazy.value.observe(this) { AutoRefundLambda(this, 0).invoke(it) }
        viewModel.errorLazy.value.observe(this) { AutoRefundLambda(this, 1).invoke(it) }
        viewModel.refundLazy.value.observe(this) { AutoRefundLambda(this, 2).invoke(it) }
    }

    /** Sends the user's refund choice. */
    fun chooseRefundType(refundType: RefundType) {
        // Loading is set before the launch, so the busy state shows before any answer arrives.
        viewModel.loadingLazy.value.value = true
        viewModel.viewModelScope.launch { submitRefundChoice(viewModel, refundType) }
    }
}
