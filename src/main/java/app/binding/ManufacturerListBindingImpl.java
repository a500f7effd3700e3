/*
 * Maps an inflated manufacturer list layout onto ManufacturerListBinding with one mapBindings
 * pass, in which viewIdsByIndex gives each ID a slot and slot 0 is the root. The constructor casts
 * the slots into the fields, registers the binding on the root and marks it dirty; with no
 * expressions, executeBindings only clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

public final class ManufacturerListBindingImpl extends ManufacturerListBinding {

  /**
   * Six IDs at slots 1 to 6 plus the root at 0 make the 7 passed to mapBindings.
   */
  public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
  static {
    viewIdsByIndex.put(R.id.manuView, 1);
    viewIdsByIndex.put(R.id.tvTitle, 2);
    viewIdsByIndex.put(R.id.swipeRefreshLayout, 3);
    viewIdsByIndex.put(R.id.translucentBackground, 4);
    viewIdsByIndex.put(R.id.manufacturerRv, 5);
    viewIdsByIndex.put(R.id.errorView, 6);
  }
  public long dirtyFlags = -1L;

  public ManufacturerListBindingImpl(final View view) {
    this(view, mapBindings(null, view, 7, null, viewIdsByIndex));
  }

  private ManufacturerListBindingImpl(final View view, final Object[] bindings) {
    // Argument order follows the superclass constructor, not slot order: errorView comes first
    // from slot 6, and rootLayout takes slot 0.
    super(null, view, (GenericErrorView) bindings[6], (LinearLayout) bindings[1], (RecyclerView) bindings[5], (ConstraintLayout) bindings[0], (SwipeRefreshLayout) bindings[3], (TextView) bindings[2]);
    // Mapped view without a field is still type-checked
    FrameLayout translucentBackground = (FrameLayout) bindings[4];
    this.rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final void executeBindings() {
    // There is nothing to apply; clearing the flags is what makes hasPendingBindings return false.
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
