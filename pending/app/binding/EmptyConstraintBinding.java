/*
 * Binds a layout that has only a ConstraintLayout root and no variables or id map: the constructor
 * clears the root's tag, stores this binding on the view under R.id.dataBinding and requests a
 * rebind. A rebind just resets dirtyFlags to zero, so hasPendingBindings turns false after the
 * first executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class EmptyConstraintBinding extends AbstractBaseBinding {
   public long dirtyFlags;

   public EmptyConstraintBinding(View view) {
      // Only bindings[0], cast to the root ConstraintLayout, is read from the result.
      this(view, M(view, 1, null, null));
   }

   // Receives the views mapped once from the layout.
   private EmptyConstraintBinding(View view, Object[] bindings) {
      super(view, null);
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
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
