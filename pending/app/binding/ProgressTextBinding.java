package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with title, description and a progress bar; no bound variables.
 */
public abstract class ProgressTextBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final TextView description;
   public final ProgressBar progressBar;
   public final TextView title;

   public ProgressTextBinding(Object bindingComponent, View root, ProgressBar progressBar, TextView description, TextView title) {
      // Zero local observable fields.
      super(0, root, bindingComponent);
      this.progressBar = progressBar;
      this.description = description;
      this.title = title;
   }
}
