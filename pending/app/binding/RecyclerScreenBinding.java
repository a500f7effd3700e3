package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding that holds the views of a recycler screen; subclasses supply the binding logic.
 */
public abstract class RecyclerScreenBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinator;

  public final OrderRedeemBottomSheetBinding includedLayout;

  public final ImageView iconView;

  public final LinearLayout header;

  public final ToolbarBinding footer;

  public final LinearLayout footerLayout;

  public final TextView titleView;

  public final RecyclerView recycler;

  public RecyclerScreenBinding(Object _bindingComponent, View _root,   TextView titleView0,
       ImageView iconView0,  OrderRedeemBottomSheetBinding includedLayout0,  CoordinatorLayout coordinator0,  LinearLayout header0,   RecyclerView recycler0, ToolbarBinding footer0,  LinearLayout footerLayout0) {
    // DEFAULT_ZERO is the count of observed fields, so this binding observes none.
    super(DEFAULT_ZERO, _root, _bindingComponent);
    this.titleView = titleView0;
    this.iconView = iconView0;
    this.includedLayout = includedLayout0;
    this.coordinator = coordinator0;
    this.header = header0;
    this.recycler = recycler0;
    this.footer = footer0;
    this.footerLayout = footerLayout0;
  }

  public static final int DEFAULT_ZERO=
    0
  ;
}
