/*
 * Binds a layout holding one DiscoverLocationView in a ConstraintLayout root. The constructor
 * hands both to the base class, clears the root's tag, stores this binding on the view and
 * requests a rebind. There are no variables or observed fields, so a rebind only zeroes
 * dirtyFlags, after which hasPendingBindings reports false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.DiscoverLocationView;

public final class LocationViewBinding extends AbstractDiscoverBinding {
   public long dirtyFlags;

   public LocationViewBinding(View view) {
      // Two slots: the root at 0 and locationView at 1, the only id in viewIdMap.
      this(view, mapBindings(null, view, 2, null, viewIdMap));
   }

   // Receives the views mapped once from the layout.
   private LocationViewBinding(View view, Object[] bindings) {
      super(null, view, (ConstraintLayout) bindings[0], (DiscoverLocationView) bindings[1]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   public static final SparseIntArray viewIdMap = new SparseIntArray();

   static {
      viewIdMap.put(R.id.locationView, 1);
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
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false for every change, since the layout observes no fields.
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
