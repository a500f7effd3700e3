/*
 * Data binding for the not-live-here layout with its follow card; it binds no variables. The
 * public constructor has the library's mapBindings collect the root and nine id-mapped views into
 * a ten-slot array. The private constructor passes slots 2 to 9 to InstagramFollowBindingBase,
 * reading each slot by the number viewIdMap gives its id. invalidateAll marks the binding dirty
 * and requests a rebind, and executeBindings then only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class InstagramFollowBinding extends InstagramFollowBindingBase {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.content, 1);
    viewIdMap.put(R.id.title, 2);
    viewIdMap.put(R.id.description, 3);
    viewIdMap.put(R.id.btnChangeLocation, 4);
    viewIdMap.put(R.id.instaLine, 5);
    viewIdMap.put(R.id.instaIcon, 6);
    viewIdMap.put(R.id.instaTitle, 7);
    viewIdMap.put(R.id.instaDescription, 8);
    viewIdMap.put(R.id.btnFollowOnInsta, 9);
  }

  /**
   * Guarded by the binding's own monitor; any nonzero value means pending work, so the initial -1
   * already counts as dirty.
   */
  public long dirtyFlags = -1;

  public InstagramFollowBinding(View id) {
    this(id, mapBindings(null, id, 10, null, viewIdMap));
  }

  private InstagramFollowBinding(View id, Object[] bindings) {
    super(
            null,
            id,
            (Button) bindings[4],
            (Button) bindings[9],
            (TextView) bindings[3],
            (TextView) bindings[8],
            (ImageView) bindings[6],
            (View) bindings[5],
            (TextView) bindings[7],
            (TextView) bindings[2]
    );

    ((ConstraintLayout) bindings[0]).setTag(null);
    id.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) return true;
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // requestRebind is the library's way of scheduling executeBindings, which here only resets
    // dirtyFlags because setVariable accepts no variable.
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
