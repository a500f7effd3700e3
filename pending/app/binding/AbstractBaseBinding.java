/*
 * Abstract binding base that hands its root view and binding component to the parent.
 */
package app.binding;

import android.view.View;

public abstract class AbstractBaseBinding extends androidx.databinding.i_2 {
  

  

  public AbstractBaseBinding(View root, Object bindingComponent) {
    
    super(0, root, bindingComponent);
  }
}
