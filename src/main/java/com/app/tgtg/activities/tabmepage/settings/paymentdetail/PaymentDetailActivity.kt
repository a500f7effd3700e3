/*
 * Builds the payment-methods screen. onCreate inflates the layout, registers the back handler,
 * sets up three lists (saved cards, expired cards and vouchers) and subscribes one
 * PaymentDetailObserver per view model LiveData, told apart by kind number. Loading is done in
 * onStart, not onCreate, so the data is fetched again each time the screen returns to the
 * foreground. A card's delete button calls the view model's deleteCard, whose result comes back on
 * one of two LiveData depending on which list the card was in.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import adapter.BaseItemAdapter
import analytics.EventTrackingManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentDetailBinding
import app.order4.AppSettings2
import app.paymentdetail.PaymentDetailObserver
import app.paymentdetail.SavedCardDeleteViewFinder
import app.paymentdetail.SavedCardItem
import app.dordalin.ActivityMemberInjector
import clicklisteners.BackPressHandler
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem

/**
 * The payment-methods screen: the user's saved cards (each deletable) and expired cards, the payment types the app
 * accepts, and the user's active vouchers, with a way to add one by code. [PaymentDetailObserver] shows what the
 * view model loads.
 */
class PaymentDetailActivity : ActivityMemberInjector(12) {

    // set by its base's injection branch 12
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel: PaymentDetailViewModel by viewModels()
    lateinit var binding: PaymentDetailBinding
    /**
     * Assigned in onCreate before first use, which the non-null assertions there rely on. Both
     * card adapters are built by cardsAdapter.
     */
    var savedCardsAdapter: BaseItemAdapter? = null
    var expiredCardsAdapter: BaseItemAdapter? = null
    /**
     * Made at construction, unlike the card adapters, because it needs no delete wiring.
     */
    val vouchersAdapter = BaseItemAdapter()
    /**
     * Registered without a lifecycle owner, so nothing removes it automatically; onDestroy removes
     * it.
     */
    private val onBackPressedCallback = BackPressHandler(10, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        binding.toolbar.titleView.setText(R.string.payment_methods_toolbar_title)
        // Sends the toolbar's back through the dispatcher, so it runs the same handler as the
        // system back gesture.
        binding.toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The flag goes into each adapter's delete call, so the view model can answer on the
        // LiveData that matches the list.
        savedCardsAdapter = cardsAdapter(isSavedCard = true)
        expiredCardsAdapter = cardsAdapter(isSavedCard = false)
        binding.rvSavedCards.setUp(savedCardsAdapter!!)
        binding.rvExpiredCards.setUp(expiredCardsAdapter!!)
        binding.rvActiveVouchers.setUp(vouchersAdapter)

        binding.btnAddVoucher.setOnClickListener {
            val intent = Intent(this, AddVoucherActivity::class.java)
            // Marks the add-voucher screen as opened from settings, not from onboarding.
            intent.putExtra("IS_ONBOARDING", false)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        // Each kind number picks what the observer does with its value: 4 methods, 1 saved-card
        // delete, 2 expired-card delete, 3 error, 5 vouchers.
        viewModel.paymentMethodsLiveData.observe(this, PaymentDetailObserver(this, 4))
        viewModel.savedCardDeleteResult.observe(this, PaymentDetailObserver(this, 1))
        viewModel.cardDeleteResult.observe(this, PaymentDetailObserver(this, 2))
        viewModel.errorEvent.observe(this, PaymentDetailObserver(this, 3))
        viewModel.vouchersLiveData.observe(this, PaymentDetailObserver(this, 5))
    }

    /** Loads the methods and vouchers each time the screen shows, so a voucher added meanwhile is listed. */
    override fun onStart() {
        super.onStart()
        // The request is the same fixed PAYMENT_METHODS_REQUEST every time.
        viewModel.fetchPaymentMethods(PAYMENT_METHODS_REQUEST)
        viewModel.fetchVouchers()
    }

    /** Shows that the user has no saved cards, or the list of them. */
    fun updateEmptyState(isEmpty: Boolean) {
        // Exactly one of the message or the list is visible.
        binding.tvNoSavedCards.isVisible = isEmpty
        binding.rvSavedCards.isVisible = !isEmpty
    }

    /** A list of cards whose delete button deletes the card from the account (then from this list and the device). */
    private fun cardsAdapter(isSavedCard: Boolean) = BaseItemAdapter().apply {
        deleteViewFinder = SavedCardDeleteViewFinder(0, this@PaymentDetailActivity)
        // Every item in these lists must be a SavedCardItem, or the cast throws. The row position
        // goes along, so the result can be matched back to its row.
        onDelete = { position, item ->
            val card = (item as SavedCardItem).paymentOption()
            viewModel.deleteCard(
                DeleteCardRequest(card.paymentProvider, card.cardIdentifier, AppSettings2.currentUserId),
                isSavedCard,
                position,
            )
        }
    }

    /**
     * Gives each list its own vertical layout manager; a manager instance cannot be shared between
     * RecyclerViews.
     */
    private fun RecyclerView.setUp(listAdapter: BaseItemAdapter) {
        layoutManager = LinearLayoutManager(this@PaymentDetailActivity)
        adapter = listAdapter
    }

    override fun onDestroy() {
        // The back callback was added without an owner, so it is removed by hand here before the
        // activity goes.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    companion object {
        /** The app pays by card and Google Pay through Adyen, and with vouchers. */
        val PAYMENT_METHODS_REQUEST = PaymentMethodsRequest(
            arrayListOf(
                PaymentMethodsRequestItem("ADYEN", listOf("CREDITCARD", "GOOGLEPAY")),
                PaymentMethodsRequestItem("VOUCHER", listOf("VOUCHER")),
            )
        )
    }
}
