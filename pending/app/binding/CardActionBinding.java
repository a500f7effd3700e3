package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;

/**
 * Base binding for a card with title, subtitle, price and an action row.
 */
public abstract class CardActionBinding extends i_2 {
   public static final int defaultFlags;
   public final LinearLayout actionRow;
   public final Button actionButton;
   public final ConstraintLayout container;
   public final TextView priceText;
   public final TextView subtitleText;
   public final TextView titleText;

   static {
      defaultFlags = 0;
   }

   /**
    * Parameter order differs from field order; callers must pass the views in this order.
    */
   public CardActionBinding(Object bindingComponent, View root, ConstraintLayout container, TextView titleText, TextView subtitleText, TextView priceText, LinearLayout actionRow, Button actionButton) {
      super(0, root, bindingComponent);
      this.container = container;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.actionRow = actionRow;
      this.actionButton = actionButton;
   }
}
