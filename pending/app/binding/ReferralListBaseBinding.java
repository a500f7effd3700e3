package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Base for the referral list layout.
 */
public abstract class ReferralListBaseBinding extends i_2 {

    public ReferralListBaseBinding(Object obj, View view, UserReferralCardView userReferralCard, AbstractAnimatedButtonBinding animatedButton, GenericErrorView errorView, LinearLayout emptyContainer, RecyclerView referralList, SwipeRefreshLayout refreshLayout, FrameLayout loadingContainer, TextView titleText) {
        // One observed field, which the nested animatedButton binding is expected to use.
        super(1, view, obj);
        this.referralCard = userReferralCard;
        this.animatedButton = animatedButton;
        this.errorView = errorView;
        this.emptyContainer = emptyContainer;
        this.referralList = referralList;
        this.refreshLayout = refreshLayout;
        this.loadingContainer = loadingContainer;
        this.titleText = titleText;
    }

    public static final int sLayoutId = 0;

    public final UserReferralCardView referralCard;
    public final AbstractAnimatedButtonBinding animatedButton;
    public final GenericErrorView errorView;
    /**
     * The empty, error and loading views sit beside the list, and which one shows is left to the
     * caller.
     */
    public final LinearLayout emptyContainer;
    public final RecyclerView referralList;
    public final SwipeRefreshLayout refreshLayout;
    public final FrameLayout loadingContainer;
    public final TextView titleText;

}
