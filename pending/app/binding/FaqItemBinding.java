/*
 * Binds the FAQ item layout: its views are collected into a nine-slot array and handed to
 * ItemLayoutBinding, and since there are no variables to bind, the binding step only clears a
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class FaqItemBinding extends ItemLayoutBinding  {
  // View ids and their index in the array the views are collected into.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.questionLayout, 1);
    sViewsWithIds.put(R.id.faqQuestionTvMnu, 2);
    sViewsWithIds.put(R.id.faqArrowIv, 3);
    sViewsWithIds.put(R.id.answerLayout, 4);
    sViewsWithIds.put(R.id.faqAnswerTvMnu, 5);
    sViewsWithIds.put(R.id.linkLayout, 6);
    sViewsWithIds.put(R.id.faqLinkTvMnu, 7);
    sViewsWithIds.put(R.id.horizontalLine, 8);
  }

  public long dirtyFlags = -1;
  public FaqItemBinding(View rootView) {
    // Nine slots: the eight ids in the table fill indices 1 to 8, and index 0 is the slot cast to
    // the ConstraintLayout below.
    this(rootView, androidx.databinding.i_2.M(rootView, 9, null, sViewsWithIds));
  }

  private FaqItemBinding(View rootView, Object[] bindings) {
    // Arguments follow ItemLayoutBinding's constructor order, not slot order; for example slot 4
    // (answerLayout) comes first.
    super(null, rootView, (LinearLayout) bindings[4],
      (TextView) bindings[5],
      (ImageView) bindings[3],
      (ConstraintLayout) bindings[0],
      (TextView) bindings[7],
      (TextView) bindings[2],
      (View) bindings[8],
      (LinearLayout) bindings[6],
      (LinearLayout) bindings[1]
      );
    this.rootLayout.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so the view leads back to it.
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
      // Pending while any bit is set; K sets the flag to 1 and F clears it, both under this lock.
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
