/*
 * Abstract binding that keeps one button and one text label of an inflated layout, handing the
 * binding component and root to the i_2 base with a leading 0.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.i_2;

public abstract class ButtonLabelBinding extends i_2 {
   public static final int defaultFlags;
   public final Button actionButton;
   public final TextView labelText;

   static {
      defaultFlags = 0;
   }

   public ButtonLabelBinding(Object bindingComponent, View root, Button actionButton, TextView labelText) {
      super(0, root, bindingComponent);
      this.actionButton = actionButton;
      this.labelText = labelText;
   }
}
