/*
 * Abstract binding that keeps the title, subtitle, content layout and icon views a subclass hands
 * in, and passes the root view and binding component on to the parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractDetailBinding extends androidx.databinding.i_2 {
  public static final int defaultId = 0;

  

  public final ImageView iconView;
  public final TextView subtitleView;
  public final TextView titleView;
  public final LinearLayout contentLayout;
  

  public AbstractDetailBinding(Object bindingComponent, View root, TextView titleView,
      TextView subtitleView, LinearLayout contentLayout, ImageView iconView) {
    
    // The zero goes to the parent constructor first, ahead of the root view and the binding
    // component.
    super(0, root, bindingComponent);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
  }
}
