/*
 * Abstract binding base that keeps twelve text views as final fields, each set once from its
 * constructor, for subclasses that locate the views and pass them up.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class PriceLabelsBinding extends androidx.databinding.i_2 {

    public final TextView dietaryText;
    public final TextView deliveryInText;
    public final TextView deliveryText;
    public final TextView distanceText;
    public final TextView freeDeliveryText;
    public final TextView infoText;
    public final TextView newText;
    public final TextView nameText;
    public final TextView oldPriceText;
    public final TextView priceText;
    public final TextView stockText;
    public final TextView titleText;
    /**
     * Parameter order is not field order, with dietary first and distance last; since all twelve
     * are TextViews, passing them in the wrong sequence still compiles and binds the wrong views.
     */
    public PriceLabelsBinding(Object bindingComponent, View root
        , TextView dietaryText
        , TextView deliveryInText
        , TextView deliveryText
        , TextView freeDeliveryText
        , TextView oldPriceText
        , TextView priceText
        , TextView nameText
        , TextView titleText
        , TextView stockText
        , TextView newText
        , TextView infoText
        , TextView distanceText
    ) {
        // i_2 takes 0, the root and the binding component in that order, not the component, root,
        // count order that ViewDataBinding uses in the other bases, so keep the argument order
        // when copying this constructor.
        super(0, root, bindingComponent);
        this.dietaryText = dietaryText;
        this.deliveryInText = deliveryInText;
        this.deliveryText = deliveryText;
        this.freeDeliveryText = freeDeliveryText;
        this.oldPriceText = oldPriceText;
        this.priceText = priceText;
        this.nameText = nameText;
        this.titleText = titleText;
        this.stockText = stockText;
        this.newText = newText;
        this.infoText = infoText;
        this.distanceText = distanceText;
    }
}
