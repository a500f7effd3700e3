/*
 * Binds a layout that pairs a TabLayout indicator with a HeightWrappingViewPager. The constructor
 * calls M with the view, 3 and sViewsWithIds and passes slot 2 and then slot 1 to the base, in
 * that order. The LinearLayout root at slot 0 has its tag cleared, and K marks the binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.HeightWrappingViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ViewPagerTabsBinding extends BaseViewPagerTabsBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.viewpagerContainer, 1);
      sViewsWithIds.put(R.id.indicator, 2);
   }

   public ViewPagerTabsBinding(View view) {
      // 3 covers the root plus the two ids mapped to 1 and 2.
      this(view, M(view, 3, null, sViewsWithIds));
   }

   private ViewPagerTabsBinding(View view, Object[] bindings) {
      super(null, view, (TabLayout)bindings[2], (HeightWrappingViewPager)bindings[1]);
      ((LinearLayout)bindings[0]).setTag(null);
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
         // Reads mDirtyFlags under the same lock that F and K take.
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
