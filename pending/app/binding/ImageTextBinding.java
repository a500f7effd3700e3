package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for an icon with title and subtitle separated by a divider; no bound variables.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final View divider;
   public final ImageView icon;
   public final TextView subtitle;
   public final TextView title;

   /**
    * Title comes before subtitle, unlike field order.
    */
   public ImageTextBinding(Object bindingComponent, View root, View divider, ImageView icon, TextView title, TextView subtitle) {
      super(0, root, bindingComponent);
      this.divider = divider;
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
   }
}
