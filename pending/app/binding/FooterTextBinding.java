package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base for layouts with title, description and footer text; holds no bound variables.
 */
public abstract class FooterTextBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final TextView description;
   public final TextView footer;
   public final TextView title;

   public FooterTextBinding(Object bindingComponent, View root, TextView description, TextView footer, TextView title) {
      // Zero local observable fields.
      super(0, root, bindingComponent);
      this.description = description;
      this.footer = footer;
      this.title = title;
   }
}
