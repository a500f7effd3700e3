/*
 * Abstract binding for a list section with a container, a RecyclerView and title and subtitle
 * texts; inflate builds the concrete MonthlyOrdersBindingImpl from the month layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {

    public static final int INITIAL_VALUE;
    public final ConstraintLayout containerLayout;
    public final RecyclerView itemList;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        INITIAL_VALUE = 0;
    }

    public RecyclerListBinding(Object bindingComponent, View root, ConstraintLayout containerLayout,
            RecyclerView itemList, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, 0);
        this.containerLayout = containerLayout;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** Inflates a month of the order history (layout order_list_month_item) into [parent]. */
    public static RecyclerListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, so parent only lends layout parameters; attaching is done by
        // hand below.
        View root = inflater.inflate(com.app.tgtg.R.layout.order_list_month_item, parent, false);
        RecyclerListBinding binding = new MonthlyOrdersBindingImpl(root);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null or addView throws; the binding
            // already exists, so it is returned in either case.
            parent.addView(root);
        }
        return binding;
    }
}
