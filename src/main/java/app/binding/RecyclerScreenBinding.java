package app.binding;

import android.view.LayoutInflater;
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
    super(_bindingComponent, _root, DEFAULT_ZERO);
    this.titleView = titleView0;
    this.iconView = iconView0;
    this.includedLayout = includedLayout0;
    this.coordinator = coordinator0;
    this.header = header0;
    this.recycler = recycler0;
    this.footer = footer0;
    this.footerLayout = footerLayout0;
  }

  /** Inflates the order screen's layout (activity_order.xml) with its binding. */
  public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
    return RecyclerScreenBindingImpl.inflate(inflater);
  }

  /** The screen's list (recycler), root (coordinator) and bottom sheet (includedLayout), as the order screen names them. */
  public RecyclerView getOrderRecycler() {
    return recycler;
  }

  public CoordinatorLayout getOrderRoot() {
    return coordinator;
  }

  public OrderRedeemBottomSheetBinding getOrderRedeemer() {
    return includedLayout;
  }

  public OrderRedeemBottomSheetBinding getDetailsSheet() {
    return includedLayout;
  }

  /** The tooltips over the list: "copied" after the order id is copied, the swipe hint, and the first-visit popup. */
  public abstract View getCopiedTooltip();

  public abstract View getSwipeTooltip();

  public abstract View getOrderViewPopup();

  public static final int DEFAULT_ZERO=
    0
  ;
}
