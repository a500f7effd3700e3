/*
 * Wraps the views of several small layouts in one class: each bind method finds the required
 * children by id, fails on the first missing one, and picks a constructor and layout variant,
 * which getRoot reads to return the right root view. The generic fields hold different views per
 * variant, so each named getter only makes sense for the variant it describes.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

import binding.RootBindingContract;
import util.ViewUtils;

public final class ItemBinding implements RootBindingContract {

  /**
   * Chooses the root in getRoot: 3 returns topView as a CardView; 0, 1, 2, 4 and 5 return root as
   * a ConstraintLayout; any other value, such as 6, returns root as a RelativeLayout.
   */
  public final int layoutVariant;
  public final ViewGroup root;
  public final View primaryView;
  public final View topView;
  public final View secondaryView;
  public final TextView labelView;
  
  @Override
  public final View getRoot() {
    switch (layoutVariant) {
      default:
        return (RelativeLayout) root;
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      case 3:
        return (CardView) topView;
      case 4:
        return getConstraintRoot();
      case 5:
        return getConstraintRoot();
    }
  }

  /**
   * Casts root whatever the variant, so it only works where root is a ConstraintLayout; for
   * variant 6 the cast throws ClassCastException.
   */
  public ConstraintLayout getConstraintRoot() {
    switch (layoutVariant) {
      default:
        return (ConstraintLayout) root;
    }
  }

  /**
   * Variant 3, the checked answer card; bindCheckedItem passes the same CardView as both topView
   * and primaryView.
   */
  public ItemBinding(CardView topView, CardView primaryView, ImageView secondaryView,
      ConstraintLayout root, TextView labelView) {
    this.layoutVariant = 3;
    this.topView = topView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.root = root;
    this.labelView = labelView;
  }

  public ItemBinding(RelativeLayout root, TGTGLoadingView primaryView, RelativeLayout secondaryView,
      RecyclerView topView, TextView labelView) {
    this.layoutVariant = 6;
    this.root = root;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.topView = topView;
    this.labelView = labelView;
  }

  /**
   * Chosen over the next constructor when the fourth and fifth arguments are TextViews:
   * bindMenuItem's call lands here, while bindTagItem's, whose fourth argument is a
   * ConstraintLayout, takes the next one.
   */
  public ItemBinding(ConstraintLayout root, View topView, ImageView secondaryView, TextView labelView,
      TextView primaryView, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.root = root;
    this.topView = topView;
    this.secondaryView = secondaryView;
    this.labelView = labelView;
    this.primaryView = primaryView;
  }

  public ItemBinding(ConstraintLayout root, View topView, View primaryView, View secondaryView,
      TextView labelView, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.root = root;
    this.topView = topView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.labelView = labelView;
  }

  public static ItemBinding bindCheckedItem(View rootView) {
    int id;
    // Each lookup sets id before it checks, so a break carries the id of the first missing view to
    // the throw below; for example, a missing constraint leaves id at R.id.constraint.
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with the missing-view message.
      CardView rootView1 = (CardView) rootView;
      id = R.id.checkedIv;
      ImageView checkedIv = (ImageView) ViewUtils.findChildViewById(rootView, id);
      if (checkedIv == null) {
        break missingId;
      }
      id = R.id.constraint;
      ConstraintLayout constraint = (ConstraintLayout) ViewUtils.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemBinding(rootView1, rootView1, checkedIv, constraint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemBinding bindTagItem(View rootView) {
    int id;
    missingId: {
      id = R.id.ivDynamicPricingAnimated;
      LottieAnimationView ivDynamicPricingAnimated =
          (LottieAnimationView) ViewUtils.findChildViewById(rootView, id);
      if (ivDynamicPricingAnimated == null) {
        break missingId;
      }
      id = R.id.ivTagIcon;
      AppCompatImageView ivTagIcon = (AppCompatImageView) ViewUtils.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }
      // Here the cast follows two lookups, so a missing animation or icon is reported before a
      // wrong root type.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      id = R.id.tvTagTitle;
      AppCompatTextView tvTagTitle = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // Goes to the all-View constructor with variant 2: the animation in topView, the tag icon in
      // primaryView, the root again in secondaryView and the title in labelView.
      return new ItemBinding(rootView1, ivDynamicPricingAnimated, ivTagIcon, rootView1, tvTagTitle, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemBinding bindMenuItem(View rootView) {
    int id;
    missingId: {
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      id = R.id.menuIcon;
      ImageView menuIcon = (ImageView) ViewUtils.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.tvValue;
      TextView tvValue = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Variant 1: the root is passed as both root and topView, the icon as secondaryView, the
      // message as labelView and the value as primaryView.
      return new ItemBinding(rootView1, rootView1, menuIcon, tvMessage, tvValue, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The views of layout store_view_more_item (variant 6), by their ids.

  public final TextView getTitle() {
    return labelView;
  }

  /**
   * Typed View because topView holds a different kind of view per variant; for example, it holds
   * the animation in variant 2.
   */
  public final View getRvStoreList() {
    return topView;
  }

  /** The quiz page's name for [bindCheckedItem]: binds one answer card (manufacturer_about_answer). */
  public static ItemBinding bind(View rootView) {
    return bindCheckedItem(rootView);
  }
}
