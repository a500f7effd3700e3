/*
 * Binds a frame layout that wraps one text view and tracks pending rebinds with a single
 * dirty-flag word. Construction maps the views, tags the root with this binding and calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings only clears the flag,
 * as no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ButtonFrameBinding extends TitleBindingBase {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Nonzero while a rebind is pending: -1 during construction, 1 after invalidateAll, and 0 once
    * executeBindings runs.
    */
   public long dirtyFlags;

   static {
      VIEW_IDS.put(R.ViewIds.button, 1);
   }

   public ButtonFrameBinding(View view) {
      this(view, ViewDataBinding.M(view, 2, null, VIEW_IDS));
   }

   private ButtonFrameBinding(View view, Object[] bindings) {
      super(null, view, (TextView)bindings[1]);
      this.dirtyFlags = -1L;
      ((FrameLayout)bindings[0]).setTag(null);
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

      this.requestRebind();
   }

   @Override
   public boolean N(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
