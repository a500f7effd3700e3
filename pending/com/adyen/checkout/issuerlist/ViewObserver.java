/*
 * LiveData Observer that routes a change to one of two views by kind: kind 0 passes a List to the
 * issuer spinner's onIssuersChanged, and any other kind passes TimerData to
 * QRCodeView.updateTimer.
 */
package com.adyen.checkout.issuerlist;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ui.view.AdyenLinearLayout;
import com.adyen.checkout.qrcode.QRCodeView;
import com.adyen.checkout.qrcode.TimerData;

import java.util.List;

public final class ViewObserver implements Observer {
    public final int kind;
    public final AdyenLinearLayout target;

    public ViewObserver(AdyenLinearLayout adyenLinearLayout, int kind) {
        this.kind = kind;
        this.target = adyenLinearLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        // The target and the value must match the kind; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((IssuerListSpinnerView) this.target).onIssuersChanged((List) obj);
                return;
            default:
                QRCodeView.updateTimer((QRCodeView) this.target, (TimerData) obj);
                return;
        }
    }
}
