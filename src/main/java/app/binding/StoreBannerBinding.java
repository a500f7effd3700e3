/*
 * Data binding for the store banner with its two logos, title, subtext, voucher title and a next
 * arrow, none bound to variables. Construction maps seven slots with mapBindings, passes six of
 * them to the base class, tags the root with this binding and invalidates it. executeBindings only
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

public final class StoreBannerBinding extends StoreBannerBaseBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      VIEW_IDS.put(R.id.ivStoreLogo2, 1);
      VIEW_IDS.put(R.id.ivStoreLogo, 2);
      VIEW_IDS.put(R.id.tvBannerTitle, 3);
      VIEW_IDS.put(R.id.tvBannerSubtext, 4);
      VIEW_IDS.put(R.id.voucherTitle, 5);
      VIEW_IDS.put(R.id.ivBannerNext, 6);
   }

   public StoreBannerBinding(View view) {
      this(view, mapBindings(null, view, 7, null, VIEW_IDS));
   }

   private StoreBannerBinding(View view, Object[] bindings) {
      // Slot mapping: 0, the root layout, becomes bannerLayout; 2 (ivStoreLogo) is logo and 1
      // (ivStoreLogo2) is secondaryLogo; 4 is the subtext, 3 the title and 5 the voucher title.
      super(null, view, (ConstraintLayout)bindings[0], (ImageView)bindings[2], (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[5]);
      ImageView nextArrowView = (ImageView)bindings[6];
      this.dirtyFlags = -1L;
      // bannerLayout is slot 0, the root, so this clears the root's tag before the binding itself
      // is stored on it.
      this.bannerLayout.setTag(null);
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
   public boolean setVariable(int variableId, Object value) {
      return false;
   }
}
