/*
 * Abstract binding for the location card with its root layout, whose inflate builds the concrete
 * LocationViewBinding.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.DiscoverLocationView;

public abstract class AbstractDiscoverBinding extends ViewDataBinding {
  public static final int defaultId = 0;

  public final ConstraintLayout rootLayout;

  public AbstractDiscoverBinding(Object bindingComponent, View root,
      ConstraintLayout rootLayout, DiscoverLocationView locationView) {
    
    // Zero observed fields; of the last two arguments, only rootLayout is stored.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }

    /** Inflates discover_location_card.xml into [parent] (added to it when [attachToParent]). */
    public static AbstractDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand only when asked, as in AbstractDialogBinding; with
        // attachToParent true, parent must not be null.
        View view = inflater.inflate(R.layout.discover_location_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new LocationViewBinding(view);
    }
}
