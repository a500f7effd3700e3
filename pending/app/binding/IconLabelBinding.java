package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for a layout with one icon and one label.
 */
public abstract class IconLabelBinding extends ViewDataBinding {
  public static final  int layoutId = 0;
  public final ImageView iconImage;
  public final TextView labelText;

  public IconLabelBinding(final Object _bindingComponent, final View _root,
      final ImageView iconImage, final TextView labelText) {
    // Zero observable local fields.
    super(0, _root, _bindingComponent);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
