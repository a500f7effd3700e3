/*
 * Abstract data-binding base that holds one TextView passed in by a subclass and declares zero
 * observable fields, so it tracks no data changes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
   public static final int LOCAL_FIELD_COUNT;
   public final TextView textView;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   public SingleTextBinding(Object bindingComponent, View root, TextView textView) {
      super(0, root, bindingComponent);
      this.textView = textView;
   }
}
