/*
 * Abstract binding for a delivery card: a ConstraintLayout container with title, subtitle and
 * price texts, and an action row that holds a button. Two extra fields point at the container and
 * the button again. inflate builds the layout and wraps it in a DeliveryCardBinding.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardActionBinding extends ViewDataBinding {
   public static final int defaultFlags;
   public final LinearLayout actionRow;
   public final Button actionButton;
   public final ConstraintLayout container;
   // The same views under the names DeliveryCardView reads (the layout's ids).
   public final Button toDeliveryBtn;
   public final ConstraintLayout bagsWithinTitle;
   public final TextView priceText;
   public final TextView subtitleText;
   public final TextView titleText;

   static {
      defaultFlags = 0;
   }

   public CardActionBinding(Object bindingComponent, View root, ConstraintLayout container, TextView titleText, TextView subtitleText, TextView priceText, LinearLayout actionRow, Button actionButton) {
      // Tells ViewDataBinding that there are 0 local observable fields.
      super(bindingComponent, root, 0);
      this.container = container;
      this.bagsWithinTitle = container;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.actionRow = actionRow;
      this.actionButton = actionButton;
      this.toDeliveryBtn = actionButton;
   }

   /** Inflates discover_delivery_card.xml into [parent] (added to it when [attachToParent]). */
   public static CardActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is inflated without attaching, so parent only supplies layout params. A null
      // parent works only when attachToParent is false, since addView is then skipped.
      View view = inflater.inflate(R.layout.discover_delivery_card, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // The binding is created after any addView, so the view is already in parent by then.
      return new DeliveryCardBinding(view);
   }
}
