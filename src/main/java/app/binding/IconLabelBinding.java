/*
 * Declares a data binding with an icon and a label, created through inflate, which builds the
 * icon_label layout and passes its root to IconLabelBinding2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class IconLabelBinding extends ViewDataBinding {
  public static final  int layoutId = 0;
  public final ImageView iconImage;
  public final TextView labelText;

  /** Inflates the icon and label (layout icon_label) into [parent] (added to it when [attachToParent]). */
  public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the parent must be
    // non-null, since addView is then called on it.
    View view = inflater.inflate(R.layout.icon_label, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new IconLabelBinding2(view);
  }

  public IconLabelBinding(final Object _bindingComponent, final View _root,
      final ImageView iconImage, final TextView labelText) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
