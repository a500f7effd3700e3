/*
 * A custom view that inflates the store banner layout into itself and exposes its subtext as the
 * text property; setMessage is another way to set that text.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.StoreBannerBinding
import com.app.tgtg.R

/**
 * The banner above the tabs of the main screen that tells about the user's active orders (app.banner.ActiveOrderBanner
 * fills it): the store's logo (a second one for a second order), a title ("Your order"), a line of [text] (when the
 * collection starts or ends, counted down near the time) and an arrow; a tap opens the orders.
 */
class AlertBanner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The banner's views. */
    val storeBinding = StoreBannerBinding(LayoutInflater.from(context).inflate(R.layout.store_banner, this, false))

    init {
        // The layout was inflated without attaching, so adding its root here is what puts it on
        // screen.
        addView(storeBinding.root)
    }

    var text: CharSequence
        get() = storeBinding.subtext.text
        set(value) {
            storeBinding.subtext.text = value
        }

    fun setMessage(message: CharSequence) {
        text = message
    }
}
