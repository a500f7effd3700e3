/*
 * Function object that builds a LoyaltyCardStatusDialogBinding from an inflater, an optional
 * parent and an attach flag.
 */
package app.order.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LoyaltyCardStatusDialogBinding

/**
 * Inflater for [LoyaltyCardStatusDialogBinding].
 */
object LoyaltyCardStatusInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LoyaltyCardStatusDialogBinding> {
    /**
     * All three arguments pass unchanged, in order, to the binding's inflate.
     */
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, b: Boolean): LoyaltyCardStatusDialogBinding {
        return LoyaltyCardStatusDialogBinding.inflate(layoutInflater, viewGroup, b)
    }
}
