/*
 * Holds the views of one of three differently shaped layouts in a single class. Each constructor
 * sets variant to 0, 1 or 2 and assigns every field once, so one field name can hold a different
 * view type per variant. That is why most fields are typed View, ViewGroup or Object. getRoot
 * picks the root by variant: containerLayout for variant 0, rootLayout for the others. The
 * email-screen getters read variant 1's fields without checking variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.MenuItemView;

import viewbinding.RootBindingContract;

public final class MultiVariantBinding implements RootBindingContract {

    // Which constructor built this binding; decides the root view
    public final int variant;

    /**
     * Root for variants 1 and 2; in variant 0 it is stored, but getRoot does not return it.
     */
    public final LinearLayout rootLayout;
    /**
     * Root for variant 0; variants 1 and 2 store the clError ConstraintLayout here.
     */
    public final ConstraintLayout containerLayout;
    public final TextView titleView, subtitleView,
    labelOne, labelTwo;
    /**
     * Typed View because variant 1 stores ListViews here, while variants 0 and 2 store TextViews.
     */
    public final View labelThree, labelFour, labelFive;
    /**
     * Typed View because the views stored here differ per variant. In variant 1, for example,
     * cardView and secondaryButton hold EditTexts, imageTwo to imageFour hold MenuItemViews and
     * imageFive holds a LinearLayout.
     */
    public final View cardView, primaryButton, secondaryButton,
    imageOne, imageTwo, imageThree, imageFour, imageFive;
    /**
     * Typed Object because variant 1 stores a ToolbarBinding2, which is not a View. Variant 2
     * stores a LinearLayout and variant 0 an ImageButton, so callers must cast by variant.
     */
    public final Object actionLayout;
    /**
     * Variant 1 stores a Button here, variant 2 an ImageView and variant 0 a RecyclerView.
     */
    public final View actionImage;
    /**
     * A LinearLayout in variant 1, a RelativeLayout in variant 2 and a ScrollView in variant 0.
     */
    public final ViewGroup contentLayout;

    // Variant 1
    public MultiVariantBinding(LinearLayout rootView, Button btnValues,
                               ConstraintLayout clError, EditText llInputLayout,
                               EditText rbButton, ImageView pbCredentials,
                               ListView rbValues, ListView lvValues,
                               ListView rvCountryList, MenuItemView flButton,
                               MenuItemView tigoCard, MenuItemView clTermsAcceptedLayout,
                               LinearLayout pbPlaceOrderScrollView, ToolbarBinding2 llRoute,
                               TextView tvTitle, TextView ngOverdueOrderCountry,
                               TextView rlHeader, TextView rlShowAllCountriesButtonLayout,
                               Button tvLabel, LinearLayout rlTabMepage) {
        // Parameter names don't match field names, and the assignments below are the only mapping:
        // for example, rlHeader becomes labelOne and tvLabel becomes actionImage.
        this.variant = 1;
        this.rootLayout = rootView;
        this.primaryButton = btnValues;
        this.containerLayout = clError;
        this.secondaryButton = llInputLayout;
        this.cardView = rbButton;
        this.imageOne = pbCredentials;
        this.labelThree = rbValues;
        this.labelFour = lvValues;
        this.labelFive = rvCountryList;
        this.imageTwo = flButton;
        this.imageThree = tigoCard;
        this.imageFour = clTermsAcceptedLayout;
        this.imageFive = pbPlaceOrderScrollView;
        this.actionLayout = llRoute;
        this.titleView = tvTitle;
        this.subtitleView = ngOverdueOrderCountry;
        this.labelOne = rlHeader;
        this.labelTwo = rlShowAllCountriesButtonLayout;
        this.actionImage = tvLabel;
        this.contentLayout = rlTabMepage;
    }

    // Variant 2
    public MultiVariantBinding(LinearLayout rootView, Button btnValues,
                               Button btnValues2, TextView ngOverdueOrderCountry,
                               CardView redeemAvailableCard, ConstraintLayout clError, TextView rlHeader,
                               ImageView pbCredentials, ImageView rbButton, ImageView lvValues,
                               ImageView rvCountryList, ImageView flButton, TextView rbValues,
                               TextView lvValues2, LinearLayout clTermsAcceptedLayout,
                               ImageView tigoCard, RelativeLayout redeemWarningContentLayout,
                               TextView clTermsAccepted, TextView rlShowAllCountriesButtonLayout,
                               TextView tvLabel) {
        // In this variant ngOverdueOrderCountry becomes titleView and rlHeader becomes
        // subtitleView, whereas in variant 1 they become subtitleView and labelOne.
        this.variant = 2;
        this.rootLayout = rootView;
        this.primaryButton = btnValues;
        this.secondaryButton = btnValues2;
        this.titleView = ngOverdueOrderCountry;
        this.cardView = redeemAvailableCard;
        this.containerLayout = clError;
        this.subtitleView = rlHeader;
        this.imageOne = pbCredentials;
        this.imageTwo = rbButton;
        this.imageThree = lvValues;
        this.imageFour = rvCountryList;
        this.imageFive = flButton;
        this.labelOne = rbValues;
        this.labelTwo = lvValues2;
        this.actionLayout = clTermsAcceptedLayout;
        this.actionImage = tigoCard;
        this.contentLayout = redeemWarningContentLayout;
        this.labelThree = clTermsAccepted;
        this.labelFour = rlShowAllCountriesButtonLayout;
        this.labelFive = tvLabel;
    }

    /** Variant 1's contentLayout (rlTabMepage), as the email screen names it: the verify-email box. */
    public final ViewGroup getVerifyEmailLayout() {
        // The getter does not check variant: on a variant 2 binding it returns
        // redeemWarningContentLayout, and on variant 0 it returns the ScrollView.
        return contentLayout;
    }

    /** Variant 1's actionImage (tvLabel), as the email screen names it: the cancel-change button. */
    public final View getCancelEmailBtn() {
        // Without a variant check this returns the ImageView tigoCard on variant 2 and the
        // RecyclerView on variant 0.
        return actionImage;
    }

    @Override
    public final View getRoot() {
        // Example: a binding built by the variant 2 constructor hits the default case and returns
        // rootLayout, the same as variant 1.
        switch (variant) {
            case 0: return containerLayout;
            case 1: return rootLayout;
            default: return rootLayout;
        }
    }

    // Variant 0
    public MultiVariantBinding(ConstraintLayout containerLayout, LottieAnimationView cardView,
                               ConstraintLayout primaryButton, GenericErrorView imageOne,
                               TextView titleView, ConstraintLayout secondaryButton,
                               ImageButton actionLayout, RecyclerView actionImage,
                               ScrollView contentLayout, LinearLayout rootLayout,
                               TextView subtitleView, TextView labelOne, TextView labelTwo,
                               TextView labelThree, TextView labelFour, TextView labelFive,
                               TextView imageTwo, TextView imageThree, TextView imageFour,
                               TextView imageFive) {
        // Here every parameter keeps its field's name, but rootLayout is only stored and
        // containerLayout becomes the root.
        this.variant = 0;
        this.containerLayout = containerLayout;
        this.cardView = cardView;
        this.primaryButton = primaryButton;
        this.imageOne = imageOne;
        this.titleView = titleView;
        this.secondaryButton = secondaryButton;
        this.actionLayout = actionLayout;
        this.actionImage = actionImage;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
    }
}
