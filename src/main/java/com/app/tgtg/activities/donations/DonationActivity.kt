/*
 * Shows one donation offer and lets the user donate it. onCreate inflates the view binding and
 * hands the back and donate buttons to DonationActionHandler (kinds 0 and 1). It also registers
 * the panel's layout listener and runs DonationStateObserver in each STARTED period. Then it loads
 * the offer named by the intent through DonationItemLoader and the view model. A loaded offer
 * fills the screen through showDonation; a failed load only shows a generic error toast, and the
 * screen stays open.
 */
package com.app.tgtg.activities.donations

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ActivityDonationBinding
import app.donation.ui.DonationActionHandler
import app.donation.ui.DonationItemLoader
import app.donation.ui.DonationLayoutListener
import app.donation.ui.DonationStateObserver
import app.ui.BaseActivity
import coil.load
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.launch
import pricing.PriceFormatter
import app.injection.activities.ActivityInjectorBase

/**
 * Donating an offer ("itemId" of the intent, as Discover's donation card (app.discover2.DonationBucketView),
 * a deep link (app.ui.actions.NavigationActions) and a donation payment resumed at the start
 * (app.login.coroutines.SplashResultHandler) open it): the
 * offer's picture, name, store, description and price, and the button that donates it through the
 * checkout. The bottom panel slides in after the first layout (app.donation.ui.DonationLayoutListener).
 */
class DonationActivity : ActivityInjectorBase(4) {

    lateinit var binding: ActivityDonationBinding

    val viewModel: DonationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDonationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ibBack.setOnClickListener { DonationActionHandler(this, 0).invoke(it) }
        binding.btnPositive.setOnClickListener { DonationActionHandler(this, 1).invoke(it) }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(DonationLayoutListener(0, binding.root, this))
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the observer when the screen stops and starts a fresh one
            // each time it is started again, so state is only collected while the screen is
            // visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) { DonationStateObserver(this@DonationActivity).observe() }
        }

        // A missing extra becomes an empty string rather than null, so the loader always gets a
        // String.
        val itemId = intent.getStringExtra("itemId").orEmpty()
        lifecycleScope.launch {
            // load() yields a Result: only a success reaches the views, so a failed load leaves
            // them untouched.
            DonationItemLoader(viewModel, itemId).load()
                .onSuccess { showDonation(it) }
                .onFailure { Toast.makeText(this@DonationActivity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show() }
        }
    }

    private fun showDonation(item: BasicItem) {
        binding.image.load(item.information.coverPicture.currentUrl)
        binding.contentBinding.itemName.text = item.information.name
        binding.contentBinding.storeName.text = item.store.storeNameAndBranch
        binding.contentBinding.description.text = item.information.description
        binding.priceText.text = PriceFormatter.formatPrice(item.information.displayPrice, 2)
    }
}
