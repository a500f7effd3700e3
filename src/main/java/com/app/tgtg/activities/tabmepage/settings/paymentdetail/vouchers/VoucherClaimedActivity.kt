package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers

import analytics.EventTrackingManager
import android.os.Bundle
import androidx.activity.viewModels
import app.binding.VoucherClaimedBinding
import app.ui.BaseActivity // interim until ActivityMemberInjector compiles
import clicklisteners.BackPressHandler
import com.app.tgtg.model.remote.voucher.Voucher

/**
 * Tells the user that a voucher (extra "voucher") is now on the account; continuing leaves as back does (on to
 * Discover during onboarding).
 */
class VoucherClaimedActivity : BaseActivity() { // interim until ActivityMemberInjector compiles (final base: ActivityMemberInjector(13))

    // interim until ActivityMemberInjector compiles: the field its branch 13 sets
    lateinit var eventTrackingManager: EventTrackingManager

    val vM: VoucherClaimedViewModel by viewModels()
    lateinit var binding: VoucherClaimedBinding
    private val onBackPressedCallback = BackPressHandler(11, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoucherClaimedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        binding.tvVoucherName.text = vM.savedStateHandle.get<Voucher>("voucher")?.name.orEmpty()
        binding.btnContinue.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onDestroy() {
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    // interim until ActivityMemberInjector compiles: its branch 13 sets eventTrackingManager
    override fun injectMembers() {
        super.injectMembers()
        eventTrackingManager = (application as app.BaseApplication).component.eventTrackingManager.get()
    }
}
