/*
 * A singleton three-argument function that inflates the order redeem bottom sheet layout and wraps
 * the view in its binding. ModalSheetContent passes it to k_2.a.
 */
package app.order.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.tgtg.R
import app.binding.OrderRedeemBottomSheetBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Inflates the order redeem bottom sheet binding.
 */
object BindingInflater : FunctionReferenceImpl(3, OrderRedeemBottomSheetBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/app/tgtg/databinding/OrderRedeemBottomSheetBinding;", 0),
    Function3<LayoutInflater, ViewGroup?, Boolean, OrderRedeemBottomSheetBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): OrderRedeemBottomSheetBinding {
        val inflater = p1
        val parent = p2
        val attach = p3
        // The layout is always inflated without attaching. It is added to parent only when attach
        // is true, so attach true with a null parent throws at the !! assertion.
        val view = inflater.inflate(R.layout.order_redeem_bottom_sheet, parent, false)
        if (attach) {
            parent!!.addView(view)
        }
        return OrderRedeemBottomSheetBinding.bind(view)
    }
}
