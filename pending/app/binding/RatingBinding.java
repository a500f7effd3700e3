/*
 * Binds the rating layout: seventeen slots are collected from the root, twelve of its text views
 * go to PriceLabelsBinding, and the binding step only clears a dirty flag because nothing is
 * bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class RatingBinding extends PriceLabelsBinding  {
  // View ids and their index in the array the views are collected into.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ratingQuestionTv, 1);
    sViewsWithIds.put(R.id.upperRowButtonLL, 2);
    sViewsWithIds.put(R.id.buttonRate0, 3);
    sViewsWithIds.put(R.id.buttonRate1, 4);
    sViewsWithIds.put(R.id.buttonRate2, 5);
    sViewsWithIds.put(R.id.buttonRate3, 6);
    sViewsWithIds.put(R.id.buttonRate4, 7);
    sViewsWithIds.put(R.id.buttonRate5, 8);
    sViewsWithIds.put(R.id.lowerRowButtonLL, 9);
    sViewsWithIds.put(R.id.buttonRate6, 10);
    sViewsWithIds.put(R.id.buttonRate7, 11);
    sViewsWithIds.put(R.id.buttonRate8, 12);
    sViewsWithIds.put(R.id.buttonRate9, 13);
    sViewsWithIds.put(R.id.buttonRate10, 14);
    sViewsWithIds.put(R.id.buttonHintLeftTv, 15);
    sViewsWithIds.put(R.id.buttonHintRightTv, 16);
  }

  public long dirtyFlags = -1;
  public RatingBinding(View rootView) {
    // Seventeen slots: the table's sixteen ids fill indices 1 to 16, and index 0 is the
    // ConstraintLayout whose tag is cleared below.
    this(rootView, androidx.databinding.i_2.M(rootView, 17, null, sViewsWithIds));
  }

  private RatingBinding(View rootView, Object[] bindings) {
    // Only the eleven rate buttons and the question text are passed on, in PriceLabelsBinding's
    // parameter order: buttonRate10 from slot 14 comes third, after buttonRate0 and buttonRate1,
    // and the row layouts (2, 9) and hint texts (15, 16) are not kept.
    super(null, rootView,
       (TextView) bindings[3],
       (TextView) bindings[4],
       (TextView) bindings[14],
       (TextView) bindings[5],
       (TextView) bindings[6],
       (TextView) bindings[7],
       (TextView) bindings[8],
       (TextView) bindings[10],
       (TextView) bindings[11],
       (TextView) bindings[12],
       (TextView) bindings[13],
       (TextView) bindings[1]
       );
    ((ConstraintLayout) bindings[0]).setTag(null);
    rootView.setTag(R.id.dataBinding, this);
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
    return false;
  }
}
