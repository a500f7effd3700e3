package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.tgtg.customview.FavoriteIconView;

/**
 * Base for the favorite card; priceBlock is a nested binding for an included layout rather than a
 * plain view.
 */
public abstract class FavoriteCardBinding extends androidx.databinding.i_2 {

    public static final int INITIAL_VALUE;
    public final TextView priceText;
    public final View divider;
    /**
     * Nested binding, so its views are reached through it rather than through this class.
     */
    public final ItemBinding priceBlock;
    public final AppCompatImageView closeIcon;
    public final FavoriteIconView favoriteIcon;
    public final LinearLayout ratingRow;
    public final TextView distanceText;
    public final TextView oldPriceText;
    public final ImageView arrowImage;
    public final ImageView badgeImage;
    public final ImageView thumbImage;
    public final View separator;
    public final LinearLayout infoRow;
    public final TextView ratingText;
    public final TextView pickupText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final TextView discountText;
    public final TextView titleText;

    static {
        INITIAL_VALUE = 0;
    }

    public FavoriteCardBinding(Object bindingComponent, View root, TextView priceText, View divider,
            ItemBinding priceBlock, AppCompatImageView closeIcon, FavoriteIconView favoriteIcon,
            LinearLayout ratingRow, TextView distanceText, TextView oldPriceText, ImageView arrowImage,
            ImageView badgeImage, ImageView thumbImage, View separator, LinearLayout infoRow, TextView ratingText,
            TextView pickupText, TextView subtitleText, TextView footerText, TextView discountText,
            TextView titleText) {
        // Registers no observable fields with the base binding.
        super(0, root, bindingComponent);
        this.priceText = priceText;
        this.divider = divider;
        this.priceBlock = priceBlock;
        this.closeIcon = closeIcon;
        this.favoriteIcon = favoriteIcon;
        this.ratingRow = ratingRow;
        this.distanceText = distanceText;
        this.oldPriceText = oldPriceText;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.thumbImage = thumbImage;
        this.separator = separator;
        this.infoRow = infoRow;
        this.ratingText = ratingText;
        this.pickupText = pickupText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.discountText = discountText;
        this.titleText = titleText;
    }
}
