/*
 * Abstract data-binding base for a detail screen that keeps the back button, description layout
 * and title view its subclass hands in, and declares no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
   /**
    * Zero, because the layout has no observable fields to track.
    */
   public static final int LOCAL_FIELD_COUNT;
   public final ImageButton backButton;
   public final LinearLayout descriptionLayout;
   public final TextView titleView;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   public DetailBaseBinding(Object bindingComponent, View root, ImageButton backButton, LinearLayout descriptionLayout, TextView titleView) {
      super(0, root, bindingComponent);
      this.backButton = backButton;
      this.descriptionLayout = descriptionLayout;
      this.titleView = titleView;
   }
}
