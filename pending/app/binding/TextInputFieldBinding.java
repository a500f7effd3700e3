/*
 * Binds a vertical text-input block with no bound variables: a label, a Material text-input layout
 * with its edit text, and a helper text view. Construction maps five slots through VIEW_IDS, hands
 * four of them to the base class, tags the root with this binding and invalidates it.
 * executeBindings only clears the dirty flag, so the views keep whatever the layout set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class TextInputFieldBinding extends TextInputBindingBase {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Nonzero while a rebind is pending. invalidateAll sets it to 1 and executeBindings clears it.
    */
   public long dirtyFlags;

   static {
      VIEW_IDS.put(R.ViewIds.etLabelTv, 1);
      VIEW_IDS.put(R.ViewIds.etTextInputLayout, 2);
      VIEW_IDS.put(R.ViewIds.etTextInputEditText, 3);
      VIEW_IDS.put(R.ViewIds.helperTv, 4);
   }

   public TextInputFieldBinding(View view) {
      // The mapping uses five slots: slot 0 is the root LinearLayout, and slots 1 to 4 are the
      // four ids listed in VIEW_IDS.
      this(view, ViewDataBinding.M(view, 5, null, VIEW_IDS));
   }

   private TextInputFieldBinding(View view, Object[] bindings) {
      // Slot order differs from constructor order: helper 4 (the error view), edit text 3, layout 2, label 1.
      super(null, view, (TextView)bindings[4], (TextInputEditText)bindings[3], (NoChangingBackgroundTextInputLayout)bindings[2], (TextView)bindings[1]);
      this.dirtyFlags = -1L;
      ((LinearLayout)bindings[0]).setTag(null);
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
