/*
 * Data binding for a row with a title, a description and a progress bar, none of them bound to
 * variables. Construction maps four slots with mapBindings, passes the views to the base class,
 * tags the root with this binding and invalidates it. executeBindings only clears the dirty flag,
 * and all field changes and variables are refused.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ProgressItemBinding extends ProgressTextBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      VIEW_IDS.put(R.id.tvTitle, 1);
      VIEW_IDS.put(R.id.tvDescription, 2);
      VIEW_IDS.put(R.id.pbXRatio, 3);
   }

   public ProgressItemBinding(View view) {
      // The mapping uses four slots: 0 is the root, 1 the title, 2 the description and 3 the
      // progress bar, as set in VIEW_IDS.
      this(view, mapBindings(null, view, 4, null, VIEW_IDS));
   }

   private ProgressItemBinding(View view, Object[] bindings) {
      super(null, view, (ProgressBar)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
      view.setTag(R.id.dataBinding, this);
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
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
