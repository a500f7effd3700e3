/*
 * Abstract data binding for a vertical container that holds three nested section bindings plus a
 * footer binding, each reached through its own binding object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SectionsBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final LinearLayout container;
   public final ToolbarBinding footer;
   public final OrderListItemBinding firstSection;
   public final OrderDetailsContentBinding secondSection;
   public final ViewPagerBaseBinding thirdSection;

   public SectionsBinding(Object bindingComponent, View root, OrderListItemBinding firstSection, OrderDetailsContentBinding secondSection, ViewPagerBaseBinding thirdSection, LinearLayout container, ToolbarBinding footer) {
      // Local field count 3 reserves three local field slots for subclasses to observe.
      super(bindingComponent, root, 3);
      this.firstSection = firstSection;
      this.secondSection = secondSection;
      this.thirdSection = thirdSection;
      this.container = container;
      this.footer = footer;
   }
}
