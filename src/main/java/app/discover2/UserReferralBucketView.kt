/*
 * Shows the user referral card, whose header counts days or hours with the number highlighted.
 * Binding picks one of four header strings from the row's two counts. buildHeaderText then formats
 * that string with markers around the number, finds the part holding it and spans that part.
 */
package app.discover2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import app.spans.ThemeSpan
import app.views.runWhenLaidOut
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.ReferralBucket

class UserReferralBucketView(context: Context) : DiscoverRowView(context) {
    var binding: ImageTextBinding = ImageTextBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is ReferralBucket) {
            return
        }
        val label = binding.labelText
        val primary = discoverRow.primary
        val secondary = discoverRow.secondary
        var ssb = SpannableStringBuilder()

        // Days take priority over hours: primary 3 picks the plural days header whatever secondary
        // is, while primary 0 with secondary 1 picks the singular hour header. With both counts at
        // most 0, the label is set to empty text.
        if (primary > 1) {
            ssb = buildHeaderText(
                primary,
                R.string.user_referral_discover_favorites_card_header_days,
                this
            )
        } else if (primary == 1) {
            ssb = buildHeaderText(primary, R.string.user_referral_discover_favorites_card_header_day, this)
        } else if (secondary > 1) {
            ssb = buildHeaderText(
                secondary,
                R.string.user_referral_discover_favorites_card_header_hours,
                this
            )
        } else if (secondary == 1) {
            ssb = buildHeaderText(secondary, R.string.user_referral_discover_favorites_card_header_hour, this)
        }
        label.text = ssb
        runWhenLaidOut(this) { checkNotNull(eventTrackingManager) }
    }

    companion object {
        // Wraps the number in "#" markers so the part holding it can be found and highlighted.
        private fun buildHeaderText(number: Int, label: Int, view: UserReferralBucketView): SpannableStringBuilder {
            val tag = "#"
            var template = view.context.getString(label)
            // The arguments are the marker, the number and the marker again, which lets the
            // template wrap the number's text in markers.
            template = String.format(template, tag, number, tag)
            val parts = template.split(tag)
            var spanPart: String? = null
            for (part in parts) {
                if (part.contains(number.toString())) {
                    spanPart = part
                    break
                }
            }
            // Each marker becomes a space before trimming, so the span below widens by one
            // character on each side to cover them. For example, a formatted "Ends in #3 days#
            // now" yields the part "3 days", becomes "Ends in  3 days  now", and is spanned from
            // index 8 to 16.
            template = template.replace(tag, " ").trim()
            val ssb = SpannableStringBuilder()
            // When no part holds the number, the builder stays empty and the label shows nothing.
            if (spanPart != null) {
                val spanPartIndex = template.indexOf(spanPart)
                ssb.append(template)
                ssb.setSpan(
                    ThemeSpan(view.context, -4),
                    spanPartIndex - 1,
                    spanPartIndex + spanPart.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return ssb
        }
    }
}
