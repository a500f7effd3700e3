/*
 * Abstract data binding that exposes a card's views to subclasses that implement the binding
 * logic: the card itself, an icon, a label, a Compose host view, and a badge image with its text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class CardComposeBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final CardView card;
   public final ImageView icon;
   public final TextView label;
   public final ComposeView composeView;
   public final ImageView badge;
   public final TextView badgeLabel;

   /**
    * Each view is stored exactly as given, and none is checked for null here.
    */
   public CardComposeBinding(Object bindingComponent, View root, CardView card, ImageView icon, TextView label, ComposeView composeView, ImageView badge, TextView badgeLabel) {
      super(0, root, bindingComponent);
      this.card = card;
      this.icon = icon;
      this.label = label;
      this.composeView = composeView;
      this.badge = badge;
      this.badgeLabel = badgeLabel;
   }
}
