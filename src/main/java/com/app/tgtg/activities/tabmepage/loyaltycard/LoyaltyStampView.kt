/*
 * Draws one loyalty-card stamp in one of three sizes, chosen from its XML attributes at
 * construction. The constructor reads a stamp number and a style, inflates only that style's
 * layout, and labels the stamp at once. Later the card view calls showStar on its first stamps,
 * which moves the star to a random offset and then shows it. Every method branches on style
 * because only the matching binding is ever initialized.
 */
package com.app.tgtg.activities.tabmepage.loyaltycard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import app.binding.LoyaltyStampBinding
import extensions.setVisible
import loyalty.LoyaltyCardStyle
import random.RandomSource
import app.di.ResourceAttrIds

class LoyaltyStampView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

	private var style: LoyaltyCardStyle = LoyaltyCardStyle.NORMAL
	private lateinit var bindingNormal: LoyaltyStampBinding
	private lateinit var bindingSmall: LoyaltyStampBinding
	private lateinit var bindingBanner: LoyaltyStampBinding

	init {
		val typedArray: TypedArray =
			context.obtainStyledAttributes(attrs, ResourceAttrIds.toolbarAttrs)
		try {
			// Attribute slot 0 holds the stamp's number and slot 1 its style, both defaulting to
			// 0, so a stamp declared without attributes is a NORMAL stamp numbered 0.
			val stampNumber = typedArray.getInt(0, 0)
			val styleAttribute =
				typedArray.getInt(1, 0)
			// A style value outside the enum's range throws here, and the finally block still
			// recycles the array.
			style = LoyaltyCardStyle.values()[styleAttribute]
			when (style) {
				LoyaltyCardStyle.NORMAL -> {
					bindingNormal = LoyaltyStampBinding.inflateStandard(LayoutInflater.from(context), this)
				}

				LoyaltyCardStyle.SMALL -> {
					bindingSmall =
						LoyaltyStampBinding.inflateSmall(LayoutInflater.from(context), this)
				}

				LoyaltyCardStyle.BANNER -> {
					bindingBanner =
						LoyaltyStampBinding.inflateBanner(LayoutInflater.from(context), this)
				}
			}
			setStampCount(stampNumber)
		} finally {
			typedArray.recycle()
		}
	}


	private fun setStampCount(stampNumber: Int) {
		when (style) {
			LoyaltyCardStyle.NORMAL -> {
				bindingNormal.stampNumber.text = stampNumber.toString()
				// Only the tenth stamp swaps its circle for the style's bag graphic; every other
				// number keeps the layout's default circle and shows only its digit.
				if (stampNumber == 10) {
					val drawable = R.drawable.gfx_loyalty_stamp_bag
					bindingNormal.stampCircle.setImageResource(drawable)
				}
			}

			LoyaltyCardStyle.SMALL -> {
				bindingSmall.stampNumber.text = stampNumber.toString()
				if (stampNumber == 10) {
					val drawable = R.drawable.gfx_loyalty_stamp_bag_small
					bindingSmall.stampCircle.setImageResource(drawable)
				}
			}

			LoyaltyCardStyle.BANNER -> {
				bindingBanner.stampNumber.text = stampNumber.toString()
				if (stampNumber == 10) {
					val drawable = R.drawable.gfx_loyalty_stamp_bag_banner
					bindingBanner.stampCircle.setImageResource(drawable)
				}
			}
		}
	}

	// Shifts the star by a random step to one horizontal and one vertical side
	private fun updatePadding() {
		val padding = when (style) {
			LoyaltyCardStyle.NORMAL -> {
				4
			}

			LoyaltyCardStyle.SMALL -> {
				2
			}

			LoyaltyCardStyle.BANNER -> {
				2
			}
		}
		// Worked example for NORMAL: a draw of 37 gives 37 % 4 + 1 = 2, so the star moves 8
		// pixels. For draws from 0 to 99, NORMAL offsets come to 4, 8, 12 or 16, and SMALL and
		// BANNER offsets to 2 or 4.
		val randomPaddingMultiplierY = (RandomSource.instance.nextInt(0, 100) % padding) + 1
		val randomPaddingMultiplierX = (RandomSource.instance.nextInt(0, 100) % padding) + 1
		val topOrBottom = RandomSource.instance.nextInt(0, 100) % 2
		val leftOrRight = RandomSource.instance.nextInt(0, 100) % 2
		// Only the side picked by each coin flip gets the offset and its opposite stays 0, so a
		// later call replaces the previous shift rather than adding to it.
		val leftPadding =
			if (leftOrRight == 0) padding * randomPaddingMultiplierX else 0
		val rightPadding =
			if (leftOrRight == 1) padding * randomPaddingMultiplierX else 0
		val topPadding =
			if (topOrBottom == 0) padding * randomPaddingMultiplierY else 0
		val bottomPadding =
			if (topOrBottom == 1) padding * randomPaddingMultiplierY else 0

		when (style) {
			LoyaltyCardStyle.NORMAL -> {
				bindingNormal.ivStampStar.setPadding(
					leftPadding,
					topPadding,
					rightPadding,
					bottomPadding
				)
			}

			LoyaltyCardStyle.SMALL -> {
				bindingSmall.ivStampStar.setPadding(
					leftPadding,
					topPadding,
					rightPadding,
					bottomPadding
				)
			}

			LoyaltyCardStyle.BANNER -> {
				bindingBanner.ivStampStar.setPadding(
					leftPadding,
					topPadding,
					rightPadding,
					bottomPadding
				)
			}
		}
	}

	fun showStar() {
		when (style) {
			LoyaltyCardStyle.NORMAL -> {
				// The offset is drawn anew on each call, so showing the same stamp twice can move
				// its star.
				updatePadding()
				bindingNormal.ivStampStar.setVisible(true)
			}

			LoyaltyCardStyle.SMALL -> {
				updatePadding()
				bindingSmall.ivStampStar.setVisible(true)
			}

			LoyaltyCardStyle.BANNER -> {
				updatePadding()
				bindingBanner.ivStampStar.setVisible(true)
			}
		}
	}
}
