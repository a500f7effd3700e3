/*
 * Binds a province row. The constructor passes the abbreviation and name TextViews, the text
 * LinearLayout and the selection indicator to the base class, stores this binding on the root and
 * asks for a first rebind. No variables are bound, so executeBindings only clears dirtyFlags, the
 * flag hasPendingBindings checks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

public final class ProvinceItemBinding extends AbstractDetailBinding {
   public long dirtyFlags;

   public ProvinceItemBinding(View view) {
      // viewIdMap is declared further down, but static initialization runs before any constructor,
      // so it is already filled when read here.
      this(view, M(view, 6, null, viewIdMap));
   }

   // Receives the views mapped once from the layout.
   private ProvinceItemBinding(View view, Object[] bindings) {
      // The argument order follows the base constructor, not slot order: slot 3, the abbreviation,
      // comes before slot 2, the name.
      super(null, view, (TextView) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[1], (ImageView) bindings[4]);
      View horizontalLine = (View) bindings[5];
      this.dirtyFlags = -1L;
      ((LinearLayout) bindings[0]).setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   public static final SparseIntArray viewIdMap = new SparseIntArray();

   static {
      SparseIntArray map = viewIdMap;
      map.put(R.id.provinceTextLL, 1);
      map.put(R.id.provinceNameTv, 2);
      map.put(R.id.provinceAbbreviationTv, 3);
      map.put(R.id.selectedIndicatorIv, 4);
      map.put(R.id.horizontalLine, 5);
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
