/*
 * Abstract binding that keeps an icon, a text label and their ConstraintLayout container, each
 * taken from the matching constructor argument; the i_2 base receives 0, the root and the binding
 * component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;

public abstract class ImageTextBinding2 extends i_2 {
   public static final int defaultFlags;
   public final ConstraintLayout container;
   public final ImageView iconView;
   public final TextView labelText;

   static {
      defaultFlags = 0;
   }

   public ImageTextBinding2(Object bindingComponent, View root, ImageView iconView, TextView labelText, ConstraintLayout container) {
      super(0, root, bindingComponent);
      this.iconView = iconView;
      this.labelText = labelText;
      this.container = container;
   }
}
