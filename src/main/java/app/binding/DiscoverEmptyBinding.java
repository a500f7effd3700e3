/*
 * Binds an empty-state layout with two guidelines, a header, a description, an animation and a
 * button. The constructor maps seven slots, passes the animation, root and button to the base
 * class, stores this binding on the root and requests a rebind. Nothing is bound, so a rebind just
 * clears dirtyFlags, and setVariable and onFieldChange always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class DiscoverEmptyBinding extends AbstractAnimatedButtonBinding {
   public long dirtyFlags;

   public DiscoverEmptyBinding(View view) {
      // Seven slots: 0 for the root and 1 to 6 from viewIdMap, so gotoDiscoverBtn is read from
      // slot 6 and emptyCardAnimation from slot 5.
      this(view, mapBindings(null, view, 7, null, viewIdMap));
   }

   // Receives the views mapped once from the layout.
   private DiscoverEmptyBinding(View view, Object[] bindings) {
      super(null, view, (LottieAnimationView) bindings[5], (ConstraintLayout) bindings[0], (Button) bindings[6]);
      TextView description = (TextView) bindings[4];
      Guideline leftGuideline = (Guideline) bindings[1];
      Guideline rightGuideline = (Guideline) bindings[2];
      TextView header = (TextView) bindings[3];
      this.dirtyFlags = -1L;
      // Clears the root's plain tag through the base class's container field; the keyed
      // R.id.dataBinding tag set next is stored separately and does not overwrite it.
      this.container.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   public static final SparseIntArray viewIdMap = new SparseIntArray();

   static {
      SparseIntArray map = viewIdMap;
      map.put(R.id.gLeft, 1);
      map.put(R.id.gRight, 2);
      map.put(R.id.header, 3);
      map.put(R.id.description, 4);
      map.put(R.id.emptyCardAnimation, 5);
      map.put(R.id.gotoDiscoverBtn, 6);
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
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
