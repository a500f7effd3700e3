/*
 * Abstract base that passes 0, the root and the component, in that order, to i_2.
 */
package app.binding;

import android.view.View;

public abstract class CountryListBindingBase extends androidx.databinding.i_2 {
  public CountryListBindingBase(View root, Object component) {
    super(0, root, component);
  }
}
