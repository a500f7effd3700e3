/*
 * Inflates the checkout sheet and binds every view the checkout flow drives into one object, so
 * the flow can switch its steps and fill its price and payment lists without further lookups.
 * inflate also gives both RecyclerViews a vertical LinearLayoutManager, so callers only attach
 * adapters. Several properties are second names for the same views: btnGooglePayBlack for
 * googlePayBinding, paymentOtherView for btnBuy, and typesContainer for llPaymentMethods. A change
 * made through one name shows through the other.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of the checkout sheet (layout embedded_checkout): its three steps (the allergens and
 * pickup notices, the checkout with quantity or donation amount, price lines, terms and buy buttons,
 * the list of payment methods) over the [overlay]. Besides the buy button ([paymentOtherView]), the
 * buy button of a preferred payment method ([preferredBuyButton]) and Google Pay's ([googlePayBinding]).
 */
class EmbeddedCheckoutBinding(
    private val rootView: FrameLayout,
    val overlay: FrameLayout,
    val llAllergens: LinearLayout,
    val llAllergensList: LinearLayout,
    val btnAllergensPositive: Button,
    val llCheckout: LinearLayout,
    val tvStoreName: TextView,
    val tvItemName: TextView,
    val pickup: View,
    val tvPickupTime: TextView,
    val tvSelectQuantity: TextView,
    val oldLayout: View,
    val quantitySelector: View,
    val ivDecreaseQuantity: ImageView,
    val tvSelectedQuantity: TextView,
    val ivIncreaseQuantity: ImageView,
    val tvMaxQuantity: TextView,
    val donationQuantitySelector: View,
    val donationOne: ToggleButton,
    val donationTwo: ToggleButton,
    val donationThree: ToggleButton,
    val priceLoader: View,
    val quantityAndPrice: View,
    val line3: View,
    val priceParts: RecyclerView,
    val llFeeWarning: View,
    val ll3dsWarning: View,
    val llPaymentMethods: LinearLayout,
    val tvTerms: TextView,
    val btnBuy: Button,
    val btnPaymentOther: Button,
    val llPaymentOptions: LinearLayout,
    val optionList: RecyclerView,
    val btnGoBack: View,
    val preferredBuyButton: Button,
    val googlePayBinding: GooglePayButtonBinding,
) : ViewBinding {

    /** Google Pay's buy button. */
    class GooglePayButtonBinding(val rootLayout: Button) : ViewBinding {
        /**
         * The button is its own root, so the wrapper holds no other view.
         */
        override fun getRoot(): Button = rootLayout
    }

    val btnGooglePayBlack: GooglePayButtonBinding get() = googlePayBinding

    /** The buy button, when a preferred method or Google Pay stands for it. */
    val paymentOtherView: Button get() = btnBuy

    /** The row of accepted payment types (the same row as [llPaymentMethods]). */
    val typesContainer: LinearLayout get() = llPaymentMethods

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmbeddedCheckoutBinding {
            // Inflated against parent so the root's layout_ attributes become its layout params,
            // but never attached by the inflater; the next line attaches it only when asked.
            val root = inflater.inflate(R.layout.embedded_checkout, parent, false) as FrameLayout
            // With attachToParent true but a null parent, nothing is attached and the root is
            // returned detached.
            if (attachToParent) parent?.addView(root)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // All 35 lookups run before the constructor, so a missing id throws before any field
            // is set. The id btnGooglePay is wrapped in GooglePayButtonBinding, and the id
            // btnPaymentOther fills btnPaymentOther.
            val binding = EmbeddedCheckoutBinding(root, find(R.id.overlay), find(R.id.llAllergens), find(R.id.llAllergensList),
                find(R.id.btnAllergensPositive), find(R.id.llCheckout), find(R.id.tvStoreName), find(R.id.tvItemName),
                find(R.id.pickup), find(R.id.tvPickupTime), find(R.id.tvSelectQuantity), find(R.id.oldLayout),
                find(R.id.quantitySelector), find(R.id.ivDecreaseQuantity), find(R.id.tvSelectedQuantity),
                find(R.id.ivIncreaseQuantity), find(R.id.tvMaxQuantity), find(R.id.donationQuantitySelector),
                find(R.id.donationOne), find(R.id.donationTwo), find(R.id.donationThree), find(R.id.priceLoader),
                find(R.id.quantityAndPrice), find(R.id.line3), find(R.id.priceParts), find(R.id.llFeeWarning),
                find(R.id.ll3dsWarning), find(R.id.llPaymentMethods), find(R.id.tvTerms), find(R.id.btnBuy),
                find(R.id.btnPaymentOther), find(R.id.llPaymentOptions), find(R.id.optionList), find(R.id.btnGoBack),
                find(R.id.preferredBuyButton), GooglePayButtonBinding(find(R.id.btnGooglePay)))
            // Without a layout manager a RecyclerView lays out nothing, so both lists get a
            // vertical one here, only after every lookup has succeeded.
            binding.priceParts.layoutManager = LinearLayoutManager(root.context)
            binding.optionList.layoutManager = LinearLayoutManager(root.context)
            return binding
        }
    }
}
