/*
 * A card view for the referral invitation: its constructor inflates the binding into itself and
 * gives it full-width, wrap-height RecyclerView params. showTimeLeft fills the label with a
 * countdown whose number is highlighted. The companion's buildHighlightedText formats a string
 * resource with the number between # markers, turns the markers into spaces and spans the number
 * with a HighlightSpan.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import app.spans.ThemeSpan as HighlightSpan
import databinding.DiscoverUserReferralBinding
import analytics.EventTrackingManager
import widgets.BaseCardView

class UserReferralCardView : BaseCardView {

    var binding: DiscoverUserReferralBinding
    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var eventTrackingManager: EventTrackingManager

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = DiscoverUserReferralBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    }



    /** Shows how long is left to share the invitation: the days while a day or more is, then the hours. */
    fun showTimeLeft(daysLeft: Int, hoursLeft: Int) {
        // Days are checked before hours. For example, daysLeft 0 with hoursLeft 5 uses the plural
        // hours text, and hoursLeft 1 or 0 falls to the single-hour text.
        binding.labelText.text = when {
            daysLeft > 1 -> buildHighlightedText(daysLeft, R.string.user_referral_discover_favorites_card_header_days, this)
            daysLeft == 1 -> buildHighlightedText(daysLeft, R.string.user_referral_discover_favorites_card_header_day, this)
            hoursLeft > 1 -> buildHighlightedText(hoursLeft, R.string.user_referral_discover_favorites_card_header_hours, this)
            else -> buildHighlightedText(hoursLeft, R.string.user_referral_discover_favorites_card_header_hour, this)
        }
    }

    companion object {

        @JvmStatic
        fun buildHighlightedText(coupons: Int, text: Int, view: UserReferralCardView): SpannableStringBuilder {
            val labelText = view.context.getString(text)
            // Wrap the coupon count in # markers and find the part that contains it
            val build = String.format(labelText, "#", coupons, "#")
            // Splitting "#3# days left" on # gives "", "3" and " days left", so "3" is picked.
            val highLighted = build.split("#").firstOrNull { it.contains("$coupons") }
            // Highlight the coupon count within the label
            val fullLabel = build.replace("#", " ").trim()
            val spannable = SpannableStringBuilder()

            // If no piece contains the count, the builder stays empty and the label shows nothing.
            highLighted?.let {
                val stringIndex = fullLabel.indexOf(it)
                spannable.append(fullLabel)
                // The span widens one character each way to cover the spaces that replaced the
                // markers, clamped to the label. For example, index 0 with length 1 gives 0 to 2.
                val start = (stringIndex - 1).coerceAtLeast(0)
                val end = (stringIndex + it.length + 1).coerceAtMost(fullLabel.length)
                spannable.setSpan(HighlightSpan(view.context, -4), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }
    }
}
