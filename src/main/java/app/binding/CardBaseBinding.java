package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a card with two side images, five icons and three texts; it has no observable fields.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
   public static final int LOCAL_FIELD_COUNT;
   public final CardView cardView;
   public final LinearLayout bodyLayout;
   public final ConstraintLayout contentLayout;

   public final ImageView iconOne;

   public final ImageView iconTwo;

   public final ImageView iconThree;

   public final ImageView iconFour;

   public final ImageView iconFive;

   public final TextView textOne;

   public final TextView textTwo;

   public final TextView textThree;

   public final ImageView imageLeft;
   public final ImageView imageRight;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   /**
    * The parameter order differs from the field declaration order; subclasses must pass views in
    * this parameter order.
    */
   public CardBaseBinding(Object bindingComponent, View root, CardView cardView, ImageView imageLeft, ImageView imageRight, LinearLayout bodyLayout, ConstraintLayout contentLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, TextView textOne, TextView textTwo, TextView textThree) {
      // Zero observable fields, matching LOCAL_FIELD_COUNT.
      super(bindingComponent, root, 0);
      this.cardView = cardView;
      this.imageLeft = imageLeft;
      this.imageRight = imageRight;
      this.bodyLayout = bodyLayout;
      this.contentLayout = contentLayout;
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
      this.iconFour = iconFour;
      this.iconFive = iconFive;
      this.textOne = textOne;
      this.textTwo = textTwo;
      this.textThree = textThree;
   }

   /** Inflates an order of the order history (layout order_list_item) into [parent]. */
   public static CardBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(com.app.tgtg.R.layout.order_list_item, parent, false);
      if (attachToParent && parent != null) {
         parent.addView(view);
      }
      return new OrderCardBindingImpl(view);
   }

   /* The order card's views (OrderCardBindingImpl), as the order history's rows name them. */

   /** The store's logo (ivStoreLogo). */
   public final ImageView getIvStoreLogo() {
      return imageLeft;
   }

   /** The state icon over the logo (orderStatus). */
   public final ImageView getOrderStatus() {
      return imageRight;
   }

   /** The row of rating stars (overallRating). */
   public final LinearLayout getOverallRating() {
      return bodyLayout;
   }

   /** The line under the store's name (tvInfo). */
   public final TextView getTvInfo() {
      return textTwo;
   }

   /** The label of an order still to collect or on its way (tvPendingCollection). */
   public final TextView getTvPendingCollection() {
      return textThree;
   }
}
