/*
 * Inflates the order screen's layout and passes its views, plus the toolbar and the included
 * bottom sheet wrapped in their own bindings, to the superclass constructor, keeping three tooltip
 * and popup views in private fields behind its getters; every data-binding hook is a no-op.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

/**
 * The order screen's binding of activity_order.xml: the list under its toolbar, the tooltips over it and the
 * collect bottom sheet (order_redeem_bottom_sheet.xml, included). Nothing is observed.
 */
public final class RecyclerScreenBindingImpl extends RecyclerScreenBinding {
  /**
   * These are looked up with plain findViewById and stored unchecked, so a layout without one of
   * these ids makes its getter return null.
   */
  private final View copiedTooltip;
  private final View swipeTooltip;
  private final View orderViewPopup;

  private RecyclerScreenBindingImpl(View root) {
    // The superclass gets a null binding component and the root cast to CoordinatorLayout, so the
    // layout's root must be one; the toolbar and includedLayout children are bound through their
    // own binding classes before the superclass constructor runs.
    super(null, root, (TextView) root.findViewById(R.id.footerTitle), (ImageView) root.findViewById(R.id.footerIcon),
        OrderRedeemBottomSheetBinding.bind(root.findViewById(R.id.includedLayout)), (CoordinatorLayout) root,
        (LinearLayout) root.findViewById(R.id.header), (RecyclerView) root.findViewById(R.id.orderRecycler),
        ToolbarBinding.bind(root.findViewById(R.id.toolbar)), (LinearLayout) root.findViewById(R.id.footerLayout));
    copiedTooltip = root.findViewById(R.id.copiedTooltip);
    swipeTooltip = root.findViewById(R.id.swipeTooltip);
    orderViewPopup = root.findViewById(R.id.orderViewPopup);
    root.setTag(R.id.dataBinding, this);
  }

  public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
    return new RecyclerScreenBindingImpl(inflater.inflate(R.layout.activity_order, null, false));
  }

  @Override
  public View getCopiedTooltip() {
    return copiedTooltip;
  }

  @Override
  public View getSwipeTooltip() {
    return swipeTooltip;
  }

  @Override
  public View getOrderViewPopup() {
    return orderViewPopup;
  }

  @Override
  public void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
