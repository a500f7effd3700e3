/*
 * Binds one radio row of the filter choices. The constructor is private, so inflate is the only
 * way in: it creates the row, adds it to a parent when asked, and hands the row's icon, title and
 * radio button to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** The views of one radio row of the filter and sort choices (layout filters_radio_button_item, filters.sheet.FilterRadioButton). */
public final class FiltersRadioButtonItemBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView titleView;
    public final RadioButton checkedView;

    private FiltersRadioButtonItemBinding(LinearLayout root, ImageView iconView, TextView titleView, RadioButton checkedView) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.checkedView = checkedView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates the layout into [parent] ([attachToParent]) and binds its views. */
    public static FiltersRadioButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return the row itself, not the parent, which
        // the LinearLayout cast below relies on.
        View view = inflater.inflate(R.layout.filters_radio_button_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(view);
        }
        // The children are found with findViewById, so a missing id leaves a null field instead of
        // failing.
        return new FiltersRadioButtonItemBinding((LinearLayout) view, view.findViewById(R.id.iconView),
                view.findViewById(R.id.titleView), view.findViewById(R.id.checkedView));
    }
}
