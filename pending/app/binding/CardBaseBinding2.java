package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.i_2;

/**
 * Base for a card item layout holding thirteen resolved child views; no fields are observed.
 */
public abstract class CardBaseBinding2 extends i_2 {
    /**
     * Arguments follow the order of the fields, so a changed call site must keep that order.
     */
    public CardBaseBinding2(Object obj, View view, CardView cardView, ImageView iconImage, TextView titleText, TextView subtitleText, TextView priceText, LinearLayout priceContainer, TextView stockText, ImageView badgeImage, LinearLayout footerContainer, LinearLayout actionContainer, TextView actionText, TextView infoText, TextView distanceText) {
        super(0, view, obj);
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.priceContainer = priceContainer;
        this.stockText = stockText;
        this.badgeImage = badgeImage;
        this.footerContainer = footerContainer;
        this.actionContainer = actionContainer;
        this.actionText = actionText;
        this.infoText = infoText;
        this.distanceText = distanceText;
    }

    public static final int sLayoutId = 0;

    public final CardView cardView;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final LinearLayout priceContainer;
    public final TextView stockText;
    public final ImageView badgeImage;
    public final LinearLayout footerContainer;
    public final LinearLayout actionContainer;
    public final TextView actionText;
    public final TextView infoText;
    public final TextView distanceText;

}
