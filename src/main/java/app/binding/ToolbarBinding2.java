/*
 * View binding for a toolbar whose root is a LinearLayout. bind looks up the action button, the
 * back button and the title by id and uses the root itself as the toolbar layout. It builds the
 * binding with variant 1, and a missing view throws NullPointerException naming its id. getRoot
 * always returns rootLayout, and the getters expose the two buttons, the action button under two
 * names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

import util.ViewUtils;
import viewbinding.RootBindingContract;

public final class ToolbarBinding2 implements RootBindingContract {

    public final LinearLayout rootLayout;
    public final ImageButton itemView;
    public final ImageButton itemView1;
    public final LinearLayout itemView2;
    public final TextView titleView;

    /**
     * Set only through the constructor; bind always passes 1, and getRoot ignores it.
     */
    public final int variant;

    public ToolbarBinding2(LinearLayout rootView, ImageButton ibAction,
                           ImageButton ivToolbarBack, LinearLayout llToolbar,
                           TextView tvToolbarTitle, int variant) {
        this.variant = variant;
        this.rootLayout = rootView;
        this.itemView = ibAction;
        this.itemView1 = ivToolbarBack;
        this.itemView2 = llToolbar;
        this.titleView = tvToolbarTitle;
    }

    public static ToolbarBinding2 bind(View rootView) {
        int id = R.id.ibAction;
        ImageButton ibAction = (ImageButton) ViewUtils.findView(rootView, id);
        if (ibAction != null) {
            id = R.id.ivToolbarBack;
            ImageButton ivToolbarBack = (ImageButton) ViewUtils.findView(rootView, id);
            if (ivToolbarBack != null) {
                // The toolbar layout needs no lookup because the root is cast and passed both as
                // rootView and as llToolbar, so rootLayout and itemView2 are the same object.
                LinearLayout llToolbar = (LinearLayout) rootView;
                id = R.id.tvToolbarTitle;
                TextView tvToolbarTitle = (TextView) ViewUtils.findView(rootView, id);
                if(tvToolbarTitle != null) {
                    return new ToolbarBinding2(llToolbar, ibAction,
                            ivToolbarBack, llToolbar, tvToolbarTitle, 1);
                }
            }
        }
        // Example: if ibAction is found but ivToolbarBack is not, id still holds
        // R.id.ivToolbarBack when its name is read here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            default: return rootLayout;
        }
    }

    /** The toolbar's action button (ibAction), as the CO2e screen names it. */
    public final ImageButton getActionButton() {
        return itemView;
    }

    /** The toolbar's back button (ivToolbarBack). */
    public final ImageButton getBackButton() {
        return itemView1;
    }

    /** The toolbar's action button, by its id (the address editor's name for it). */
    public final ImageButton getIbAction() {
        return itemView;
    }
}
