/*
 * Carries the thirteen views of an item card as final fields, each stored twice: once under a
 * generic name and once under the name the card's callers read. A subclass passes the views in
 * through the constructor, and this class declares no variables, so it only gives typed access to
 * the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding2 extends ViewDataBinding {
    public CardBaseBinding2(Object obj, View view, CardView cardView, ImageView iconImage, TextView titleText, TextView subtitleText, TextView priceText, LinearLayout priceContainer, TextView stockText, ImageView badgeImage, LinearLayout footerContainer, LinearLayout actionContainer, TextView actionText, TextView infoText, TextView distanceText) {
        // The third argument is ViewDataBinding's local field count; at zero, this binding tracks
        // no observable fields.
        super(obj, view, 0);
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
        // The same views under the names the card's callers read (the layout's ids).
        this.btnReserve = cardView;
        this.ivItemImage = iconImage;
        this.tvStatus = titleText;
        this.tvDietary = subtitleText;
        this.tvPickup = priceText;
        this.tvItemName = priceContainer;
        this.tvStoreName = stockText;
        this.ivStoreCoverImage = badgeImage;
        this.newBadge = footerContainer;
        this.bgStatus = actionContainer;
        this.tvRegularPrice = actionText;
        this.tvPrice = infoText;
        this.tvSavedToday = distanceText;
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

    public final CardView btnReserve;
    public final ImageView ivItemImage;
    public final TextView tvStatus;
    public final TextView tvDietary;
    public final TextView tvPickup;
    public final LinearLayout tvItemName;
    public final TextView tvStoreName;
    public final ImageView ivStoreCoverImage;
    public final LinearLayout newBadge;
    public final LinearLayout bgStatus;
    public final TextView tvRegularPrice;
    public final TextView tvPrice;
    public final TextView tvSavedToday;

}
