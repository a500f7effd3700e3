package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBindingContract;

/**
 * Root is always the ConstraintLayout, whatever layoutVariant holds.
 */
public final class CardInfoBinding implements RootBindingContract {

  public final int layoutVariant;
  public final ConstraintLayout root;
  public final TextView subtitleView;
  public final ImageView iconView;
  public final TextView titleView;
  
  @Override
  public final View getRoot() {
    // Every variant takes the default branch, so layoutVariant does not change the result.
    switch (layoutVariant) {
      default:
        return (ConstraintLayout) root;
    }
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
