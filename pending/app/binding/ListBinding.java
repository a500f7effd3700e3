/*
 * Abstract data binding that keeps four views of a list layout as final fields: a title, a label,
 * a linear layout and a recycler view. The constructor sets them once, for subclasses to supply.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
  public final TextView label;

  public final LinearLayout layout;

  public final RecyclerView recycler;

  public final TextView titleView;

  public ListBinding(Object _bindingComponent, View _root,  TextView titleView0,  RecyclerView recycler0,  LinearLayout layout0,   TextView label0) {
    super(DEFAULT_ZERO, _root, _bindingComponent);
    this.titleView = titleView0;
    this.recycler = recycler0;
    this.layout = layout0;
    this.label = label0;
  }

  /**
   * Zero, handed to the superclass constructor together with the root and the binding component.
   */
  public static final int DEFAULT_ZERO=
    0
  ;
}
