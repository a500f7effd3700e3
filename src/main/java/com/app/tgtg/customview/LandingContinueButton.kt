/*
 * Builds a landing-screen button from one XML attribute. The chosen LandingButtonType supplies the
 * icon, label, text colour and background, and init adds a single centred TextView carrying them;
 * animating the button also makes it visible.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.resources.ResourceUtils as DrawableUtils
import app.di.ResourceAttrIds
import app.resources.ResourceUtils
import app.ui3.LandingButtonType
import utils.DimensionUtils
import util.ViewUtils

class LandingContinueButton(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, R.style.rounded_button) {

    init {
        // Index 0 of sliderAttrs is read as an ordinal of LandingButtonType, so its integer must
        // lie within values(). FACEBOOK is used when attrs is null or the value is absent.
        val buttonType = attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, ResourceAttrIds.sliderAttrs, 0, 0)

            val buttonType =
                if (typedArray.hasValue(
                        0
                    )
                ) {
                    LandingButtonType.values()[typedArray.getInt(
                        0,
                        0
                    )]
                } else {
                    LandingButtonType.FACEBOOK
                }

            typedArray.recycle()

            buttonType
        } ?: LandingButtonType.FACEBOOK

        val leftCaret = DrawableUtils.getDrawable(context, buttonType.iconRes).apply {
            // setCompoundDrawables draws with the drawable's own bounds, so it is sized to a
            // square of DimensionUtils.toPx(18) on each side here. A null drawable is left as it
            // is.
            DimensionUtils.toPx(18).also { x ->
                this?.setBounds(0, 0, x, x)
            }
        }

        addView(TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).also { lp ->
                lp.gravity = Gravity.CENTER
            }

            background = null

            // The text takes no clicks or focus, so taps reach this layout.
            isClickable = false
            isFocusable = false

            minWidth = 0
            minHeight = 0

            ViewUtils.applyTextColor(this, buttonType.textColor)
            setText(buttonType.label)
            setCompoundDrawables(leftCaret, null, null, null)
            compoundDrawablePadding = 40
        })

        // A backgroundRes of 0 or less keeps the background from R.style.rounded_button.
        buttonType.backgroundRes.takeIf { it > 0 }?.let {
            background = ResourceUtils.resolveDrawable(context, it)
        }
    }

    override fun startAnimation(animation: Animation?) {
        visibility = View.VISIBLE
        super.startAnimation(animation)
    }
}
