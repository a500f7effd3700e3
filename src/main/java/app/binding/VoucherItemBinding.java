/*
 * Data binding for a voucher item layout with no variables. mapBindings collects the root and
 * eight id-mapped views into a nine-slot array. The private constructor passes slots 1 to 8 to
 * VoucherItemBindingBase in the base's parameter order, not in map order. invalidateAll requests a
 * rebind, and executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class VoucherItemBinding extends VoucherItemBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
      viewIdMap.put(R.id.voucherItem, 1);
      viewIdMap.put(R.id.freeMagicBagTitle, 2);
      viewIdMap.put(R.id.btnSendToFriend, 3);
      viewIdMap.put(R.id.tvShareBy, 4);
      viewIdMap.put(R.id.tvCodeValue, 5);
      viewIdMap.put(R.id.icClaimed, 6);
      viewIdMap.put(R.id.tvClaimed, 7);
      viewIdMap.put(R.id.tvClaimedCodeValue, 8);
  }

  public long dirtyFlags = -1;

  public VoucherItemBinding(View id) {
    this(id, mapBindings(null, id, 9, null, viewIdMap));
  }

  private VoucherItemBinding(View id, Object[] bindings) {
    // Slot 2, freeMagicBagTitle, goes to the base's claimedCodeValue parameter, and slot 7,
    // tvClaimed, goes to claimedView. The other slots land in fields named after their ids.
    super(
      null,
      id,
      (Button) bindings[3],
      (TextView) bindings[2],
      (ImageView) bindings[6],
      (TextView) bindings[7],
      (TextView) bindings[8],
      (TextView) bindings[5],
      (TextView) bindings[4],
      (ConstraintLayout) bindings[1]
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
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
