/*
 * Abstract binding base for a row with a title, an icon, a price and an old price, left and right
 * column layouts, a divider and a ConstraintLayout, each stored once as a final field. Its static
 * inflate builds the concrete ItemLayoutBindingImpl from the item_details_faq layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemLayoutBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_VIEW_ID;

    public final LinearLayout container;
    public final View divider;
    public final ImageView iconImage;
    public final LinearLayout leftLayout;
    public final TextView oldPriceText;
    public final TextView priceText;
    public final ConstraintLayout rootLayout;
    public final LinearLayout rightLayout;
    public final TextView titleText;

    static {
        NO_VIEW_ID = 0;
    }

    public ItemLayoutBinding(Object bindingComponent, View root
        , LinearLayout container
        , TextView titleText
        , ImageView iconImage
        , ConstraintLayout rootLayout
        , TextView priceText
        , TextView oldPriceText
        , View divider
        , LinearLayout leftLayout
        , LinearLayout rightLayout
    ) {
        // The count passed to ViewDataBinding is 0, so this binding observes no fields.
        super(bindingComponent, root, 0);
        this.container = container;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.divider = divider;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /** The question row: tapping it folds the answer out or in. */
    public final ConstraintLayout getQuestionLayout() {
        // Returns the same ConstraintLayout as the rootLayout field under a second name.
        return rootLayout;
    }

    /** Inflates one question of a parcel's FAQ (item_details_faq) and binds it (no binding compiler runs here). */
    public static ItemLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the row's layout_ attributes get no
        // LayoutParams until a caller adds the view to a parent.
        return new ItemLayoutBindingImpl(inflater.inflate(com.app.tgtg.R.layout.item_details_faq, null, false));
    }
}
