/*
 * Plain view binding for the order swiper row: it keeps the root constraint layout, the
 * OrderSwiper slider, and the slider's main and secondary labels. bind looks up each view by id
 * under the given root and passes them to the constructor. getSlideCollect and getSecondaryText
 * hand the slider and the secondary label to callers under other names.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.orderview.OrderSwiper;

import com.app.tgtg.R;

import viewbinding.RootBindingContract;

public final class OrderSwiperBinding implements RootBindingContract {
   public final ConstraintLayout root;
   public final OrderSwiper swiper;
   public final TextView wpSecondaryLabel;
   public final TextView wpMainLabel;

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

   /** The slider and its secondary label, as the slider listener names them. */
   public OrderSwiper getSlideCollect() {
      return swiper;
   }

   public TextView getSecondaryText() {
      return wpSecondaryLabel;
   }

   /** Binds order_swiper.xml's views. */
   public static OrderSwiperBinding bind(View root) {
      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new OrderSwiperBinding((ConstraintLayout) root, root.findViewById(R.id.innerLayout), root.findViewById(R.id.button),
            root.findViewById(R.id.swiper), root.findViewById(R.id.labelLayout), root.findViewById(R.id.wpMainLabel),
            root.findViewById(R.id.wpSecondaryLabel));
   }
}
