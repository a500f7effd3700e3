package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class DistanceChooserBinding extends SingleViewBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.distanceChooser, 1);
    viewIdMap.put(R.id.tvDistance, 2);
  }

  /**
   * Starts nonzero, and the K call in the constructor sets it to 1 before anything else reads it.
   */
  public long dirtyFlags = -1;

  public DistanceChooserBinding(View id) {
    this(id, androidx.databinding.i_2.M(id, 3, null, viewIdMap));
  }

  private DistanceChooserBinding(View id, Object[] bindings) {
    super(null, id, (ConstraintLayout) bindings[0], 0);

    ((ConstraintLayout) containerLayout).setTag(null);
    id.setTag(R.id.dataBinding, this);
    K();
  }

  @Override
  public final void F() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean I() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void K() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    P();
  }

  @Override
  public final boolean N(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
