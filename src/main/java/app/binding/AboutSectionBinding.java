/*
 * Binds an about section with two images, a header and a body. The id map gives each view a slot
 * in the array mapBindings returns, and the constructor casts those slots and hands the inner
 * aboutLayout to the base class as its ConstraintLayout. With no variables or observed fields,
 * setVariable and onFieldChange always return false and a rebind only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class AboutSectionBinding extends ConstraintLayoutBinding {
   public long dirtyFlags;
   public static final SparseIntArray viewIdMap = new SparseIntArray();

   static {
      viewIdMap.put(R.id.aboutLayout, 1);
      viewIdMap.put(R.id.ivAboutLeft, 2);
      viewIdMap.put(R.id.ivAboutRight, 3);
      viewIdMap.put(R.id.aboutTvHeader, 4);
      viewIdMap.put(R.id.aboutTvBody, 5);
   }

   public AboutSectionBinding(View view) {
      // Six slots: slot 0 is the root and slots 1 to 5 come from viewIdMap, e.g. aboutTvBody lands
      // at index 5.
      this(view, mapBindings(null, view, 6, null, viewIdMap));
   }

   // Receives the views mapped once from the layout.
   private AboutSectionBinding(View view, Object[] bindings) {
      // The base class's rootLayout is therefore aboutLayout from slot 1, not the root view in
      // slot 0.
      super(null, view, (ConstraintLayout) bindings[1]);
      TextView body = (TextView) bindings[5];
      TextView header = (TextView) bindings[4];
      ImageView leftImage = (ImageView) bindings[2];
      ImageView rightImage = (ImageView) bindings[3];
      dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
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
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
