/*
 * Shows the claimed voucher's name. Both the Continue button and the system back leave through the
 * back dispatcher, so both take the path BackPressHandler decides.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers

import analytics.EventTrackingManager
import android.os.Bundle
import androidx.activity.viewModels
import app.binding.VoucherClaimedBinding
import app.dordalin.ActivityMemberInjector
import clicklisteners.BackPressHandler
import com.app.tgtg.model.remote.voucher.Voucher

/**
 * Tells the user that a voucher (extra "voucher") is now on the account; continuing leaves as back does (on to
 * Discover during onboarding).
 */
class VoucherClaimedActivity : ActivityMemberInjector(13) {

    // set by its base's injection branch 13
    lateinit var eventTrackingManager: EventTrackingManager

    val vM: VoucherClaimedViewModel by viewModels()
    lateinit var binding: VoucherClaimedBinding
    /**
     * Made at construction and registered without an owner; onDestroy removes it.
     */
    private val onBackPressedCallback = BackPressHandler(11, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoucherClaimedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // A missing voucher extra or a null name leaves the text empty instead of showing "null".
        binding.tvVoucherName.text = vM.savedStateHandle.get<Voucher>("voucher")?.name.orEmpty()
        // Continue takes exactly the back path rather than a route of its own.
        binding.btnContinue.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onDestroy() {
        // Removed by hand, since registration gave the dispatcher no lifecycle owner.
        onBackPressedCallback.remove()
        super.onDestroy()
    }

}
