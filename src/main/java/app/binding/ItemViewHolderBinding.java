/*
 * Wraps the views of two layouts in one class and records which one in type: 1 for a MotionLayout
 * root, 0 for a ConstraintLayout root. Each constructor takes its layout's views in its own order,
 * each field is typed broadly enough to hold either layout's widget, and getRoot returns the field
 * that holds the root for the recorded type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.contract.RootBindingContract;

public final class ItemViewHolderBinding implements RootBindingContract {
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final View actionView;
    @NonNull
    public final View badgeView;
    @NonNull
    public final ImageView buttonView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView contentView;
    /**
     * Typed ConstraintLayout so it can hold the MotionLayout root of type 1 (MotionLayout extends
     * ConstraintLayout) as well as an inner ConstraintLayout for type 0.
     */
    @NonNull
    public final ConstraintLayout rootMotion;
    /**
     * The root for type 0; for type 1 it is an inner ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootConstraint;
    @NonNull
    public final View listView;
    public final int type;
    @NonNull
    public final View secondaryView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Type 1. actionView and buttonView are ImageButtons, and secondaryView is a second
     * MotionLayout besides the root.
     */
    public ItemViewHolderBinding(@NonNull MotionLayout rootMotion, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageButton actionView, @NonNull LinearLayout container, @NonNull ImageView contentView, @NonNull ImageButton buttonView, @NonNull MotionLayout secondaryView, @NonNull RecyclerView listView, @NonNull ConstraintLayout rootConstraint, @NonNull TextView actionButton, @NonNull TextView badgeView) {
        this.type = 1;
        this.rootMotion = rootMotion;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.container = container;
        this.contentView = contentView;
        this.buttonView = buttonView;
        this.secondaryView = secondaryView;
        this.listView = listView;
        this.rootConstraint = rootConstraint;
        this.actionButton = actionButton;
        this.badgeView = badgeView;
    }

    /**
     * Type 0. secondaryView and listView hold Guidelines, actionView holds a ConstraintLayout, and
     * the animation view fits buttonView's ImageView type.
     */
    public ItemViewHolderBinding(@NonNull ConstraintLayout rootConstraint, @NonNull LottieAnimationView buttonView, @NonNull Guideline secondaryView, @NonNull AppCompatButton actionButton, @NonNull ImageView contentView, @NonNull ConstraintLayout rootMotion, @NonNull ConstraintLayout actionView, @NonNull LinearLayout container, @NonNull Guideline listView, @NonNull ImageView badgeView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.type = 0;
        this.rootConstraint = rootConstraint;
        this.buttonView = buttonView;
        this.secondaryView = secondaryView;
        this.actionButton = actionButton;
        this.contentView = contentView;
        this.rootMotion = rootMotion;
        this.actionView = actionView;
        this.container = container;
        this.listView = listView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;

    }

    @Override
    @NonNull
    public View getRoot() {
        switch (this.type) {
            case 0:
                return this.rootConstraint;
            default:
                // The MotionLayout cast is reached only for type 1, where rootMotion holds the
                // MotionLayout root; for type 0 rootMotion holds a plain ConstraintLayout, which
                // would fail the cast.
                return (MotionLayout) this.rootMotion;
        }
    }

}
