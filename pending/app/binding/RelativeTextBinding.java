package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.i_2;

/**
 * Base binding for a title and detail text inside a relative layout.
 */
public abstract class RelativeTextBinding extends i_2 {
   public static final int defaultFlags;
   public final RelativeLayout container;
   public final TextView detailText;
   /**
    * Not final and not set by the constructor, so it stays null until assigned.
    */
   public String label;
   public final TextView titleText;

   static {
      defaultFlags = 0;
   }

   public RelativeTextBinding(Object bindingComponent, View root, RelativeLayout container, TextView titleText, TextView detailText) {
      super(0, root, bindingComponent);
      this.container = container;
      this.titleText = titleText;
      this.detailText = detailText;
   }
}
