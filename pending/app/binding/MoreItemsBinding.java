/*
 * Binds a constraint layout holding a single text view and records pending rebinds in one
 * dirty-flag word. The private constructor maps two slots, the root and the text view, tags the
 * root with this binding and invalidates it so that a first rebind is requested. executeBindings
 * just clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class MoreItemsBinding extends SimpleLayoutBindingBase {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      VIEW_IDS.put(R.ViewIds.moreItemsTv, 1);
   }

   public MoreItemsBinding(View view) {
      this(view, ViewDataBinding.M(view, 2, null, VIEW_IDS));
   }

   private MoreItemsBinding(View view, Object[] bindings) {
      super(null, view);
      // Slot 1 must hold a TextView, or the cast throws ClassCastException.
      TextView moreItemsView = (TextView)bindings[1];
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
      view.setTag(R.ViewIds.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // The rebind is requested only after the flag is set, so hasPendingBindings already reports
      // true by the time the rebind is scheduled.
      this.requestRebind();
   }

   @Override
   public boolean N(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
