/*
 * Binds one alert row of the checkout's first step. Either inflate creates the row and adds it to
 * a parent when asked, or bind wraps a row that already exists. Both paths end in bind, which
 * casts the root and finds the icon, texts and divider by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** The views of one alert of the checkout's first step (layout item_reservation_alert_view_layout). */
public final class ItemReservationAlertViewLayoutBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView tvCategoryDescription;
    /**
     * Typed as a plain View, so the layout may use any view type for the divider.
     */
    public final View divider;

    private ItemReservationAlertViewLayoutBinding(LinearLayout root, ImageView icon, TextView subtitle, TextView tvCategoryDescription, View divider) {
        this.root = root;
        this.icon = icon;
        this.subtitle = subtitle;
        this.tvCategoryDescription = tvCategoryDescription;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates the layout into [parent] ([attachToParent]) and binds its views. */
    public static ItemReservationAlertViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the row itself, which bind then casts.
        View view = inflater.inflate(R.layout.item_reservation_alert_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Shares bind with callers that inflate the row by other means, so both paths find the
        // same views.
        return bind(view);
    }

    /**
     * The view must be the layout's LinearLayout root, or the cast throws ClassCastException. The
     * children are not checked, so any absent id gives a null field.
     */
    public static ItemReservationAlertViewLayoutBinding bind(View view) {
        return new ItemReservationAlertViewLayoutBinding(
                (LinearLayout) view,
                view.findViewById(R.id.icon),
                view.findViewById(R.id.subtitle),
                view.findViewById(R.id.tvCategoryDescription),
                view.findViewById(R.id.divider));
    }
}
