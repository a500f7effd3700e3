/*
 * Wraps the views of seven different layouts in one class: each constructor stores one layout's
 * eight views and records which layout it was in type, 0 to 6. Fields are typed View, ViewGroup,
 * TextView or Object so that every layout's widgets fit. Typed getters cast the fields back for a
 * given layout: one set serves type 2, and another serves type 0, which bind builds from a root by
 * id lookups. getRoot and getContainer branch on type to cast root, while the named getters return
 * their field for any type without checking it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.login.terms.TermsConsentView;
import com.app.tgtg.customview.InputFieldView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.tabs.TabLayout;

import viewbinding.RootBindingContract;

public final class PagerBinding implements RootBindingContract {
    /**
     * Typed Object because type 4 stores a ToolbarBinding here, while the other types store views.
     */
    @NonNull
    public final Object contentView;
    @NonNull
    public final View actionView;
    @NonNull
    public final View extraView;
    @NonNull
    public final View tertiaryView;
    @NonNull
    public final ViewGroup root;
    @NonNull
    public final View secondaryView;
    @NonNull
    public final View primaryView;
    /**
     * Set once by each constructor to a value from 0 to 6; getRoot and getContainer branch on it.
     */
    public final int type;
    /**
     * TextView fits every constructor's title argument, including type 3's AppCompatButton, since
     * a button is a TextView.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Type 0, the one bind builds. The overloads that share a ConstraintLayout root (types 0, 3,
     * 4, 5 and 6) are told apart by the types of their later parameters: types 5 and 6 both take a
     * Button second and differ at the third, TextView against LoginButton.
     */
    public PagerBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView, @NonNull Guideline tertiaryView, @NonNull Button actionView, @NonNull Button extraView, @NonNull ImageView contentView, @NonNull TextView primaryView, @NonNull TextView secondaryView) {
        this.type = 0;
        this.root = root;
        this.titleView = titleView;
        this.tertiaryView = tertiaryView;
        this.actionView = actionView;
        this.extraView = extraView;
        this.contentView = contentView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * Type 1 has a FrameLayout root, so getContainer must not be called on it.
     */
    public PagerBinding(@NonNull FrameLayout root, @NonNull ImageView contentView, @NonNull ImageView tertiaryView, @NonNull FrameLayout actionView, @NonNull TextView titleView, @NonNull TextView primaryView, @NonNull TextView secondaryView, @NonNull TextView extraView) {
        this.type = 1;
        this.root = root;
        this.contentView = contentView;
        this.tertiaryView = tertiaryView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
    }

    /**
     * Type 2 has a RelativeLayout root and, like type 1, is returned by getRoot without going
     * through getContainer.
     */
    public PagerBinding(@NonNull RelativeLayout root, @NonNull ImageView contentView, @NonNull TextView titleView, @NonNull TextView primaryView, @NonNull ImageView tertiaryView, @NonNull RelativeLayout actionView, @NonNull TextView secondaryView, @NonNull TextView extraView) {
        this.type = 2;
        this.root = root;
        this.contentView = contentView;
        this.titleView = titleView;
        this.primaryView = primaryView;
        this.tertiaryView = tertiaryView;
        this.actionView = actionView;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
    }

    /**
     * Type 3 holds a tab strip and a ViewPager2 like TabPagerBaseBinding's, with three buttons in
     * titleView, primaryView and secondaryView.
     */
    public PagerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton titleView, @NonNull AppCompatButton primaryView, @NonNull AppCompatButton secondaryView, @NonNull AppCompatTextView tertiaryView, @NonNull AppCompatImageView actionView, @NonNull TabLayout extraView, @NonNull ViewPager2 contentView) {
        this.type = 3;
        this.root = root;
        this.titleView = titleView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.actionView = actionView;
        this.extraView = extraView;
        this.contentView = contentView;
    }

    /**
     * Type 4. secondaryView is an animation view and contentView a nested ToolbarBinding rather
     * than a View.
     */
    public PagerBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView secondaryView, @NonNull Button actionView, @NonNull Button extraView, @NonNull ConstraintLayout tertiaryView, @NonNull ToolbarBinding contentView, @NonNull TextView titleView, @NonNull TextView primaryView) {
        this.type = 4;
        this.root = root;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
        this.extraView = extraView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.primaryView = primaryView;
    }

    /**
     * Type 5. primaryView, secondaryView, tertiaryView and extraView are four InputFieldViews.
     */
    public PagerBinding(@NonNull ConstraintLayout root, @NonNull Button actionView, @NonNull TextView titleView, @NonNull InputFieldView primaryView, @NonNull InputFieldView secondaryView, @NonNull InputFieldView tertiaryView, @NonNull InputFieldView extraView, @NonNull ImageView contentView) {
        this.type = 5;
        this.root = root;
        this.actionView = actionView;
        this.titleView = titleView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.extraView = extraView;
        this.contentView = contentView;
    }

    /**
     * Type 6 has no case of its own in getRoot or getContainer and goes through their default
     * branches.
     */
    public PagerBinding(@NonNull ConstraintLayout root, @NonNull Button actionView, @NonNull LoginButton tertiaryView, @NonNull TextView titleView, @NonNull TextView primaryView, @NonNull TGTGLoadingView extraView, @NonNull TermsConsentView contentView, @NonNull TextView secondaryView) {
        this.type = 6;
        this.root = root;
        this.actionView = actionView;
        this.tertiaryView = tertiaryView;
        this.titleView = titleView;
        this.primaryView = primaryView;
        this.extraView = extraView;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
    }

    // Type 2 (multiple_store_item_list_map, a row of the Browse map's store list): its views by their ids.
    public View getArrow() {
        // The cast holds for type 2, where contentView is an ImageView.
        return (View) contentView;
    }

    public TextView getItemInfo() {
        return titleView;
    }

    public View getItemName() {
        return primaryView;
    }

    public View getLogo() {
        return tertiaryView;
    }

    public View getStockIcon() {
        return secondaryView;
    }

    public View getStoreName() {
        return extraView;
    }

    /**
     * Binds fake_door_with_voucher_popup.xml (type 0, a payment method's info dialog, app.ui3.CheckoutDialogFragment):
     * its title, guideline, OK and negative buttons, the method's icon, the voucher info and the description.
     */
    @NonNull
    public static PagerBinding bind(@NonNull View root) {
        // Each view is looked up with findViewById, which returns null for an id not in the tree,
        // and any such null is stored as is. The arguments follow the type 0 constructor's order,
        // so getNegativeBtn returns the negativeBtn view through extraView.
        return new PagerBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.title), (Guideline) root.findViewById(R.id.guideline),
                (Button) root.findViewById(R.id.okBtn), (Button) root.findViewById(R.id.negativeBtn), (ImageView) root.findViewById(R.id.paymentIcon),
                (TextView) root.findViewById(R.id.voucherInfo), (TextView) root.findViewById(R.id.description));
    }

    // The views of type 0 by their ids.

    @NonNull
    public TextView getTitle() {
        return titleView;
    }

    @NonNull
    public Button getOkBtn() {
        return (Button) actionView;
    }

    @NonNull
    public Button getNegativeBtn() {
        return (Button) extraView;
    }

    @NonNull
    public ImageView getPaymentIcon() {
        return (ImageView) contentView;
    }

    @NonNull
    public TextView getVoucherInfo() {
        return (TextView) primaryView;
    }

    @NonNull
    public ConstraintLayout getContainer() {
        // Every type reaches the ConstraintLayout cast, types 1 and 2 by way of default, and for
        // those two root is a FrameLayout or RelativeLayout, so the cast throws
        // ClassCastException; call this only for types 0 and 3 to 6.
        switch (this.type) {
            default:
            case 5:
            case 4:
            case 3:
            case 0:
                return (ConstraintLayout) this.root;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        // Types 1 and 2 return root directly; types 0 and 3 to 6 go through getContainer, whose
        // cast holds for them.
        switch (this.type) {
            default:
                return (ConstraintLayout) getContainer();
            case 5:
                return (ConstraintLayout) getContainer();
            case 4:
                return (ConstraintLayout) getContainer();
            case 3:
                return (ConstraintLayout) getContainer();
            case 2:
                return (RelativeLayout) this.root;
            case 1:
                return (FrameLayout) this.root;
            case 0:
                return (ConstraintLayout) getContainer();
        }
    }
}
