/*
 * Groups the views of a bag detail screen, whose top is a MotionLayout, so callers read them as
 * typed fields. Its constructor only stores what it is given, and getRoot exposes motionRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import viewbinding.RootBindingContract;

public final class BagDetailBinding implements RootBindingContract {

    public final MotionLayout motionRoot;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ImageView image;
    public final Button actionButton;
    /**
     * A nested binding for an included part of the layout rather than a single view; its own views
     * are reached through it.
     */
    public final ScreenLayoutBinding contentBinding;
    public final ImageButton closeButton;
    public final LinearLayout bottomPanel;
    public final TextView titleText;

    public BagDetailBinding(MotionLayout motionRoot, LinearLayout leftPanel, LinearLayout rightPanel, ImageView image, Button actionButton, ScreenLayoutBinding contentBinding, ImageButton closeButton, LinearLayout bottomPanel, TextView titleText) {
        this.motionRoot = motionRoot;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.image = image;
        this.actionButton = actionButton;
        this.contentBinding = contentBinding;
        this.closeButton = closeButton;
        this.bottomPanel = bottomPanel;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        // The field keeps the MotionLayout type for callers that need it, while getRoot widens it
        // to View.
        return motionRoot;
    }
}
