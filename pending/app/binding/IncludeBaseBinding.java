/*
 * Keeps the root layout, a content frame, a title text, two image views and three nested bindings
 * of one layout as final fields that a subclass constructor sets once; it adds no behaviour of its
 * own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;

public abstract class IncludeBaseBinding extends i_2 {
    /**
     * Parameters arrive under the layout's id names (feedbackInclude, itemNameTv, ivBack, ivClose,
     * priceLabelsInclude, rateInclude) and are stored under the field names below. The subclass's
     * super call must keep this argument order, since the two ImageViews share a type and swapping
     * them would still compile.
     */
    public IncludeBaseBinding(Object obj, View view, ConstraintLayout rootLayout, FrameLayout contentFrame,
            BrowseListBinding feedbackInclude,
            TextView itemNameTv, ImageView ivBack, ImageView ivClose, PriceLabelsBinding priceLabelsInclude,
            AbstractBaseBinding rateInclude) {
        super(2, view, obj);
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.browseList = feedbackInclude;
        this.titleText = itemNameTv;
        this.backButton = ivBack;
        this.closeButton = ivClose;
        this.priceLabels = priceLabelsInclude;
        this.baseBinding = rateInclude;
    }

    public static final int sLayoutId = 0;

    public final ConstraintLayout rootLayout;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final FrameLayout contentFrame;
    public final TextView titleText;
    public final BrowseListBinding browseList;
    public final PriceLabelsBinding priceLabels;
    public final AbstractBaseBinding baseBinding;
}
