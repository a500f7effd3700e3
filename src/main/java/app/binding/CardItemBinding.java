/*
 * Binds a card with a MaterialCardView root by looking up its four children by ID in bind and
 * storing each under two field names. bind is the entry point: it casts the given view to the
 * card, turns the tag child into an ItemBinding through ItemBinding.bindTagItem, and passes the
 * other three views straight through.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import viewbinding.RootBindingContract;

import com.app.tgtg.R;

public final class CardItemBinding implements RootBindingContract {

    public final MaterialCardView cardRoot;
    public final ItemBinding dpTagView;
    public final AppCompatImageView ivClose;
    public final AppCompatTextView tvDynamicPricingDescription;
    public final AppCompatTextView tvDynamicPricingLink;
    // The first commit's names for the same views.
    public final ItemBinding headerBinding;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Each argument fills two fields, so dpTagView and headerBinding, ivClose and thumbnailImage,
     * and the two pairs of text fields always refer to the same objects.
     */
    public CardItemBinding(MaterialCardView cardRoot, ItemBinding headerBinding, AppCompatImageView thumbnailImage, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.cardRoot = cardRoot;
        this.dpTagView = headerBinding;
        this.ivClose = thumbnailImage;
        this.tvDynamicPricingDescription = titleText;
        this.tvDynamicPricingLink = subtitleText;
        this.headerBinding = headerBinding;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return cardRoot;
    }

    /** Binds the views of discover_dynamic_pricing_card.xml, whose tag is an included tag item. */
    public static CardItemBinding bind(View view) {
        // The view passed in must itself be the MaterialCardView or the cast throws; findViewById
        // results are passed on unchecked, so an absent ID leaves a null field rather than raising
        // an exception.
        return new CardItemBinding((MaterialCardView) view, ItemBinding.bindTagItem(view.findViewById(R.id.dpTagView)),
                view.findViewById(R.id.ivClose), view.findViewById(R.id.tvDynamicPricingDescription),
                view.findViewById(R.id.tvDynamicPricingLink));
    }
}
