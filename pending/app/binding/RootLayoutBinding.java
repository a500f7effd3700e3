package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding that exposes only the root constraint layout.
 */
public abstract class RootLayoutBinding extends androidx.databinding.i_2 {

    public static final int NO_VIEW_ID;

    public final ConstraintLayout rootLayout;

    static {
        // The constant is always 0.
        NO_VIEW_ID = 0;
    }

    public RootLayoutBinding(Object bindingComponent, View root
        , ConstraintLayout rootLayout
    ) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
    }
}
