/*
 * Binds the popup dialog layout. The constructor calls M with the view, 11 and sViewsWithIds and
 * hands only the root ConstraintLayout at slot 0 to the base. Slots 1 to 10 follow the numbers
 * that sViewsWithIds assigns. It then clears the root's tag, stores this binding on the view under
 * R.id.dataBinding and calls K, so a new binding starts with mDirtyFlags at 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

public final class PopupDialogBinding extends BasePopupDialogBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Initialised to -1, with all 64 bits set; the K call in the constructor then makes it 1, and F
    * makes it 0.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.clMnuPopupBackground, 1);
      sViewsWithIds.put(R.id.svPopupBox, 2);
      sViewsWithIds.put(R.id.tvPopupTitle, 3);
      sViewsWithIds.put(R.id.ivCloseIcon, 4);
      sViewsWithIds.put(R.id.ivTopIcon, 5);
      sViewsWithIds.put(R.id.tvTopText, 6);
      sViewsWithIds.put(R.id.ivCenterIcon, 7);
      sViewsWithIds.put(R.id.tvCenterText, 8);
      sViewsWithIds.put(R.id.ivBottomIcon, 9);
      sViewsWithIds.put(R.id.tvBottomText, 10);
   }

   public PopupDialogBinding(View view) {
      // 11 covers the root plus the ten ids put into sViewsWithIds.
      this(view, M(view, 11, null, sViewsWithIds));
   }

   private PopupDialogBinding(View view, Object[] bindings) {
      super(null, view, (ConstraintLayout)bindings[0]);
      // The remaining views are only type-checked, not kept.
      ConstraintLayout mnuPopupBackground = (ConstraintLayout)bindings[1];
      ImageView ivBottomIcon = (ImageView)bindings[9];
      ImageView ivCenterIcon = (ImageView)bindings[7];
      ImageView ivCloseIcon = (ImageView)bindings[4];
      ImageView ivTopIcon = (ImageView)bindings[5];
      BottomFadingScrollView popupBox = (BottomFadingScrollView)bindings[2];
      TextView tvBottomText = (TextView)bindings[10];
      TextView tvCenterText = (TextView)bindings[8];
      TextView tvPopupTitle = (TextView)bindings[3];
      TextView tvTopText = (TextView)bindings[6];
      this.mboundView0.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.K();
   }

   @Override
   public final void F() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean I() {
      synchronized(this) {
         boolean pending;
         // Any non-zero bit counts as pending.
         if (this.mDirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

   @Override
   public final void K() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.P();
   }

   @Override
   public final boolean N(int index, int id, Object value) {
      return false;
   }
}
