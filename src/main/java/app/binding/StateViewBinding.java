package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.GenericErrorView;

import binding.RootBindingContract;

/**
 * Wraps one of several layouts; layoutVariant picks which field holds the root and what it is cast
 * to. A variant that does not match the views passed in fails with ClassCastException on getRoot,
 * not at construction.
 */
public final class StateViewBinding implements RootBindingContract {

  public final Object contentView;
  // Tells which layout this binding wraps, and with it the type of the root view.
  public final int layoutVariant;
  public final Object actionView;
  public final ViewGroup root;
  public final View subtitleView;
  public final View titleView;
  public final View footerView;
  
  @Override
  public final View getRoot() {
    // Variants 0, 1 and 3 to 5 cast root to ConstraintLayout. Variant 2 casts it to CardView and 7
    // returns contentView. 6 and any other value, 8 included, cast root to FrameLayout.
    switch (layoutVariant) {
      default:
        return getFrameRoot();
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        // CardView extends FrameLayout, so a CardView root passed to the first constructor with
        // variant 2 still fits its FrameLayout parameter.
        return (CardView) root;
      case 3:
        return getConstraintRoot();
      case 4:
        return getConstraintRoot();
      case 5:
        return getConstraintRoot();
      case 6:
        return getFrameRoot();
      case 7:
        // Here the root is contentView, not the ConstraintLayout in root.
        return (RelativeLayout) contentView;
    }
  }

  /** Variant 0's submit button (the add-voucher screen's), by the name app.callbacks.EditorActionListener kind 3 reads. */
  public Object getAddButton() {
    return contentView;
  }

  /**
   * Every variant casts root, so this only works when root really is a FrameLayout, as with the
   * first and the variant-8 constructor.
   */
  public FrameLayout getFrameRoot() {
    switch (layoutVariant) {
      default:
        return (FrameLayout) root;
    }
  }

  /**
   * Fails for the FrameLayout constructors; call it only for variants whose root is a
   * ConstraintLayout.
   */
  public ConstraintLayout getConstraintRoot() {
    switch (layoutVariant) {
      default:
        return (ConstraintLayout) root;
    }
  }

  /**
   * The caller's variant must match the FrameLayout root: 6, 2 with a CardView, or any value
   * getRoot does not list. Variants 0, 1 and 3 to 5 would cast it to ConstraintLayout and fail.
   */
  public StateViewBinding(FrameLayout root, View contentView, View titleView, View actionView,
      TextView subtitleView, TextView footerView, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.root = root;
    this.contentView = contentView;
    this.titleView = titleView;
    this.actionView = actionView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  public StateViewBinding(ConstraintLayout root, ConstraintLayout contentView,
      ImageView titleView, TextView subtitleView, ConstraintLayout actionView,
      TextView footerView) {
    this.layoutVariant = 5;
    this.root = root;
    this.contentView = contentView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    this.footerView = footerView;
  }

  public StateViewBinding(FrameLayout root, ImageView contentView, ImageView titleView,
      TextView subtitleView, TextView footerView, FrameLayout actionView) {
    this.layoutVariant = 8;
    this.root = root;
    this.contentView = contentView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.actionView = actionView;
  }

  /**
   * The RelativeLayout comes first and is the view getRoot returns; root only holds the inner
   * ConstraintLayout.
   */
  public StateViewBinding(RelativeLayout contentView, ConstraintLayout root, ImageView titleView,
      TextView subtitleView, TextView footerView, View actionView) {
    this.layoutVariant = 7;
    this.root = root;
    this.contentView = contentView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.actionView = actionView;
  }

  public StateViewBinding(ConstraintLayout root, Button contentView, TextView subtitleView,
      EditText titleView, ToolbarBinding actionView, TextView footerView) {
    this.layoutVariant = 0;
    this.root = root;
    this.contentView = contentView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.actionView = actionView;
    this.footerView = footerView;
  }

  public StateViewBinding(ConstraintLayout root, TextView subtitleView, LottieAnimationView titleView,
      Guideline actionView, Button contentView, TextView footerView) {
    this.layoutVariant = 3;
    this.root = root;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.actionView = actionView;
    this.contentView = contentView;
    this.footerView = footerView;
  }

  public StateViewBinding(ConstraintLayout root, LottieAnimationView titleView, Button contentView,
      TextView subtitleView, ConstraintLayout actionView, TextView footerView) {
    this.layoutVariant = 4;
    this.root = root;
    this.titleView = titleView;
    this.contentView = contentView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    this.footerView = footerView;
  }

  /**
   * Field names do not match view types here: titleView holds the SwipeRefreshLayout and
   * footerView the RecyclerView.
   */
  public StateViewBinding(ConstraintLayout root, BottomTotalBinding contentView,
      GenericErrorView subtitleView, RecyclerView footerView, SwipeRefreshLayout titleView,
      ToolbarBinding actionView) {
    this.layoutVariant = 1;
    this.root = root;
    this.contentView = contentView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.actionView = actionView;
  }

  /* Variant 4 is the donation's success screen (layout post_donation_success_view). */

  /** Binds the donation success screen's views (variant 4). */
  public static StateViewBinding bind(View view) {
    ConstraintLayout root = (ConstraintLayout) view;
    return new StateViewBinding(root,
        (LottieAnimationView) root.findViewById(com.app.tgtg.R.id.animation),
        (Button) root.findViewById(com.app.tgtg.R.id.btnContinue),
        (TextView) root.findViewById(com.app.tgtg.R.id.description),
        (ConstraintLayout) root.findViewById(com.app.tgtg.R.id.content),
        (TextView) root.findViewById(com.app.tgtg.R.id.title));
  }

  /** The continue button (variant 4). */
  public final Button getBtnContinue() {
    return (Button) contentView;
  }

  /** The celebration animation (variant 4). */
  public final LottieAnimationView getAnimation() {
    return (LottieAnimationView) titleView;
  }

  /* Variant 1 is the order history (layout activity_order_list); its views as that screen names them. */

  /** Inflates the order history's layout (variant 1). */
  public static StateViewBinding inflateOrderList(android.view.LayoutInflater inflater) {
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(com.app.tgtg.R.layout.activity_order_list, null, false);
    return new StateViewBinding(root,
        BottomTotalBinding.bind(root.findViewById(com.app.tgtg.R.id.bottomTotal)),
        (GenericErrorView) root.findViewById(com.app.tgtg.R.id.genericErrorContainer),
        (RecyclerView) root.findViewById(com.app.tgtg.R.id.orderList),
        (SwipeRefreshLayout) root.findViewById(com.app.tgtg.R.id.swipeRefresh),
        ToolbarBinding.bind(root.findViewById(com.app.tgtg.R.id.toolbar)));
  }

  /** The months' list (variant 1). */
  public final Object getOrderList() {
    return footerView;
  }

  /** The error view (variant 1). */
  public final Object getGenericErrorContainer() {
    return subtitleView;
  }

  /** The BottomTotalBinding of the bags saved (variant 1). */
  public final Object getBottomTotal() {
    return contentView;
  }

  /** The pull-to-refresh around the list (variant 1). */
  public final Object getSwipeRefresh() {
    return titleView;
  }

  /** The ToolbarBinding (variant 1). */
  public final Object getToolbar() {
    return actionView;
  }
  // The views of layout store_view_address (variant 7), by their ids.

  public final View getDirectionsBtn() {
    return root;
  }

  public final View getTvAddress() {
    return subtitleView;
  }

  // The payment error screen (variant 3, layout payment_error) names its views by what they show.

  /** Variant 3: the error's title. */
  public final View getTitle() {
    return footerView;
  }

  /** Variant 3: the error's description. */
  public final View getListWrapper() {
    return subtitleView;
  }

  /** Variant 3: the button that closes the error. */
  public final Object getOkBtn() {
    return contentView;
  }

  // Variant 6 is the recommend-a-store form (layout fragment_recommend_store): a ScrollView root,
  // the submit button in contentView and the contact fields it checks in titleView and actionView.

  /** Binds the recommend-a-store form's inflated [root] (variant 6). */
  public static StateViewBinding bindRecommendStore(View root) {
    return new StateViewBinding((FrameLayout) root,
        root.findViewById(com.app.tgtg.R.id.submitButton),
        root.findViewById(com.app.tgtg.R.id.emailInput),
        root.findViewById(com.app.tgtg.R.id.phoneInput),
        (TextView) root.findViewById(com.app.tgtg.R.id.title),
        (TextView) root.findViewById(com.app.tgtg.R.id.storeNameInput), 6);
  }

  /** Variant 6: the button that sends the recommendation. */
  public final Object getSubmitButton() {
    return contentView;
  }

  /** Variant 6: the InputFieldView of the store's email. */
  public final View getEmailInput() {
    return titleView;
  }

  /** Variant 6: the InputFieldView of the store's phone number. */
  public final View getPhoneInput() {
    return (View) actionView;
  }

  /** Variant 6: the store's name. */
  public final TextView getStoreNameInput() {
    return (TextView) footerView;
  }
}
