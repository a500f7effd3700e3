/*
 * Fills DonationBinding's fields by having ViewDataBinding.mapBindings walk the inflated view once
 * and place each view whose ID is in viewIdsByIndex at that slot of an array. The constructor
 * casts the slots to their types, registers itself on the root and marks itself dirty. Since the
 * layout declares no expressions, executeBindings only clears that dirty state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DonationBindingImpl extends DonationBinding {

  /**
   * Maps view IDs to slots 1 through 7; slot 0 is not listed and holds the root, which is why the
   * array is sized 8.
   */
  public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
  static {
    viewIdsByIndex.put(R.id.coverImage, 1);
    viewIdsByIndex.put(R.id.coverImageOverlay, 2);
    viewIdsByIndex.put(R.id.logos, 3);
    viewIdsByIndex.put(R.id.tgtgLogo, 4);
    viewIdsByIndex.put(R.id.heartLogo, 5);
    viewIdsByIndex.put(R.id.donationTitle, 6);
    viewIdsByIndex.put(R.id.donationBtn, 7);
  }
  /**
   * Non-zero means a rebind is pending; the constructor's invalidateAll sets it to 1, and
   * executeBindings sets it back to 0.
   */
  public long dirtyFlags = -1L;

  public DonationBindingImpl(final View view) {
    this(view, mapBindings(null, view, 8, null, viewIdsByIndex));
  }

  private DonationBindingImpl(final View view, final Object[] bindings) {
    super(null, view, (Button) bindings[7], (ConstraintLayout) bindings[0], (TextView) bindings[6]);
    // Mapped views without a field are still type-checked
    ImageView coverImage = (ImageView) bindings[1];
    LinearLayout coverImageOverlay = (LinearLayout) bindings[2];
    ImageView heartLogo = (ImageView) bindings[5];
    ConstraintLayout logos = (ConstraintLayout) bindings[3];
    ImageView brandLogo = (ImageView) bindings[4];
    this.rootLayout.setTag(null);
    // Storing this under R.id.dataBinding lets the binding be recovered later from its root view.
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
    synchronized(this) {
        dirtyFlags = 0L;
    }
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
