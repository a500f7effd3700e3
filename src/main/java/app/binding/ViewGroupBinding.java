/*
 * Pairs a root ViewGroup with one payload view and a type that selects the root's cast: 0 for
 * FrameLayout, 1 for LinearLayout, 2 for ConstraintLayout. The two factories inflate a layout,
 * find the payload by id inside it, and pick the type that matches the root they produced.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.RootBindingContract;

import com.app.tgtg.R;

public final class ViewGroupBinding implements RootBindingContract {
    @NonNull
    public final ViewGroup container;
    public final int type;
    @NonNull
    public final Object payload;

    /**
     * Nothing checks that type matches container; a mismatch shows up as a ClassCastException in
     * getRoot or getContainer.
     */
    public ViewGroupBinding(int type, ViewGroup container, Object payload) {
        this.type = type;
        this.container = container;
        this.payload = payload;
    }

    @NonNull
    public ConstraintLayout getContainer() {
        int i = this.type;
        ViewGroup viewGroup = this.container;
        // Every type takes the ConstraintLayout cast, so calling this on a type 1 binding from
        // inflateDescription, whose root is a LinearLayout, throws.
        switch (i) {
            case 2:
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        int i = this.type;
        ViewGroup viewGroup = this.container;
        switch (i) {
            case 0:
                return (FrameLayout) viewGroup;
            case 1:
                return (LinearLayout) viewGroup;
            case 2:
                return (ConstraintLayout) getContainer();
            default:
                return getContainer();
        }
    }

    /**
     * Inflates the checkout progress dialog's layout (a ConstraintLayout holding fragment_container, type 2)
     * into [parent] (added to it when [attachToParent]).
     */
    @NonNull
    public static ViewGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_checkout_progress, parent, attachToParent);
        // With attachToParent true, inflate returns parent rather than the new view, so the new
        // view is taken as parent's last child: a parent with 3 children gets the new one at index
        // 3, and getChildCount() - 1 gives 4 - 1 = 3. parent must be non-null in that case.
        ConstraintLayout root = (ConstraintLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
        return new ViewGroupBinding(2, root, root.findViewById(R.id.fragment_container));
    }

    /**
     * Inflates the info card that heads Discover's parcels bucket (R.layout.discover_mnu_item_info, a LinearLayout,
     * type 1) with its button as the payload; the bucket's adapter names this the binding's inflate too.
     */
    @NonNull
    public static ViewGroupBinding inflateDescription(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but added by hand, so a true
        // attachToParent needs a non-null parent.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.discover_mnu_item_info, parent, false);
        if (attachToParent) parent.addView(root);
        return new ViewGroupBinding(1, root, root.findViewById(R.id.mnuInfoButton));
    }
}
