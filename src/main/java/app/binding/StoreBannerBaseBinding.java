/*
 * Abstract data binding for a store banner: the banner's constraint layout, two logo images, a
 * title, a subtext and a voucher title. Subclasses supply the binding logic, and getIvStoreLogo2
 * returns secondaryLogo.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StoreBannerBaseBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final ConstraintLayout bannerLayout;
   public final ImageView logo;
   public final ImageView secondaryLogo;
   public final TextView subtext;
   public final TextView title;
   public final TextView voucherTitle;

   public StoreBannerBaseBinding(Object bindingComponent, View root, ConstraintLayout bannerLayout, ImageView logo, ImageView secondaryLogo, TextView subtext, TextView title, TextView voucherTitle) {
      // Local field count 0 means nothing in this layout is observed.
      super(bindingComponent, root, 0);
      this.bannerLayout = bannerLayout;
      this.logo = logo;
      this.secondaryLogo = secondaryLogo;
      this.subtext = subtext;
      this.title = title;
      this.voucherTitle = voucherTitle;
   }

   /** The second logo, by its view's id (the active-order banner's second order). */
   public final ImageView getIvStoreLogo2() {
      return secondaryLogo;
   }
}
