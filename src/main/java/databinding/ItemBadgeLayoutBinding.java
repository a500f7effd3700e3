/*
 * Binds one badge of the offer page. Only inflate can build it: it creates the badge view, adds it
 * to a parent when asked, and passes the icon, title and description views to the private
 * constructor.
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

/** The views of one badge of the offer page (layout item_badge_layout, app.ui3.BadgeView). */
public final class ItemBadgeLayoutBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView ivBadgeIcon;
    public final TextView tvCategoryTitle;
    public final TextView tvCategoryDescription;

    private ItemBadgeLayoutBinding(LinearLayout root, ImageView ivBadgeIcon, TextView tvCategoryTitle, TextView tvCategoryDescription) {
        this.root = root;
        this.ivBadgeIcon = ivBadgeIcon;
        this.tvCategoryTitle = tvCategoryTitle;
        this.tvCategoryDescription = tvCategoryDescription;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates the layout into [parent] ([attachToParent]) and binds its views. */
    public static ItemBadgeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the badge's own LinearLayout, not the parent, so the
        // cast below holds.
        View view = inflater.inflate(R.layout.item_badge_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws.
            parent.addView(view);
        }
        // The children are plain findViewById lookups, so an id missing from the layout becomes a
        // null field with no error.
        return new ItemBadgeLayoutBinding((LinearLayout) view, view.findViewById(R.id.ivBadgeIcon),
                view.findViewById(R.id.tvCategoryTitle), view.findViewById(R.id.tvCategoryDescription));
    }
}
