/*
 * Binds a detail layout whose root is a CardView: the constructor casts the mapped views into the
 * base fields, stores this binding on the root and asks for a first rebind. No variables are
 * bound, so a rebind only clears dirtyFlags, and hasPendingBindings reports true from
 * invalidateAll until executeBindings runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

public final class DetailScreenBinding extends DetailBaseBinding {
   public long dirtyFlags;
   /**
    * Maps layout ids to binding slots; the constructor reads the same numbers, e.g. slot 1 as the
    * back button, slot 2 as the title and slot 4 as the description layout.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();

   static {
      viewIdMap.put(R.id.btnBack, 1);
      viewIdMap.put(R.id.toolbarTitle, 2);
      viewIdMap.put(R.id.scrollView, 3);
      viewIdMap.put(R.id.llDescription, 4);
   }

   public DetailScreenBinding(View view) {
      this(view, M(view, 5, null, viewIdMap));
   }

   // Receives the views mapped once from the layout.
   private DetailScreenBinding(View view, Object[] bindings) {
      super(null, view, (ImageButton) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[2]);
      BottomFadingScrollView scrollView = (BottomFadingScrollView) bindings[3];
      dirtyFlags = -1L;
      ((CardView) bindings[0]).setTag(null);
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         dirtyFlags = 0L;
      }

      return;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(dirtyFlags != 0L)
            return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 1L;
      }

      requestRebind();
   }

   @Override
   public final boolean N(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
