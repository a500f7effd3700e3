package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binding whose only extra collected view is the search view at index 1.
 */
public final class SearchFilterBinding extends RootLayoutBinding  {
  // View ids and their index in the array the views are collected into.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.searchView, 1);
  }

  public long dirtyFlags = -1;
  public SearchFilterBinding(View rootView) {
    // 2 slots: the root at 0 and searchView at 1. searchView is collected but not passed on.
    this(rootView, androidx.databinding.i_2.M(rootView, 2, null, sViewsWithIds));
  }

  private SearchFilterBinding(View rootView, Object[] bindings) {
    // Only the root ConstraintLayout reaches the base class.
    super(null, rootView, (ConstraintLayout) bindings[0]
      );
    // rootLayout comes from the base class, so this must follow super.
    this.rootLayout.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    // Runs after the root and tag are set.
    K();
  }

  // Nothing is bound; only the pending flag is cleared.
  @Override
  public final void F() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public final void K() {
    synchronized (this) {
        dirtyFlags = 0x1L;
    }
    P();
  }

  @Override
  public final boolean I() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean N(int localFieldId, int fieldId, Object object) {
    // No observed fields, so a change is never reported.
    return false;
  }
}
