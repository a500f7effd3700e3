/*
 * An activity that shows the user's referral state from InviteFriendsViewModel. The country text
 * and the referral each have an observer, and showReferral rebuilds the share-by date, the count
 * of vouchers left and one row per coupon whenever the referral changes. The country is set once
 * from the view model, and the referral is requested again on every create.
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import analytics.EventTrackingManager
import app.BaseApplication
import app.binding.ToolbarBinding
import app.binding.VoucherItemBinding
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import util.DateFormatter
import app.dordalin.ActivityMemberInjector

/**
 * Invite friends: the user's referral progress, read again from the backend when the screen opens
 * (the date to share by, how many vouchers are left, each voucher's code and whether a friend
 * claimed it) and the country the invitation is for. Opened with the extra "openedFrom" (the
 * Discover card, a deep link).
 */
class InviteFriendsActivity : ActivityMemberInjector(17) {

    /** Set by the injection (ActivityMemberInjector's invite-friends branch). */
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel: InviteFriendsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friends)
        val toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar))
        toolbar.titleView.setText(R.string.user_referral_mepage_card_title)
        // The toolbar's back button goes through the dispatcher, so it runs the same registered
        // BackPressHandler as the system back.
        toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this, clicklisteners.BackPressHandler(16, this))

        viewModel.country.observe(this) { findViewById<TextView>(R.id.tvCountry).text = it }
        // The country name is computed from this activity's context and pushed into the LiveData
        // that the observer above shows.
        viewModel.country.value = viewModel.countryName(this)
        viewModel.referral.observe(this) { showReferral(it) }
        viewModel.refreshReferral()
    }

    private fun showReferral(referral: MobileUserReferral?) {
        val shareBy = findViewById<TextView>(R.id.tvShareBy)
        val left = findViewById<TextView>(R.id.tvVouchersLeft)
        val coupons = findViewById<LinearLayout>(R.id.couponList)
        // Rows are cleared first, so a repeated referral update replaces the list instead of
        // appending to it.
        coupons.removeAllViews()
        // A null referral hides the share-by line and shows the no-referral text with an empty
        // coupon list.
        if (referral == null) {
            shareBy.visibility = View.GONE
            left.setText(R.string.user_referral_invite_friends_none)
            return
        }
        shareBy.visibility = View.VISIBLE
        shareBy.text = getString(R.string.user_referral_invite_friends_share_by, DateFormatter.formatDate(referral.userReferralShareByDateUtc))
        // The first number is the unused count and the second is the total number of coupons; for
        // example, 2 unused of 3 coupons fill the string with 2 and 3.
        left.text = getString(R.string.user_referral_invite_friends_left, referral.userReferralUnusedCoupons, referral.userReferralCoupons.size)
        for (coupon in referral.userReferralCoupons) {
            // Each row is inflated against the list to get its layout params, but it is attached
            // only by the addView below.
            val row = VoucherItemBinding(layoutInflater.inflate(R.layout.invite_friends_coupon_row, coupons, false))
            row.tvCodeValue.text = coupon.couponCode
            // Only CLAIMED shows the claimed text; every other state shows unused.
            row.claimedView.setText(
                if (coupon.state == CouponCodeState.CLAIMED) R.string.user_referral_invite_friends_claimed
                else R.string.user_referral_invite_friends_unused
            )
            coupons.addView(row.root)
        }
    }
}
