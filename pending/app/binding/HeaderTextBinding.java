package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings holding a single header text, with no observable fields.
 */
public abstract class HeaderTextBinding extends ViewDataBinding {
   public static final int LOCAL_FIELD_COUNT;
   public final TextView headerText;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   public HeaderTextBinding(Object bindingComponent, View root, TextView headerText) {
      // Zero observable fields, in line with LOCAL_FIELD_COUNT.
      super(0, root, bindingComponent);
      this.headerText = headerText;
   }
}
