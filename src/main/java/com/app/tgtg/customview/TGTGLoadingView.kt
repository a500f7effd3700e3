/*
 * Lottie loading view that loads its logo animation from assets when constructed, then starts or
 * stops playback as its visibility changes.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import utils.DimensionUtils
import animation.LottieLoader
import com.airbnb.lottie.LottieAnimationView

/**
 * Loading view with TGTG logo animation
 */
class TGTGLoadingView : LottieAnimationView {

    constructor(context: Context?) : super(context) {
        setupAnimation()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupAnimation()
    }

    fun setupAnimation() {
        // The composition arrives through the listener, so it is set only once loading finishes.
        LottieLoader
            .fromAsset(context, "logo_animation.json")
            .addListener { composition ->
                setComposition(composition)
            }

        val padding = DimensionUtils.dpToPx(8)
        // Top padding is half the side padding, rounded down by integer division, and bottom
        // padding is zero.
        setPadding(padding, padding / 2, padding, 0)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                playAnimation()
            }
            INVISIBLE, GONE -> {
                cancelAnimation()
            }
        }
    }
}
