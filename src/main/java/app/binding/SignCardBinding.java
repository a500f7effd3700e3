/*
 * Data binding for a card with a sign image, a title, a description and a footer text, none bound
 * to variables. Construction maps five slots with mapBindings, hands the three text views to
 * FooterTextBinding, tags the root with this binding and invalidates it. executeBindings just
 * clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SignCardBinding extends FooterTextBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      VIEW_IDS.put(R.id.sign, 1);
      VIEW_IDS.put(R.id.title, 2);
      VIEW_IDS.put(R.id.description, 3);
      VIEW_IDS.put(R.id.footer, 4);
   }

   public SignCardBinding(View view) {
      this(view, mapBindings(null, view, 5, null, VIEW_IDS));
   }

   private SignCardBinding(View view, Object[] bindings) {
      // The slots are reordered for the base constructor: description is slot 3, footer is slot 4
      // and title is slot 2.
      super(null, view, (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[2]);
      // Slot 1 must be an ImageView or the cast throws; the base class has no field for it.
      ImageView signView = (ImageView)bindings[1];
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
