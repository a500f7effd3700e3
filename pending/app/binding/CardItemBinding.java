package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import viewbinding.RootBindingContract;

/**
 * View binding for a card rooted in a MaterialCardView with a nested header binding.
 */
public final class CardItemBinding implements RootBindingContract {

    public final MaterialCardView cardRoot;
    /**
     * Included layout exposed as its own binding rather than as a view.
     */
    public final ItemBinding headerBinding;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public CardItemBinding(MaterialCardView cardRoot, ItemBinding headerBinding, AppCompatImageView thumbnailImage, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.cardRoot = cardRoot;
        this.headerBinding = headerBinding;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return cardRoot;
    }
}
