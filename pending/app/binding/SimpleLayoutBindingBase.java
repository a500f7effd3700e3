/*
 * Abstract base with no view fields; it passes 0, the root and the component, in that order, to
 * i_2.
 */
package app.binding;

import android.view.View;

public abstract class SimpleLayoutBindingBase extends androidx.databinding.i_2 {
  public static final int NO_FLAGS = 0;


  public SimpleLayoutBindingBase(Object _bindingComponent, View _root
  ) {
    super(0, _root, _bindingComponent);
  }
}
