/*
 * Abstract base that holds one title TextView, set once, and passes 0, the root and the component
 * to i_2.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class TitleBindingBase extends androidx.databinding.i_2 {
  public static final int NO_FLAGS = 0;
  public final TextView titleView;

  public TitleBindingBase(Object _bindingComponent, View _root, TextView titleView) {
    super (0, _root, _bindingComponent);
    this.titleView = titleView;
  }
}
