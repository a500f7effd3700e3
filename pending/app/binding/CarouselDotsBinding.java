/*
 * Binds a layout holding a RecyclerView and a LinearLayout row. The public constructor calls M
 * with the view, 3 and sViewsWithIds and reads the returned array by index: slots 1 and 2 go to
 * the base, and the ConstraintLayout at slot 0 has its tag cleared. It then stores this binding on
 * the view and calls K, which marks the binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class CarouselDotsBinding extends BaseCarouselDotsBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.carouselList, 1);
      sViewsWithIds.put(R.id.layoutDots, 2);
   }

   public CarouselDotsBinding(View view) {
      this(view, M(view, 3, null, sViewsWithIds));
   }

   private CarouselDotsBinding(View view, Object[] bindings) {
      super(null, view, (RecyclerView)bindings[1], (LinearLayout)bindings[2]);
      ((ConstraintLayout)bindings[0]).setTag(null);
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
