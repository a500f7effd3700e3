/*
 * Implements a Venmo result callback, a menu presenter callback and an insets listener. Each one
 * casts target to a different type, and flag changes meaning with the callback. In a, flag must be
 * true for vaulting to happen. In onCloseMenu, flag stops the method from running again while it
 * is already running. In onApplyWindowInsets, flag turns on the use of the imeInsets bottom value.
 * The first two constructors differ only in argument order.
 */
package app.ui.callbacks

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.y0_2
import com.braintreepayments.api.k0_2
import com.braintreepayments.api.l0_2
import com.braintreepayments.api.n0_2
import com.braintreepayments.api.p_2
import com.braintreepayments.api.s0_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import menu.MenuPresenterCallback
import menu.OptionsMenu
import viewcompat.WindowInsetsWrapper
import windowinsets.RelativePaddingListener

class VenmoPaymentCallback : MenuPresenterCallback, s0_2, RelativePaddingListener {
    @JvmField
    val target: Any?

    @JvmField
    var flag = false

    constructor(target: Any?, flag: Boolean) {
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean, target: Any?) {
        this.flag = flag
        this.target = target
    }

    constructor(b: Boolean, cause: Exception) {
        this.flag = b
        this.target = cause
    }

    constructor(actionBar: ToolbarMenuBar) {
        // flag starts as false, which is the state the guard in onCloseMenu needs.
        this.target = actionBar
    }

    /**
     * A non-null nonce is vaulted through n0_2.a only when the stored VAULT_VENMO_KEY preference
     * is true and flag is set. Otherwise the failure event is recorded and the nonce goes to e.f.
     * A null nonce also records the failure event and passes the exception to e.b.
     */
    override fun a(venmoAccountNonce: k0_2?, exception: Exception?) {
        if (venmoAccountNonce != null) {
            val vaultVenmo = (this.target as l0_2)
            val braintreeHTTP = (vaultVenmo.d as n0_2)
            val mContext = braintreeHTTP.a.a
            val sharedPreferences = p_2.b(mContext).c as SharedPreferences
            val VENMO_KEY = "com.braintreepayments.api.Venmo.VAULT_VENMO_KEY"
            // A missing preference counts as false, so the nonce is not vaulted.
            val getVenmo = sharedPreferences.getBoolean(VENMO_KEY, false)

            if (getVenmo && flag) {
                val braintreeHTTP2 = vaultVenmo.d as n0_2

                val sameAsm = p_2(4, this)
                n0_2.a(braintreeHTTP2, venmoAccountNonce.b, sameAsm)
            } else {
                val braintreeHTTP3 = vaultVenmo.d as n0_2
                braintreeHTTP3.a.c("pay-with-venmo.app-switch.failure")
                val braintreeHTTP4 = vaultVenmo.d as n0_2
                braintreeHTTP4.e.f(venmoAccountNonce)
            }
        } else {
            val venmoRequest = (this.target as l0_2)
            val braintreeHTTP2 = venmoRequest.d as n0_2
            braintreeHTTP2.a.c("pay-with-venmo.app-switch.failure")
            val braintreeHTTP3 = venmoRequest.d as n0_2
            braintreeHTTP3.e.b(exception)
        }
    }

    override fun onCloseMenu(menuBuilder: OptionsMenu?, allMenusAreClosing: Boolean) {
        // Guards against re-entry while the panel is being closed
        if (flag) {
            return
        }

        flag = true

        val actionBar = (this.target as ToolbarMenuBar)
        val decorToolbar = actionBar.decorToolbar
        val menuView = decorToolbar.a.b

        if (menuView != null) {
            val actionMenuPresenter = menuView.u
            if (actionMenuPresenter != null) {
                actionMenuPresenter.e()
                val overflowPopup = actionMenuPresenter.v
                if (overflowPopup != null && overflowPopup.isShowing()) {
                    overflowPopup.popup.dismiss()
                }
            }
        }

        // Uses the same feature id, 108, that onSubMenuOpened passes to onMenuOpened.
        actionBar.windowCallback.onPanelClosed(108, menuBuilder)

        // The flag is cleared only after a normal exit; if any step throws, it stays true.
        flag = false
    }

    /**
     * Starts from the view's current padding and replaces each side only when the behaviour's
     * matching flag allows it. padding must not be null when o, p or q is set.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper, padding: y0_2?): WindowInsetsWrapper {
        val systemInsets = insets.getInsets(7)
        val imeInsets = insets.getInsets(32)
        var left = view.paddingLeft
        var top = view.paddingTop
        var right = view.paddingRight
        var bottom = view.paddingBottom

        val behavior = (this.target as BottomSheetBehavior<*>)

        behavior.w = systemInsets.top

        val isLayoutRtl = (k3_2.R(view))

        if (behavior.o) {
            behavior.v = insets.systemBottom()
            bottom = behavior.v + padding!!.d
        }

        if (behavior.p) {
            // Example: LTR layout, p set, padding.a of 8 and a left system inset of 24 give a left
            // padding of 32.
            left = (if (isLayoutRtl) {
                padding!!.c
            } else {
                padding!!.a
            }) + systemInsets.left
        }

        if (behavior.q) {
            right = (if (isLayoutRtl) {
                padding!!.a
            } else {
                padding!!.c
            }) + systemInsets.right
        }

        val mlp = (view.layoutParams as ViewGroup.MarginLayoutParams)

        var didChange = false

        if (behavior.s && mlp.leftMargin != systemInsets.left) {
            mlp.leftMargin = systemInsets.left
            didChange = true
        }

        if (behavior.t && mlp.rightMargin != systemInsets.right) {
            mlp.rightMargin = systemInsets.right
            didChange = true
        }
        if (behavior.u && mlp.topMargin != systemInsets.top) {
            mlp.topMargin = systemInsets.top
            didChange = true
        }

        // layoutParams is reassigned only when a margin actually changed, which avoids a needless
        // layout request.
        if (didChange) {
            view.layoutParams = mlp
        }

        view.setPadding(left, top, right, bottom)

        if (flag) {
            behavior.m = imeInsets.bottom
        }

        // M() runs when o is set or when flag has just updated m.
        if (behavior.o || flag) {
            behavior.M()
        }

        return insets
    }

    override fun onSubMenuOpened(menuBuilder: OptionsMenu?): Boolean {
        val eventListener = target as ToolbarMenuBar
        eventListener.windowCallback.onMenuOpened(108, menuBuilder)
        return true
    }

}
