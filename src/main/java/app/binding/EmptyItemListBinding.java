/*
 * Abstract data-binding base that holds only the layout's content ConstraintLayout; the 0 passed
 * to ViewDataBinding registers no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class EmptyItemListBinding extends androidx.databinding.ViewDataBinding {

    public static final int INITIAL_VALUE;
    public final ConstraintLayout contentLayout;

    static {
        INITIAL_VALUE = 0;
    }

    public EmptyItemListBinding(Object bindingComponent, View root, ConstraintLayout contentLayout) {
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
    }
}
