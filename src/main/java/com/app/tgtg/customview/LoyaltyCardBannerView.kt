package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard

/** The loyalty card banner of the discover feed: the user's stamps, and a button that closes it. */
class LoyaltyCardBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val stamps: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.loyalty_card_banner_view, this, true)
        stamps = findViewById(R.id.loyaltyStamps)
    }

    /** Shows [card]'s stamps; no card hides the banner. */
    fun bind(card: MobileUserLoyaltyCard?) {
        visibility = if (card != null) VISIBLE else GONE
        if (card != null) stamps.text = context.getString(R.string.loyalty_card_banner_stamps, card.loyaltyStamps)
    }

    /** [action] runs when the banner's close button is clicked. */
    fun setOnCloseButtonClicked(action: () -> Unit) {
        findViewById<TextView>(R.id.loyaltyClose).setOnClickListener { action() }
    }

    /* As the Me page shows the loyalty card: the first commit's tabmepage.loyaltycard.LoyaltyCardView (built; the loyalty dialogs show it) declares no update/updateExpiry, which the Me page calls. */

    /** What a full card is worth, and the card's terms. */
    var price: Price? = null
    var infoLink: String? = null

    /** Shows [stamps] stamps; -1 (no card) leaves the card as it is. */
    fun updateStamps(stamps: Int) {
        if (stamps == -1) return
        this.stamps.text = context.getString(R.string.loyalty_card_banner_stamps, stamps)
    }

    /** Keeps what a full card is worth and its terms' page. */
    fun update(price: Price?, infoLink: String?) {
        this.price = price
        this.infoLink = infoLink
    }

    /** Shows when the card expires ([date], formatted). */
    fun updateExpiry(date: String) {
        findViewById<TextView>(R.id.loyaltyExpiry).apply {
            text = context.getString(R.string.loyalty_card_expiry, date)
            visibility = if (date.isEmpty()) GONE else VISIBLE
        }
    }
}
