/*
 * Holds the widgets of a menu-style layout in View-typed public fields, and getRoot returns the
 * ConstraintLayout passed as rootView. The one constructor sets variant to 0 and stores each
 * widget under a field whose name does not tell its type. Readers must cast by the constructor's
 * parameter type: stampEight is a LoyaltyCardView, stampFive a UserReferralCardView, and the
 * remaining stamp fields are menu item views.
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
import com.app.tgtg.customview.LargeMenuItemView;
import com.app.tgtg.customview.MenuItemView;
import viewbinding.RootBindingContract;
import util.ViewUtils;

/**
 * Holds the views of one of two layouts; variant records which constructor built it, 1 for the
 * stamp card and 0 for the menu-style layout, so field types differ between them.
 */
public final class LoyaltyCardSmallBinding implements RootBindingContract {
    /**
     * Public so that callers can branch on it before casting fields; this constructor fixes it at
     * 0.
     */
    public final int variant;
    /**
     * root and rootContainer are separate ConstraintLayouts, and only root is returned as the
     * layout's root.
     */
    public final View root;
    public final View infoView;
    public final View headerBox;
    public final View stampEight;
    public final View stampFive;
    public final View stampFour;
    public final View stampTwo;
    public final View stampNine;
    public final View stampsBox;
    public final View stampOne;
    public final View expirationView;
    public final View stampSeven;
    public final View stampSix;
    public final View stampTen;
    public final View rootContainer;

    public View getRoot() {
        return root;
    }

    /**
     * Menu-style constructor: the stamp-named fields receive menu, referral and loyalty card
     * views, so code reading them must check variant first.
     */
    public LoyaltyCardSmallBinding(ConstraintLayout rootView, ComposeView infoView, ConstraintLayout headerBox,
            LoyaltyCardView stampEight, UserReferralCardView stampFive, MenuItemView stampFour,
            LargeMenuItemView stampTwo, MenuItemView stampNine, LargeMenuItemView stampsBox, MenuItemView stampOne,
            LargeMenuItemView expirationView, MenuItemView stampSeven, MenuItemView stampSix,
            MenuItemView stampTen, ConstraintLayout rootContainer) {
        // Marks this instance as built from the menu-style layout.
        this.variant = 0;
        // rootView becomes root, the one field getRoot reads.
        this.root = rootView;
        this.infoView = infoView;
        this.headerBox = headerBox;
        this.stampEight = stampEight;
        this.stampFive = stampFive;
        this.stampFour = stampFour;
        this.stampTwo = stampTwo;
        this.stampNine = stampNine;
        // stampsBox, stampTwo and expirationView receive LargeMenuItemView. stampOne, stampFour,
        // stampSix, stampSeven, stampNine and stampTen receive MenuItemView.
        this.stampsBox = stampsBox;
        this.stampOne = stampOne;
        this.expirationView = expirationView;
        this.stampSeven = stampSeven;
        this.stampSix = stampSix;
        this.stampTen = stampTen;
        // rootContainer is a second ConstraintLayout, distinct from the root.
        this.rootContainer = rootContainer;
    }
}
