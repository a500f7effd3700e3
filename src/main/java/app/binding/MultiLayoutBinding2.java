package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.RootBindingContract;

/**
 * Holds one of several layout inflations in a single type; variant picks which root type applies,
 * so callers must pass a root whose class matches that variant.
 */
public final class MultiLayoutBinding2 implements RootBindingContract {

    // Selects which layout this binding stands for, and so the type of its root
    public final int variant;
    public final ViewGroup root;
    public final View view;
    public final Object data;

    public MultiLayoutBinding2(ViewGroup root, View view, Object data, int variant) {
        this.variant = variant;
        this.root = root;
        this.view = view;
        this.data = data;
    }

    /**
     * Every branch casts to LinearLayout, so any variant whose root is not a LinearLayout throws
     * ClassCastException here.
     */
    public final LinearLayout getLinearRoot() {
        switch (variant) {
            case 1:
                return (LinearLayout) root;
            case 4:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    /**
     * Every branch casts to ConstraintLayout; calling this for a LinearLayout or FrameLayout
     * variant throws ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 2:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    @Override
    public final View getRoot() {
        // Variants 1, 4 and 5 expect a LinearLayout root, 3 a FrameLayout, and 0, 2 and any other
        // value a ConstraintLayout.
        switch (variant) {
            case 0:
                return getConstraintRoot();
            case 1:
                return getLinearRoot();
            case 2:
                return getConstraintRoot();
            case 3:
                return (FrameLayout) root;
            case 4:
                return getLinearRoot();
            case 5:
                return getLinearRoot();
            default:
                return getConstraintRoot();
        }
    }

    /** Variant 5 (the NPS rating view): its tab layout (the page indicator). */
    public final View getFirstView() {
        return view;
    }

    /** Variant 5 (the NPS rating view): its pager of rating cards. */
    public final Object getSecondView() {
        return data;
    }

    /** Variant 6 (the Browse tab's sold-out row): the SwitchCompat that hides sold-out offers when off. */
    public final Object getSoldOutToggle() {
        return data;
    }
}
