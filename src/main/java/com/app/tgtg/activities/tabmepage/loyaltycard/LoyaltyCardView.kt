package com.app.tgtg.activities.tabmepage.loyaltycard

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard
import app.binding.LoyaltyCardBannerBinding
import app.binding.LoyaltyCardBinding
import app.binding.LoyaltyCardSmallBinding
import app.listeners.SwitchClickListener
import loyalty.LoyaltyCardRunnable
import loyalty.LoyaltyCardStyle
import mathutils.MathUtils
import app.di.ResourceAttrIds
import viewutils.GridLayoutUtils

class LoyaltyCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

	companion object {
		const val DEFAULT_STYLE = 0
	}

	var onCloseButtonClicked: (() -> Unit)? = null
	var label: String? = null
	/** The loyalty card's terms page, which [label] holds (the info dialog's link, SwitchClickListener kind 8). */
	val infoLink: String? get() = label
	var price: Price? = null
	private lateinit var bindingNormal: LoyaltyCardBinding
	private lateinit var bindingSmall: LoyaltyCardSmallBinding
	private lateinit var bindingBanner: LoyaltyCardBannerBinding
	private var style: LoyaltyCardStyle = LoyaltyCardStyle.NORMAL

	init {
		val typedArray: TypedArray =
			context.obtainStyledAttributes(attrs, ResourceAttrIds.tabAttrs)
		try {
			val styleAttribute =
				typedArray.getInt(0, DEFAULT_STYLE)
			// The attribute value indexes the enum directly, so it must lie within 0 until the
			// number of styles; anything else throws when the view is inflated.
			style = LoyaltyCardStyle.values()[styleAttribute]
			// Only the binding for the chosen style is inflated; the other two lateinit bindings
			// stay unset and throw if read.
			when (style) {
				LoyaltyCardStyle.NORMAL -> {
					bindingNormal = LoyaltyCardBinding.inflate(LayoutInflater.from(context), this)
				}

				LoyaltyCardStyle.SMALL -> {
					bindingSmall =
						LoyaltyCardSmallBinding.inflate(LayoutInflater.from(context), this)

				}

				LoyaltyCardStyle.BANNER -> {
					bindingBanner =
						LoyaltyCardBannerBinding.inflate(LayoutInflater.from(context), this)
				}
			}
			bindClickListeners()
		} finally {
			// Recycled in finally so the TypedArray is released even when the style lookup or
			// inflation throws.
			typedArray.recycle()
		}
	}

	private fun bindClickListeners() {
		when (style) {
			LoyaltyCardStyle.NORMAL -> {
				bindingNormal.infoIcon.setOnClickListener(SwitchClickListener(bindingNormal, 8, this))
			}

			LoyaltyCardStyle.SMALL -> {

			}

			LoyaltyCardStyle.BANNER -> {
				bindingBanner.imageView.setOnClickListener {
					performClick()
				}
			}
		}
	}

	fun updateStamps(stamps: Int) {
		// -1 means no stamp count to show, so the card is left untouched.
		if (stamps == -1) {
			return
		}
		when (style) {
			LoyaltyCardStyle.NORMAL -> {
				with(bindingNormal.stampsBox) {
					// Stars are drawn only when the grid has at least as many children as stamps;
					// with fewer children nothing is starred, rather than indexing past the end.
					if (MathUtils.count(GridLayoutUtils.children(this)) >= stamps) {
						for (i in 0 until stamps) {
							(getChildAt(i) as LoyaltyStampView).showStar()
						}
					}
				}
				// At 9 stamps a delayed task is posted on the main looper, running one second
				// after the stars are shown.
				if (stamps == 9) {
					Handler(Looper.getMainLooper()).postDelayed(LoyaltyCardRunnable(bindingNormal, 0, this), 1000)
				}
			}

			LoyaltyCardStyle.SMALL -> {
				with(bindingSmall.stampsBox) {
					if (MathUtils.count(GridLayoutUtils.children(this)) >= stamps) {
						for (i in 0 until stamps) {
							(getChildAt(i) as LoyaltyStampView).showStar()
						}
					}
				}
			}

			LoyaltyCardStyle.BANNER -> {
				with(bindingBanner.stampsBox) {
					if (MathUtils.count(GridLayoutUtils.children(this)) >= stamps) {
						for (i in 0 until stamps) {
							(getChildAt(i) as LoyaltyStampView).showStar()
						}
					}
				}
			}
		}

	}

	/** Shows [card]'s stamps; no card hides the card (Discover's banner). */
	fun bind(card: MobileUserLoyaltyCard?) {
		visibility = if (card != null) VISIBLE else GONE
		if (card != null) updateStamps(card.loyaltyStamps)
	}

	/** Sets [onCloseButtonClicked] (Discover's banner): the close button clicks the card (bindClickListeners), which runs it. */
	@JvmName("closeButtonClicked")
	fun setOnCloseButtonClicked(action: () -> Unit) {
		onCloseButtonClicked = action
		setOnClickListener { onCloseButtonClicked?.invoke() }
	}

	/** Keeps what a full card is worth and the card's terms page (the info dialog shows both), as the Me page hands them on. */
	fun update(price: Price?, termsUrl: String?) {
		this.price = price
		label = termsUrl
	}

	/** Shows when the card expires ([date], formatted; empty hides the line). The banner has none. */
	fun updateExpiry(date: String) {
		val expiry = when (style) {
			LoyaltyCardStyle.NORMAL -> bindingNormal.tvExpiration
			LoyaltyCardStyle.SMALL -> bindingSmall.expirationView as TextView
			LoyaltyCardStyle.BANNER -> return
		}
		expiry.text = context.getString(R.string.loyalty_card_expiry, date)
		expiry.visibility = if (date.isEmpty()) GONE else VISIBLE
	}
}

/** The shared bindings type their stamps' grid as View or Any, so in updateStamps' `with(stampsBox)` this is the grid's getChildAt, not the card's own. */
private fun Any.getChildAt(index: Int): android.view.View = (this as android.view.ViewGroup).getChildAt(index)
