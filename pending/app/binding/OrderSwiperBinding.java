package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.orderview.OrderSwiper;

import contract.RootBindingContract;

/**
 * View binding for the order swiper layout; only root, swiper and the two labels are kept.
 */
public final class OrderSwiperBinding implements RootBindingContract {
   public final ConstraintLayout root;
   public final OrderSwiper swiper;
   public final TextView wpSecondaryLabel;
   public final TextView wpMainLabel;

   /**
    * The inner layouts and button are accepted but not stored.
    */
   public OrderSwiperBinding(ConstraintLayout root, ConstraintLayout innerLayout, Button button, OrderSwiper swiper, ConstraintLayout labelLayout, TextView wpMainLabel, TextView wpSecondaryLabel) {
      this.root = root;
      this.swiper = swiper;
      this.wpMainLabel = wpMainLabel;
      this.wpSecondaryLabel = wpSecondaryLabel;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
