/*
 * Wraps an existing price tag view together with its dynamic-pricing mark. bind only looks views
 * up and does not inflate anything.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * The price tag of a discover item card: the tag and the mark it shows beside the price while dynamic pricing
 * applies ({@code secondaryView}).
 */
public final class CardContentBinding implements ViewBinding {
   public final View root;
   public final View secondaryView;

   public CardContentBinding(View root, View secondaryView) {
      this.root = root;
      this.secondaryView = secondaryView;
   }

   public static CardContentBinding bind(View root) {
      // findViewById also matches the root itself, and secondaryView is null whenever no view has
      // this id.
      return new CardContentBinding(root, root.findViewById(R.id.itemPriceTagMark));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
