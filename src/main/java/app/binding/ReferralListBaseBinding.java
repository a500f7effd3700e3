/*
 * Holds the views of the favourites list layout (a referral card, an animated empty-state binding,
 * an error view, an empty container, the list, a swipe-refresh layout, a bottom frame and a title)
 * as final fields. inflate builds the layout from fragment_favorites and wraps it in the concrete
 * FavoriteListBinding subclass.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public abstract class ReferralListBaseBinding extends ViewDataBinding {

    public ReferralListBaseBinding(Object obj, View view, UserReferralCardView userReferralCard, AbstractAnimatedButtonBinding animatedButton, GenericErrorView errorView, LinearLayout emptyContainer, RecyclerView referralList, SwipeRefreshLayout refreshLayout, FrameLayout loadingContainer, TextView titleText) {
        // By ViewDataBinding's third constructor argument, this binding tracks one local
        // observable field.
        super(obj, view, 1);
        this.referralCard = userReferralCard;
        this.animatedButton = animatedButton;
        this.errorView = errorView;
        this.emptyContainer = emptyContainer;
        this.referralList = referralList;
        this.refreshLayout = refreshLayout;
        this.loadingContainer = loadingContainer;
        this.titleText = titleText;
        // The same views under the names FavoritesFragment reads (the layout's ids).
        this.cvUserReferral = userReferralCard;
        this.emptyFavoriteContent = animatedButton;
        this.rootLayout = emptyContainer;
        this.favoritesRv = referralList;
        this.swipeRefresh = refreshLayout;
        this.bottomBar = loadingContainer;
        this.tvTitle = titleText;
    }

    public static final int sLayoutId = 0;

    public final UserReferralCardView referralCard;
    public final AbstractAnimatedButtonBinding animatedButton;
    public final GenericErrorView errorView;
    public final LinearLayout emptyContainer;
    public final RecyclerView referralList;
    public final SwipeRefreshLayout refreshLayout;
    public final FrameLayout loadingContainer;
    public final TextView titleText;

    public final UserReferralCardView cvUserReferral;
    public final AbstractAnimatedButtonBinding emptyFavoriteContent;
    public final LinearLayout rootLayout;
    public final RecyclerView favoritesRv;
    public final SwipeRefreshLayout swipeRefresh;
    public final FrameLayout bottomBar;
    public final TextView tvTitle;

    /** Inflates fragment_favorites.xml into [parent] (added to it when [attachToParent]). */
    public static ReferralListBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent, and
        // parent.addView then attaches it; parent must therefore be non-null whenever
        // attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The result is the FavoriteListBinding subclass, built over the inflated view rather than
        // over parent.
        return new FavoriteListBinding(view);
    }
}
