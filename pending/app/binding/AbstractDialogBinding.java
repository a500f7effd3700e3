package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base for dialog bindings holding a close button, a root layout and a title.
 */
public abstract class AbstractDialogBinding extends androidx.databinding.i_2 {
  public static final int defaultId = 0;

  public final ImageView closeButton;
  public final ConstraintLayout rootLayout;
  public final TextView titleView;

  public AbstractDialogBinding(Object bindingComponent, View root, ImageView closeButton,
      ConstraintLayout rootLayout, TextView titleView) {
    
    // Passes 0 as the first argument for every subclass.
    super(0, root, bindingComponent);
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }
}
