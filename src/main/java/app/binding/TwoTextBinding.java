/*
 * Holds two text views; the first also serves as the root and is read as the row's text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import viewbinding.RootBindingContract;

public final class TwoTextBinding implements RootBindingContract {

  public final int layoutVariant;
  public final TextView titleView;
  public final TextView subtitleView;
  
  @Override
  public final View getRoot() {
    // Only a default branch exists, so every variant returns titleView itself as the root.
    switch (layoutVariant) {
      default:
        return titleView;
    }
  }

  /** The text row's text (app.contactus.TextItemView). */
  public TextView getTvText() {
    return titleView;
  }

  public TwoTextBinding(TextView titleView, TextView subtitleView, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
