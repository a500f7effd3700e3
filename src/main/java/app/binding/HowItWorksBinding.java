/*
 * Binds the how-it-works dialog: mapBindings collects four slots, three of which go to
 * AbstractDialogBinding, and with no variables the binding step only resets a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class HowItWorksBinding extends AbstractDialogBinding  {
  // View ids and their index in the array the views are collected into.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.closeBtn, 1);
    sViewsWithIds.put(R.id.howDoesItWorkTitle, 2);
    sViewsWithIds.put(R.id.appIcon, 3);
  }
  
  public long dirtyFlags = -1;
  public HowItWorksBinding(View rootView) {
    // Four slots: closeBtn, howDoesItWorkTitle and appIcon at indices 1 to 3 from the table, and
    // slot 0 for the ConstraintLayout passed as rootLayout.
    this(rootView, mapBindings(null, rootView, 4, null, sViewsWithIds));
  }

  private HowItWorksBinding(View rootView, Object[] bindings) {
    super(null, rootView, (ImageView) bindings[1],
      (ConstraintLayout) bindings[0],
      (TextView) bindings[2]
      );
    this.rootLayout.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
    // executeBindings clears it.
    invalidateAll();
  }

  // Nothing is bound; only the pending flag is cleared.
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; returning false tells the caller the variable was not set.
        return false;
    }
}
