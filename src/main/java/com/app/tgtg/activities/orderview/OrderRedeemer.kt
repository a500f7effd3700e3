/*
 * A FrameLayout that inflates the swiper layout into itself and keeps its binding. The seek bar
 * gets a listener built from this view and the binding. redeemListener has a private setter, so
 * setRedeemListener is the only way callers can set it.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.OrderSwiperBinding
import app.orders.SeekBarListener
import app.orders.SwipeRedeemListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderType

/**
 * The order screen's swipe-to-collect slider (order_swiper.xml): swiping it all the way tells [redeemListener].
 */
class OrderRedeemer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: OrderSwiperBinding


    var redeemListener: SwipeRedeemListener? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.order_swiper, this, true)
        // The layout is attached to this view, so its root is child 0.
        binding = OrderSwiperBinding.bind(getChildAt(0))
        // Set again so the swiper knows its thumb (its own setter ran before its fields existed).
        binding.swiper.thumb = binding.swiper.thumb
        // Progress therefore runs from 0 to 100.
        binding.swiper.max = 100
        binding.swiper.setOnSeekBarChangeListener(SeekBarListener(this, binding, 0))
    }

    /**
     * The property's private setter has the same JVM signature as this method, so without JvmName
     * the two would clash.
     */
    @JvmName("redeemListener")
    fun setRedeemListener(listener: SwipeRedeemListener) {
        redeemListener = listener
    }

    /** Shows what a swipe does for this kind of order. */
    fun setSliderDescription(orderType: OrderType?) {
        binding.wpMainLabel.setText(R.string.order_swipe_to_collect)
        // Only charity orders get their own hint; a null type gets the general one.
        binding.wpSecondaryLabel.setText(
            if (orderType == OrderType.CHARITY) R.string.order_swipe_to_collect_charity_hint else R.string.order_swipe_to_collect_hint
        )
    }
}
