/*
 * Holds the store badge's root, icon, title and label views found by id, and reads them back
 * through getters under two sets of names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import viewbinding.RootBindingContract;

public final class CardInfoBinding implements RootBindingContract {

  public final int layoutVariant;
  public final ConstraintLayout root;
  public final TextView subtitleView;
  public final ImageView iconView;
  public final TextView titleView;
  
  @Override
  public final View getRoot() {
    // Only a default branch exists, so every variant returns the ConstraintLayout root.
    switch (layoutVariant) {
      default:
        return (ConstraintLayout) root;
    }
  }

  /** The store badge's views (layout store_badge_layout): its icon, its title and its label. */
  public static CardInfoBinding bind(View view) {
    // Arguments go icon, title, then label into subtitleView, with variant 0; findViewById returns
    // null for an absent id, so a missing view leaves its field null rather than failing here.
    return new CardInfoBinding((ConstraintLayout) view, view.findViewById(R.id.imBadgeIcon),
        view.findViewById(R.id.tvCategoryTitle), view.findViewById(R.id.tvBadgeLabel), 0);
  }

  /** The receipt card's store logo (app.contactus.ReceiptItemView). */
  public ImageView getIvLogo() {
    // Reads the same icon field as getImBadgeIcon.
    return iconView;
  }

  public ImageView getImBadgeIcon() {
    return iconView;
  }

  public TextView getTvCategoryTitle() {
    return titleView;
  }

  public TextView getTvBadgeLabel() {
    return subtitleView;
  }

  public CardInfoBinding(ConstraintLayout root, ImageView iconView, TextView titleView,
      TextView subtitleView, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.root = root;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
