/*
 * Abstract binding base holding one ConstraintLayout, with a static inflate that builds a
 * SearchFilterBinding from the search and filter card layout.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class RootLayoutBinding extends ViewDataBinding {

    public static final int NO_VIEW_ID;

    public final ConstraintLayout rootLayout;

    static {
        NO_VIEW_ID = 0;
    }

    public RootLayoutBinding(Object bindingComponent, View root
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    /** Inflates search_and_filter_card.xml into [parent] (added to it when [attachToParent]). */
    public static RootLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that its LayoutParams are built, but attaching is done by hand
        // below, so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.search_and_filter_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new SearchFilterBinding(view);
    }
}
