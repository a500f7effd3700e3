/*
 * Abstract binding for a dialog-style layout with a close button, root layout and title, whose
 * inflate creates the concrete HowItWorksBinding.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractDialogBinding extends ViewDataBinding {
  public static final int defaultId = 0;

  public final ImageView closeButton;

  /** The same view under the name its callers read. */

  public final ImageView closeBtn;
  public final ConstraintLayout rootLayout;
  public final TextView titleView;

  public AbstractDialogBinding(Object bindingComponent, View root, ImageView closeButton,
      ConstraintLayout rootLayout, TextView titleView) {
    
    super(bindingComponent, root, 0);
    this.closeButton = closeButton;
    this.closeBtn = closeButton;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

    /** Inflates discover_how_does_it_work.xml into [parent] (added to it when [attachToParent]). */
    public static AbstractDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; when
        // attachToParent is true, a null parent makes addView throw.
        View view = inflater.inflate(R.layout.discover_how_does_it_work, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Callers get the subclass typed as this abstract class, and its constructor maps the
        // views by id.
        return new HowItWorksBinding(view);
    }
}
