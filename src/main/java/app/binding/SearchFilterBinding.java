/*
 * Binds the search filter layout: two slots are collected, only the root goes to
 * RootLayoutBinding, and with no variables the binding step just clears a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class SearchFilterBinding extends RootLayoutBinding  {
  // View ids and their index in the array the views are collected into.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.searchView, 1);
  }

  public long dirtyFlags = -1;
  public SearchFilterBinding(View rootView) {
    // Two slots: searchView at index 1 from the table and the ConstraintLayout at 0; only slot 0
    // is passed on.
    this(rootView, mapBindings(null, rootView, 2, null, sViewsWithIds));
  }

  private SearchFilterBinding(View rootView, Object[] bindings) {
    super(null, rootView, (ConstraintLayout) bindings[0]
      );
    this.rootLayout.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so the view leads back to it.
    rootView.setTag(R.id.dataBinding, this);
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
    // Returning false means a reported field change never marks this binding for a rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
