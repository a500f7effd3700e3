/*
 * Declares the data binding for a manufacturer list screen, exposing the root, title, a
 * swipe-to-refresh wrapper, the RecyclerView of entries and an error view as typed fields.
 * ManufacturerListBindingImpl supplies these views from an already inflated tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;

public abstract class ManufacturerListBinding extends ViewDataBinding {
  public static final  int layoutId = 0;
  public final GenericErrorView errorView;
  public final LinearLayout manufacturerPanel;
  public final RecyclerView manufacturerList;
  public final ConstraintLayout rootLayout;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView titleText;

  public ManufacturerListBinding(final Object _bindingComponent,
      final View _root, final GenericErrorView errorView,
      final LinearLayout manufacturerPanel,
      final RecyclerView manufacturerList, final ConstraintLayout rootLayout,
      final SwipeRefreshLayout refreshLayout, final TextView titleText) {
    // Zero observable fields, so no property changes are watched.
    super(_bindingComponent, _root, 0);
    this.errorView = errorView;
    this.manufacturerPanel = manufacturerPanel;
    this.manufacturerList = manufacturerList;
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }
}
