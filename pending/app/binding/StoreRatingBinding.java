/*
 * Concrete binding for a store-rating card that maps eight view slots from the root and hands six
 * of them to CardComposeBinding. It binds no variables and observes no fields, so its dirty flags
 * only record whether a rebind is pending: invalidateAll sets one bit and requests a rebind, and
 * executeBindings clears the flags without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import com.app.tgtg.R;

public final class StoreRatingBinding extends CardComposeBinding {
  /**
   * Maps each view id to its slot index; the constructor casts slots 0, 2, 3, 4, 5 and 7 to the
   * superclass's views, with slot 0 being the root card.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so every bit reads dirty before the first pass; each method here reads or writes
   * it under synchronized(this).
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.closeBtn, 2);
    sViewsWithIds.put(R.id.storeLogo, 3);
    sViewsWithIds.put(R.id.storeName, 4);
    sViewsWithIds.put(R.id.collectedInfo, 5);
    sViewsWithIds.put(R.id.experienceText, 6);
    sViewsWithIds.put(R.id.stars, 7);
  }

  public StoreRatingBinding(View root0) {
    this(root0, M(root0, 8, null, sViewsWithIds));
  }

  private StoreRatingBinding(View root0, Object[] bindings) {
    super(null, root0, (CardView) bindings[0], (ImageView) bindings[2], (TextView) bindings[5], (ComposeView) bindings[7], (ImageView) bindings[3], (TextView) bindings[4]);
    this.cLayoutStoreRating.setTag(null);
    root0.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean N(int localFieldId, int fieldId,
      Object object) {
    // No field is observed, so every change is refused with false.
    return false;
  }

}
