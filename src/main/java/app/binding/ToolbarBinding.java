/*
 * Holds the back button and title of a toolbar whose root is a LinearLayout. bind and bindWithType
 * run the same lookups and differ only in the type they record, 0 or 1. getRoot does not look at
 * that type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;
import viewbinding.RootBindingContract;
import util.ViewUtils;

public final class ToolbarBinding implements RootBindingContract {

    /**
     * bind sets 0 and bindWithType sets 1; getRoot's switch returns layout for every value.
     */
    public final int type;
    public final LinearLayout layout;
    public final ImageButton backButton;
    /**
     * Both factories pass the root twice, so this is the same LinearLayout as layout.
     */
    public final LinearLayout toolbarLayout;
    public final TextView titleView;

    /** [backButton] by its id (the store login's name for it). */
    public ImageButton getIvToolbarBack() {
        return backButton;
    }

    /** [toolbarLayout] under the name the settings screen reads it by. */
    public LinearLayout getToolbar() {
        return toolbarLayout;
    }

    /**
     * Looks up the back button first and then the title; i keeps the id of the latest lookup so
     * the exception can name the missing view. The root must be a LinearLayout, or the cast throws
     * ClassCastException before the title is looked up.
     */
    public static ToolbarBinding bind(View root) {
        int type = 0;
        int i;

        i = R.id.ivToolbarBack;
        ImageButton imageButton = (ImageButton) ViewUtils.findChildView(root, i);
        if (imageButton != null) {
            LinearLayout layout = (LinearLayout) root;
            i = R.id.tvToolbarTitle;
            TextView textView = (TextView) ViewUtils.findChildView(root, i);
            if (textView != null) {

                // layout is passed as both the root and toolbarLayout.
                return new ToolbarBinding(layout, imageButton, layout, textView, type);
            }
        }
        // Reached when either lookup returns null, with i holding that view's id. Example: i is
        // R.id.tvToolbarTitle when only the title is missing.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses the same lookups and failure handling as bind; the only difference is type 1.
     */
    public static ToolbarBinding bindWithType(View root) {
        int type = 1;
        int i;

        i = R.id.ivToolbarBack;
        ImageButton imageButton = (ImageButton) ViewUtils.findChildView(root, i);
        if (imageButton != null) {
            LinearLayout layout = (LinearLayout) root;
            i = R.id.tvToolbarTitle;
            TextView textView = (TextView) ViewUtils.findChildView(root, i);
            if (textView != null) {

                return new ToolbarBinding(layout, imageButton, layout, textView, type);
            }
        }
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ToolbarBinding(LinearLayout layout, ImageButton backButton, LinearLayout toolbarLayout, TextView titleView, int type) {
        this.type = type;
        this.layout = layout;
        this.backButton = backButton;
        this.toolbarLayout = toolbarLayout;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        LinearLayout r = this.layout;
        // Every type takes the default branch, so bindings from bind and bindWithType return the
        // same root.
        switch (this.type) {
            default: return r;
        }
    }
}
