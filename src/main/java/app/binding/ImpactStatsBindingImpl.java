/*
 * Fills ImpactStatsBinding from one mapBindings pass over the inflated card: each ID in
 * viewIdsByIndex names the slot its view lands in, slot 0 is the root card, and the private
 * constructor casts slots into the eleven fields. The row containers, separators and caption
 * labels are cast but kept only in locals. With no binding expressions, dirtyFlags only tracks
 * whether executeBindings has run since the last invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ImpactStatsBindingImpl extends ImpactStatsBinding {

  /**
   * Slots 1 to 20 are listed here and slot 0 is the root, which gives the 21 the constructor
   * passes to mapBindings.
   */
  public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
  static {
    viewIdsByIndex.put(R.id.tvMonth, 1);
    viewIdsByIndex.put(R.id.ivArrowBack, 2);
    viewIdsByIndex.put(R.id.ivArrowNext, 3);
    viewIdsByIndex.put(R.id.monthSeparator, 4);
    viewIdsByIndex.put(R.id.llMagicBag, 5);
    viewIdsByIndex.put(R.id.ivMagicBags, 6);
    viewIdsByIndex.put(R.id.tvMagicBagsSaved, 7);
    viewIdsByIndex.put(R.id.tvMagicBagsSavedValue, 8);
    viewIdsByIndex.put(R.id.llOriginalValue, 9);
    viewIdsByIndex.put(R.id.ivOriginalValue, 10);
    viewIdsByIndex.put(R.id.tvOriginalValue, 11);
    viewIdsByIndex.put(R.id.tvOriginalValueAmount, 12);
    viewIdsByIndex.put(R.id.llPaidValue, 13);
    viewIdsByIndex.put(R.id.ivPaidValue, 14);
    viewIdsByIndex.put(R.id.tvPaidValue, 15);
    viewIdsByIndex.put(R.id.tvPaidValueAmount, 16);
    viewIdsByIndex.put(R.id.moneySavedSeparator, 17);
    viewIdsByIndex.put(R.id.llMoneySaved, 18);
    viewIdsByIndex.put(R.id.tvMoneySaved, 19);
    viewIdsByIndex.put(R.id.tvMoneySavedAmount, 20);
  }
  public long dirtyFlags = -1L;

  public ImpactStatsBindingImpl(final View view) {
    this(view, mapBindings(null, view, 21, null, viewIdsByIndex));
  }

  private ImpactStatsBindingImpl(final View view, final Object[] bindings) {
    // Each argument's slot must match the ID table; for example moneySavedAmount takes slot 20
    // (tvMoneySavedAmount), while slot 19 is only its caption label.
    super(null, view, (CardView) bindings[0], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[10], (ImageView) bindings[14], (TextView) bindings[8], (TextView) bindings[20], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[16]);
    // Mapped views without a field are still type-checked
    LinearLayout magicBagRow = (LinearLayout) bindings[5];
    LinearLayout moneySavedRow = (LinearLayout) bindings[18];
    LinearLayout originalValueRow = (LinearLayout) bindings[9];
    LinearLayout paidValueRow = (LinearLayout) bindings[13];
    View moneySavedSeparator = (View) bindings[17];
    View monthSeparator = (View) bindings[4];
    TextView magicBagsSavedLabel = (TextView) bindings[7];
    TextView moneySavedLabel = (TextView) bindings[19];
    TextView originalValueLabel = (TextView) bindings[11];
    TextView paidValueLabel = (TextView) bindings[15];
    // Clears the root's tag once mapping is done; the binding itself is then stored under
    // R.id.dataBinding.
    this.statsCard.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    // requestRebind schedules a later executeBindings, which clears the flag set just above.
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
