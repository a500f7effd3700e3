package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.contract.RootBindingContract;

/**
 * The type value tells which root layout container holds: 0 a FrameLayout, 1 a LinearLayout, 2 or
 * any other value a ConstraintLayout.
 */
public final class ViewGroupBinding implements RootBindingContract {
    @NonNull
    public final ViewGroup container;
    public final int type;
    @NonNull
    public final Object payload;

    public ViewGroupBinding(int type, ViewGroup container, Object payload) {
        this.type = type;
        this.container = container;
        this.payload = payload;
    }

    @NonNull
    public ConstraintLayout getContainer() {
        // Every type casts to ConstraintLayout, so this throws ClassCastException for types 0 and
        // 1.
        int i = this.type;
        ViewGroup viewGroup = this.container;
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
}
