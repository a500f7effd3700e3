/*
 * Looks up the views of the small loyalty card layout by id and fails fast, naming the missing
 * view's resource, if any required one is absent; it keeps the views callers use. inflate is the
 * entry point: it inflates the layout, adds it to parent, checks sixteen ids in turn and passes
 * fifteen views to the constructor. getRoot hands back the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.activities.tabmepage.userreferral.UserReferralCardView;
import com.app.tgtg.customview.MenuItemView;
import viewbinding.RootBindingContract;
import util.ViewUtils;

public final class LoyaltyCardSmallBinding implements RootBindingContract {
   // other variants wait in pending/app/binding/LoyaltyCardSmallBinding.java
    public final int variant;
    /**
     * root and rootContainer receive the same inflated view from inflate.
     */
    public final ConstraintLayout root;
    public final View infoView;
    public final ConstraintLayout headerBox;
    /**
     * Stamp fields are typed as LinearLayout or ViewGroup although the constructor takes
     * LoyaltyStampView. LoyaltyStampView must therefore stay a subtype of LinearLayout for these
     * assignments to compile.
     */
    public final LinearLayout stampFive;
    public final LinearLayout stampEight;
    public final ViewGroup stampFour;
    public final ViewGroup stampTwo;
    public final ViewGroup stampNine;
    public final ViewGroup stampsBox;
    public final ViewGroup stampOne;
    public final View expirationView;
    public final ViewGroup stampSeven;
    public final ViewGroup stampSix;
    public final ViewGroup stampTen;
    public final ConstraintLayout rootContainer;

    public LoyaltyCardSmallBinding(ConstraintLayout rootView, ConstraintLayout headerBox, ImageView infoView,
            ConstraintLayout rootContainer, LoyaltyStampView stampEight, LoyaltyStampView stampFive,
            LoyaltyStampView stampFour, LoyaltyStampView stampNine, LoyaltyStampView stampOne,
            LoyaltyStampView stampSeven, LoyaltyStampView stampSix, LoyaltyStampView stampTen,
            LoyaltyStampView stampTwo, GridLayout stampsBox, TextView expirationView) {
        this.variant = 1;
        this.root = rootView;
        this.headerBox = headerBox;
        this.infoView = infoView;
        this.rootContainer = rootContainer;
        this.stampEight = stampEight;
        this.stampFive = stampFive;
        this.stampFour = stampFour;
        this.stampNine = stampNine;
        this.stampOne = stampOne;
        this.stampSeven = stampSeven;
        this.stampSix = stampSix;
        this.stampTen = stampTen;
        this.stampTwo = stampTwo;
        this.stampsBox = stampsBox;
        this.expirationView = expirationView;
    }


    @Override
    public final View getRoot() {
        switch (variant) {
            default: {
                return root;
            }
        }
    }

    public static LoyaltyCardSmallBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the view gets parent's layout parameters without being
        // attached; the next line attaches it, so parent must not be null.
        View rootView = inflater.inflate(R.layout.loyalty_card_view_small, parent, false);
        // The view is added before any lookup, so if a required id is missing the exception is
        // thrown with the view already in parent.
        parent.addView(rootView);
        int id;
        // Each check writes id before its lookup and breaks out on null, so after the block id
        // holds the first missing view; the block returns on success, so the code after it runs
        // only on failure. For example, if psFive is absent, id is R.id.psFive and the message
        // ends with its resource name.
        missingId: {
            id = R.id.headerBox;
            ConstraintLayout headerBox = (ConstraintLayout) ViewUtils.findChildViewById(rootView, id);
            if (headerBox == null) {
                break missingId;
            }
            id = R.id.ivInfo;
            ImageView infoView = (ImageView) ViewUtils.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }
            // The inflated root itself, cast again; a layout whose root is not a ConstraintLayout
            // throws ClassCastException at the cast.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            id = R.id.psEight;
            LoyaltyStampView stampEight = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampEight == null) {
                break missingId;
            }
            id = R.id.psFive;
            LoyaltyStampView stampFive = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampFive == null) {
                break missingId;
            }
            id = R.id.psFour;
            LoyaltyStampView stampFour = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampFour == null) {
                break missingId;
            }
            id = R.id.psNine;
            LoyaltyStampView stampNine = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampNine == null) {
                break missingId;
            }
            id = R.id.psOne;
            LoyaltyStampView stampOne = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampOne == null) {
                break missingId;
            }
            id = R.id.psSeven;
            LoyaltyStampView stampSeven = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampSeven == null) {
                break missingId;
            }
            id = R.id.psSix;
            LoyaltyStampView stampSix = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampSix == null) {
                break missingId;
            }
            id = R.id.psTen;
            LoyaltyStampView stampTen = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampTen == null) {
                break missingId;
            }
            // psThree, tvDescription and tvTitle must exist, or inflate throws, but they are not
            // passed to the constructor.
            id = R.id.psThree;
            LoyaltyStampView stampThree = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampThree == null) {
                break missingId;
            }
            id = R.id.psTwo;
            LoyaltyStampView stampTwo = (LoyaltyStampView) ViewUtils.findChildViewById(rootView, id);
            if (stampTwo == null) {
                break missingId;
            }
            id = R.id.stampsBox;
            GridLayout stampsBox = (GridLayout) ViewUtils.findChildViewById(rootView, id);
            if (stampsBox == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewUtils.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvExpiration;
            TextView expirationView = (TextView) ViewUtils.findChildViewById(rootView, id);
            if (expirationView == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewUtils.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // stampsBox is a GridLayout stored as a ViewGroup, and the first and fourth arguments
            // are the same view.
            return new LoyaltyCardSmallBinding((ConstraintLayout) rootView, headerBox, infoView, rootContainer, stampEight, stampFive, stampFour, stampNine, stampOne, stampSeven, stampSix, stampTen, stampTwo, stampsBox, expirationView);
        }
        // Reached only through a break; getResourceName turns the failing id into its full name
        // for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
