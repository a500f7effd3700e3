/*
 * Wraps the views of three different layouts in one class. Each constructor takes one layout's
 * views and records which layout it was in type: 0 for a CardView root, 1 for a CoordinatorLayout
 * root, 2 for a ConstraintLayout root. Fields are typed View, ViewGroup or Object so that every
 * constructor's widgets fit them, and callers cast a field back to its real class according to
 * type. getRoot uses type to cast root before returning it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import app.contract.RootBindingContract;

public final class CardListBinding implements RootBindingContract {
    @NonNull
    public final View actionView;
    @NonNull
    public final ViewGroup bannerView;
    @NonNull
    public final View counterView;
    @NonNull
    public final View detailView;
    /**
     * Typed Object rather than View because the type 1 constructor stores a LoyaltyStampBinding
     * here; the same holds for imageView.
     */
    @NonNull
    public final Object extraView;
    @NonNull
    public final View footerView;
    @NonNull
    public final Object imageView;
    @NonNull
    public final View labelView;
    @NonNull
    public final View listView;
    @NonNull
    public final View contentView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final View priceView;
    @NonNull
    public final ViewGroup root;
    @NonNull
    public final View subtitleView;
    /**
     * Set once by each constructor to 0, 1 or 2. getRoot and every caller's casts depend on it, so
     * a new constructor needs a value of its own.
     */
    public final int type;
    @NonNull
    public final View titleView;

    /**
     * Type 0. The argument order differs between constructors, so the same field holds a different
     * widget in each: for example, titleView is a TextView here but a RecyclerView for type 1.
     */
    public CardListBinding(@NonNull CardView root, @NonNull CardView contentView, @NonNull TextView titleView, @NonNull LinearLayout actionView, @NonNull TextView subtitleView, @NonNull TextView detailView, @NonNull LinearLayout listView, @NonNull ImageView imageView, @NonNull LinearLayout bannerView, @NonNull ImageView footerView, @NonNull TextView labelView, @NonNull TextView priceView, @NonNull View extraView, @NonNull ImageView overlayView, @NonNull TextView counterView) {
        this.type = 0;
        this.root = root;
        this.contentView = contentView;
        this.titleView = titleView;
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.listView = listView;
        this.imageView = imageView;
        this.bannerView = bannerView;
        this.footerView = footerView;
        this.labelView = labelView;
        this.priceView = priceView;
        this.extraView = extraView;
        this.overlayView = overlayView;
        this.counterView = counterView;
    }

    /**
     * Type 1. Overload resolution picks this constructor from the CoordinatorLayout root and the
     * other argument types, so a caller's static types decide which type the binding gets.
     */
    public CardListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout contentView, @NonNull RecyclerView titleView, @NonNull LoyaltyCardView subtitleView, @NonNull CoordinatorLayout detailView, @NonNull MessageBarView labelView, @NonNull GenericErrorView priceView, @NonNull ConstraintLayout counterView, @NonNull TGTGLoadingView actionView, @NonNull DiscoverLocationView listView, @NonNull FrameLayout bannerView, @NonNull LoyaltyStampBinding imageView, @NonNull FrameLayout footerView, @NonNull SearchAndFilterView overlayView, @NonNull LoyaltyStampBinding extraView) {
        this.type = 1;
        this.root = root;
        this.contentView = contentView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.labelView = labelView;
        this.priceView = priceView;
        this.counterView = counterView;
        this.actionView = actionView;
        this.listView = listView;
        this.bannerView = bannerView;
        this.imageView = imageView;
        this.footerView = footerView;
        this.overlayView = overlayView;
        this.extraView = extraView;
    }

    /**
     * Type 2. Here detailView, labelView, priceView and counterView are TextViews, while listView
     * holds a TextInputEditText and bannerView a ScrollView.
     */
    public CardListBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView contentView, @NonNull ImageButton actionView, @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextInputEditText listView, @NonNull ScrollView bannerView, @NonNull TextView detailView, @NonNull TextView labelView, @NonNull TextView priceView, @NonNull ConstraintLayout footerView, @NonNull TGTGLoadingView overlayView, @NonNull TextView counterView, @NonNull TextView extraView) {
        this.type = 2;
        this.root = root;
        this.contentView = contentView;
        this.actionView = actionView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.listView = listView;
        this.bannerView = bannerView;
        this.detailView = detailView;
        this.labelView = labelView;
        this.priceView = priceView;
        this.footerView = footerView;
        this.overlayView = overlayView;
        this.counterView = counterView;
        this.extraView = extraView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Any type other than 0 or 1 falls to default and casts to ConstraintLayout; since the
        // constructors set only 0 to 2, default is reached for type 2 alone.
        switch (this.type) {
            case 0:
                return (CardView) this.root;
            case 1:
                return (CoordinatorLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
