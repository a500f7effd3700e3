/*
 * Binds the tooltip layout. The public constructor calls M with the view, 6 and sViewsWithIds,
 * then reads the array by index, with slot 0 as the root. The close icon (slot 5) and the
 * background layout (slot 1) go to the base along with the root. The constructor ends by storing
 * this binding on the view and calling K, which sets the dirty flag to 1 and then calls P.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class MnuTooltipBinding extends BaseMnuTooltipBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.mnuTooltipBackgroundLayout, 1);
      sViewsWithIds.put(R.id.tvMnuTooltipIcon, 2);
      sViewsWithIds.put(R.id.tvMnuTooltipTitle, 3);
      sViewsWithIds.put(R.id.tvMnuTooltipBody, 4);
      sViewsWithIds.put(R.id.ivCloseIcon, 5);
   }

   public MnuTooltipBinding(View view) {
      this(view, M(view, 6, null, sViewsWithIds));
   }

   private MnuTooltipBinding(View view, Object[] bindings) {
      super(null, view, (ImageView)bindings[5], (ConstraintLayout)bindings[1], (ConstraintLayout)bindings[0]);
      // The remaining views are only type-checked, not kept.
      TextView tvMnuTooltipBody = (TextView)bindings[4];
      ImageView tvMnuTooltipIcon = (ImageView)bindings[2];
      TextView tvMnuTooltipTitle = (TextView)bindings[3];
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
      // Returns true from construction on, since K leaves the flags at 1, and stays true until F
      // clears them.
      synchronized(this) {
         boolean pending;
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
