/*
 * Holds the views of a store item card for callers. The constructor stores its arguments in two
 * groups of fields: the first under names that differ from the parameters, the second under the
 * parameter names. As a result one view can be reached through two fields. inflate inflates
 * store_item_card without a parent and wraps it in StoreItemBindingImpl.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.tgtg.customview.FavoriteIconView;

public abstract class FavoriteCardBinding extends ViewDataBinding {

    public static final int INITIAL_VALUE;
    public final TextView distance;
    public final View distanceSeparator;
    public final ItemBinding priceBlock;
    public final AppCompatImageView dynamicPricingImageView;
    public final FavoriteIconView favIcon;
    public final LinearLayout ratingRow;
    public final TextView subtitleText;
    public final TextView itemRating;
    public final ImageView ivStoreCoverImage;
    public final ImageView ivStoreLogo;
    public final ImageView ratingIcon;
    public final View space;
    public final LinearLayout stockLayout;
    public final TextView distanceText;
    public final TextView tvNew;
    public final TextView priceText;
    public final TextView oldPriceText;
    public final TextView discountText;
    public final TextView footerText;
    // The first commit's names for the same views, where the names above don't take them (its priceText,
    // distanceText, oldPriceText, subtitleText and footerText name other views than the callers' same names).
    public final View divider;
    public final AppCompatImageView closeIcon;
    public final FavoriteIconView favoriteIcon;
    public final ImageView arrowImage;
    public final ImageView badgeImage;
    public final ImageView thumbImage;
    public final View separator;
    public final LinearLayout infoRow;
    public final TextView ratingText;
    public final TextView pickupText;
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
        // 0 observable fields, so no model change triggers a rebind through this class.
        super(bindingComponent, root, 0);
        // Field and argument names cross here: distance takes priceText, subtitleText takes
        // distanceText, itemRating takes oldPriceText, distanceText takes ratingText, priceText
        // takes subtitleText, oldPriceText takes footerText and footerText takes titleText. Read
        // the assignment, not the name, to know which view a field holds.
        this.distance = priceText;
        this.distanceSeparator = divider;
        // priceBlock is a nested ItemBinding rather than a single view.
        this.priceBlock = priceBlock;
        this.dynamicPricingImageView = closeIcon;
        this.favIcon = favoriteIcon;
        this.ratingRow = ratingRow;
        this.subtitleText = distanceText;
        this.itemRating = oldPriceText;
        this.ivStoreCoverImage = arrowImage;
        this.ivStoreLogo = badgeImage;
        this.ratingIcon = thumbImage;
        this.space = separator;
        this.stockLayout = infoRow;
        this.distanceText = ratingText;
        this.tvNew = pickupText;
        this.priceText = subtitleText;
        this.oldPriceText = footerText;
        this.discountText = discountText;
        this.footerText = titleText;
        // Each field from here on repeats a view already stored above. For example, divider is
        // distanceSeparator, closeIcon is dynamicPricingImageView, favoriteIcon is favIcon and
        // titleText is footerText.
        this.divider = divider;
        this.closeIcon = closeIcon;
        this.favoriteIcon = favoriteIcon;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.thumbImage = thumbImage;
        this.separator = separator;
        this.infoRow = infoRow;
        this.ratingText = ratingText;
        this.pickupText = pickupText;
        this.titleText = titleText;
    }

    /** Inflates store_item_card.xml, the card of an item in a list. */
    public static FavoriteCardBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from XML are not applied, so the caller
        // must attach the card and give it parameters.
        return new StoreItemBindingImpl(inflater.inflate(R.layout.store_item_card, null, false));
    }
}
