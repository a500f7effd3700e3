/*
 * A LinearLayout card that inflates the referral layout into itself and gathers its child views
 * into a LocationBinding once, at construction, failing at once if any view is missing. Callers
 * wire a click action through setOnUserReferralCardClicked, open the coupon-sharing bottom sheet
 * with showReferralBottomSheet, and build the card's highlighted body text with the companion's
 * helpers, which format a string resource around '#' markers and span the marked part.
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.binding.LocationBinding
import app.spans.ThemeSpan as HighlightSpan

class UserReferralCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, DEFAULT_STYLE) {

    private val binding: LocationBinding
    var onUserReferralCardClicked: (() -> Unit)? = null

    init {
        // Inflated without attaching and then added, so the layout's own root becomes the single
        // child of this view; the cast below needs that root to be a ConstraintLayout.
        val referralView = LayoutInflater.from(context).inflate(
            R.layout.user_referral_card_view,
            this,
            false
        )
        addView(referralView)

        // Each lookup must succeed; the first missing id throws before the card is usable, naming
        // that id.
        binding = LocationBinding(
            root = referralView as ConstraintLayout,
            cvInviteFriend = referralView.findViewById<ConstraintLayout>(R.id.cvInviteFriend)
                ?: throw missingViewException(referralView, R.id.cvInviteFriend),
            cvNoAvailableVoucher = referralView.findViewById<ConstraintLayout>(R.id.cvNoAvailableVoucher)
                ?: throw missingViewException(referralView, R.id.cvNoAvailableVoucher),
            cvVoucherAvailable = referralView.findViewById<ConstraintLayout>(R.id.cvVoucherAvailable)
                ?: throw missingViewException(referralView, R.id.cvVoucherAvailable),
            ivHandWithBag = referralView.findViewById<ImageView>(R.id.ivHandWithBag)
                ?: throw missingViewException(referralView, R.id.ivHandWithBag),
            ivHeaderImage = referralView.findViewById<ImageView>(R.id.ivHeaderImage)
                ?: throw missingViewException(referralView, R.id.ivHeaderImage),
            tvDescription = referralView.findViewById<TextView>(R.id.tvDescription)
                ?: throw missingViewException(referralView, R.id.tvDescription),
            tvNoVoucherBody = referralView.findViewById<TextView>(R.id.tvNoVoucherBody)
                ?: throw missingViewException(referralView, R.id.tvNoVoucherBody),
            tvNoVoucherHeader = referralView.findViewById<TextView>(R.id.tvNoVoucherHeader)
                ?: throw missingViewException(referralView, R.id.tvNoVoucherHeader),
            tvTitle = referralView.findViewById<TextView>(R.id.tvTitle)
                ?: throw missingViewException(referralView, R.id.tvTitle),
            userReferralFLayoutContainer = referralView
        )
    }

    /** The card's views, as the Me page names them. */
    val bindingMePageView: LocationBinding get() = binding

    /** [runnable] runs when the card (or its voucher button, which the Me page points at it) is clicked. */
    @JvmName("setOnCardClicked")
    fun setOnUserReferralCardClicked(runnable: () -> Unit) {
        onUserReferralCardClicked = runnable
        // The same runnable is kept in onUserReferralCardClicked and bound to this view's click,
        // so both paths run one action.
        setOnClickListener { runnable() }
    }

    /** Shows [referral]'s invitation in a bottom sheet: the coupon codes to share, and a button sharing the first. */
    fun showReferralBottomSheet(context: Context, referral: MobileUserReferral) {
        val sheet = BottomSheetDialog(context)
        val content = LayoutInflater.from(context).inflate(R.layout.user_referral_bottom_sheet, null, false)
        // Coupons without a code are dropped; the rest keep their order, one per line in the
        // sheet.
        val codes = referral.userReferralCoupons.mapNotNull { it.couponCode }
        content.findViewById<TextView>(R.id.tvReferralCodes).text = codes.joinToString("\n")
        content.findViewById<Button>(R.id.btnShareReferral).apply {
            // Disabling the button on an empty list is what keeps codes.first() below from
            // throwing.
            isEnabled = codes.isNotEmpty()
            setOnClickListener {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.user_referral_share_text, codes.first()))
                context.startActivity(Intent.createChooser(send, null))
                // The sheet closes once the share chooser has been launched.
                sheet.dismiss()
            }
        }
        sheet.setContentView(content)
        sheet.show()
    }

    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    companion object {
        const val DEFAULT_STYLE = 0

        /** The card's text for a count of days or hours left (the Me page's name for [buildHighlightedText]). */
        fun buildBody(count: Int, text: Int, userReferralCardView: UserReferralCardView): SpannableStringBuilder =
            buildHighlightedText(count, text, userReferralCardView)

        // buildBody passes its count as highlightColor, so this number is what gets marked.
        // Example: a resource "Only %s%d%s days left" with 5 becomes "Only #5# days left"; the
        // split piece containing "5" is "5"; clean is "Only  5  days left" with start 6 and end
        // 6+1+2=9. The leading space appended below shifts the text right by one, so the span
        // covers " 5 ", the number and its two spaces.
        @Suppress("SameParameterValue")
        fun buildHighlightedText(
            highlightColor: Int,
            text: Int,
            userReferralCardView: UserReferralCardView
        ): SpannableStringBuilder {
            val formatted = userReferralCardView.context.getString(text)
            val formatted2 = String.format(formatted, "#", highlightColor, "#")
            val textToHighlight = formatted2.split("#").find {
                it.contains(highlightColor.toString())
            }
            val clean = formatted2.replace("#", " ").trim()
            val spannable = SpannableStringBuilder()
            // When no piece contains the number, the builder is returned empty.
            if (textToHighlight != null) {
                val start = clean.indexOf(textToHighlight)
                val end = clean.indexOf(textToHighlight) + textToHighlight.length + 2
                spannable.append(" ").append(clean)

                spannable.setSpan(
                    HighlightSpan(userReferralCardView.context, -6),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }
    }
}
