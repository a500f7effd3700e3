/*
 * Holds the widgets of one inflated layout and exposes its root through the root-binding contract.
 * The single constructor takes each widget with its concrete type, stores it in a View-typed
 * public field and fixes type at 1. getRoot returns headerBox without consulting type. Callers
 * that need widget methods must cast a field back to the type its constructor parameter had, for
 * example container to BcmcView or stampsBox to TextInputLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.ideal.IdealSpinnerView;
import com.adyen.checkout.mbway.MBWayView;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.RootBindingContract;
import util.ViewUtils;

/**
 * A single holder class serves several unrelated layouts. The type field, 0 to 5, records which
 * constructor filled the fields, and getRoot uses it to pick the root view. Fields are typed
 * loosely because each layout stores different widgets in them.
 */
public final class LoyaltyCardBannerBinding implements RootBindingContract {
    private final int type;
    /**
     * Receives a LinearLayoutCompat and is the view getRoot returns.
     */
    public final View headerBox;
    /**
     * Holds a BcmcView.
     */
    public final View container;
    public final View psFive;
    /**
     * Holds an ImageView.
     */
    public final View ivClose;
    public final View psFour;
    /**
     * Holds a Button; the root is headerBox, not this field.
     */
    public final View rootLayout;
    public final View psNine;
    public final View psOne;
    public final View psSeven;
    public final View psSix;
    public final View psTen;
    /**
     * Holds a TextView.
     */
    public final View tvDescription;
    public final View psEight;
    public final View psThree;
    public final View psTwo;
    /**
     * Holds a TextInputLayout.
     */
    public final View stampsBox;

    /**
     * Only parameters of the same type can be swapped without a compile error. headerBox, psTen
     * and psTwo are all LinearLayoutCompat, and psFour and rootLayout are both Button. Swapping
     * headerBox with another LinearLayoutCompat silently changes what getRoot returns.
     */
    public LoyaltyCardBannerBinding(
            LinearLayoutCompat headerBox,
            BcmcView container,
            BlikView psFive,
            ImageView ivClose,
            Button psFour,
            Button rootLayout,
            RelativeLayout psNine,
            AdyenTextInputEditText psOne,
            IdealSpinnerView psSeven,
            MBWayView psSix,
            LinearLayoutCompat psTen,
            TextView tvDescription,
            LinearLayout psEight,
            CheckBox psThree,
            LinearLayoutCompat psTwo,
            TextInputLayout stampsBox) {
        // Type 1: getRoot returns headerBox, which is a LinearLayoutCompat.
        this.type = 1;
        this.headerBox = headerBox;
        this.container = container;
        this.psFive = psFive;
        this.ivClose = ivClose;
        this.psFour = psFour;
        this.rootLayout = rootLayout;
        this.psNine = psNine;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.psSix = psSix;
        this.psTen = psTen;
        this.tvDescription = tvDescription;
        this.psEight = psEight;
        this.psThree = psThree;
        this.psTwo = psTwo;
        this.stampsBox = stampsBox;
    }

    @Override
    public View getRoot() {
        // Type 1 is the only layout filled by a constructor in this class.
        return headerBox;
    }
}
