/*
 * View binding for the loyalty card status dialog. inflate builds the layout detached, adds it to
 * the parent when asked, and then looks up ten required views by id in a fixed order. When all ten
 * are found it returns a binding that holds the root and eight of them; the two header frames are
 * checked but not kept. A missing view throws NullPointerException naming that view's resource id.
 * The getters only expose the stored views under their layout-id names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;

import util.ViewUtils;
import viewbinding.RootBindingContract;

public final class LoyaltyCardStatusDialogBinding implements RootBindingContract {
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.btnDialogSaveMore; getBtnAction returns it.
   */
  public final Button button;

  public final LoyaltyCardView loyaltyCard;

  public final ImageView closeButton;

  public final LottieAnimationView animationNine;

  public final LottieAnimationView confettiAnimation;

  public final TextView descriptionView;

  public final TextView titleView;

  public final TextView titleNineView;

  public LoyaltyCardStatusDialogBinding(ConstraintLayout rootView, Button button,
      LoyaltyCardView loyaltyCard,
      ImageView closeButton,
      LottieAnimationView animationNine,
      LottieAnimationView confettiAnimation,
      TextView descriptionView,
      TextView titleView,
      TextView titleNineView) {
    this.rootView = rootView;
    this.button = button;
    this.loyaltyCard = loyaltyCard;
    this.closeButton = closeButton;
    this.animationNine = animationNine;
    this.confettiAnimation = confettiAnimation;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.titleNineView = titleNineView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** The dialog's views under their layout ids, as the order screen names them. */
  public LoyaltyCardView getCvLoyaltyCard() {
    return loyaltyCard;
  }

  public Button getBtnAction() {
    return button;
  }

  public ImageView getIvClose() {
    return closeButton;
  }

  public TextView getTvDialogTitle() {
    return titleView;
  }

  public TextView getTvDialogTitleNine() {
    return titleNineView;
  }

  public TextView getTvDialogDescription() {
    return descriptionView;
  }

  public LottieAnimationView getLaAnimationNine() {
    return animationNine;
  }

  public LottieAnimationView getLaConfetti() {
    return confettiAnimation;
  }

  public static LoyaltyCardStatusDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own root rather than the parent, so the
    // lookups and the cast below run against it.
    View root = inflater.inflate(R.layout.loyalty_card_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is updated before each lookup, so on failure it still holds the id that was not found.
    int id = R.id.btnDialogSaveMore;
    Button button = (Button) ViewUtils.findView(root, id);
    if(button != null) {
      id = R.id.cvLoyaltyCard;
      LoyaltyCardView loyaltyCard = (LoyaltyCardView) ViewUtils.findView(root, id);
      if(loyaltyCard != null) {
        // flHeader and flTitles must exist for inflate to succeed, but the binding does not keep
        // them.
        id = R.id.flHeader;
        FrameLayout flHeader = (FrameLayout) ViewUtils.findView(root, id);
        if(flHeader != null) {
          id = R.id.flTitles;
          FrameLayout flTitles = (FrameLayout) ViewUtils.findView(root, id);
          if(flTitles != null) {
            id = R.id.ivDialogClose;
            ImageView ivDialogClose = (ImageView) ViewUtils.findView(root, id);
            if(ivDialogClose != null) {
              id = R.id.laAnimationNine;
              LottieAnimationView laAnimationNine = (LottieAnimationView) ViewUtils.findView(root, id);
              if(laAnimationNine != null) {
                id = R.id.laConfettiAnimation;
                LottieAnimationView laConfettiAnimation = (LottieAnimationView) ViewUtils.findView(root, id);
                if(laConfettiAnimation != null) {
                  id = R.id.tvDialogDescription;
                  TextView tvDialogDescription = (TextView) ViewUtils.findView(root, id);
                  if(tvDialogDescription != null) {
                    id = R.id.tvDialogTitle;
                    TextView tvDialogTitle = (TextView) ViewUtils.findView(root, id);
                    if(tvDialogTitle != null) {
                      id = R.id.tvDialogTitleNine;
                      TextView tvDialogTitleNine = (TextView) ViewUtils.findView(root, id);
                      if(tvDialogTitleNine != null) {
                        // The root is cast to ConstraintLayout only here, so a layout with another
                        // root type fails with ClassCastException after every lookup has passed.
                        return new LoyaltyCardStatusDialogBinding((ConstraintLayout) root, button, loyaltyCard, ivDialogClose, laAnimationNine, laConfettiAnimation, tvDialogDescription, tvDialogTitle, tvDialogTitleNine);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if every view up to ivDialogClose is found but laAnimationNine is absent, id is
    // R.id.laAnimationNine and the message ends with that id's resource name. When attachToParent
    // was true, the view was already added to parent before this throw.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
