/*
 * Abstract data-binding base that keeps one ConstraintLayout chosen by its subclass, which need
 * not be the root view, and declares zero observable fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {
   public static final int LOCAL_FIELD_COUNT;
   public final ConstraintLayout rootLayout;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   public ConstraintLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
   }
}
