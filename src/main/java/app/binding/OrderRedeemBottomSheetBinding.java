/*
 * View binding for the order redeem bottom sheet, whose root is a CoordinatorLayout. bind looks up
 * fourteen views by id in a fixed order and returns a binding only when all of them exist;
 * otherwise it throws NullPointerException naming the first missing id. Two of the views found,
 * infoTitle and viewRedeem, are checked but not kept, and the root is stored twice. Most getters
 * give the stored views a second or third name, while getBottomSheet and getImClose search the
 * root on every call.
 */
package app.binding;

import android.animation.LayoutTransition;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderRedeemer;

import util.ViewUtils;
import viewbinding.RootBindingContract;

public final class OrderRedeemBottomSheetBinding implements RootBindingContract {
  /**
   * The root passed to bind, cast to CoordinatorLayout; coordinatorLayout holds the same object.
   */
  public final CoordinatorLayout rootView;

  public final LottieAnimationView animationView;

  public final LottieAnimationView animationViewStep2;

  public final TextView bigOrderIdView;

  public final LinearLayout collectionConfirmedLayout;

  /**
   * The imClose view; getImClose does not return it but looks up collectedClose instead.
   */
  public final ImageView closeButton;

  public final CoordinatorLayout coordinatorLayout;

  public final RelativeLayout orderInfoLayout;

  /**
   * Returned by both getSwipeToRedeem and getSlider.
   */
  public final OrderRedeemer orderRedeemer;

  public final TextView storeNameView;

  public final Button tapToCollectButton;

  public final LinearLayout tapToCollectLayout;

  public final TextView quantityLabel;

  public final TextView itemNameView;

  /**
   * Parameters map one to one onto the fields in the order listed; bind passes the same root for
   * rootView and coordinatorLayout.
   */
  public OrderRedeemBottomSheetBinding(CoordinatorLayout rootView,
      LottieAnimationView animationView,
      LottieAnimationView animationViewStep2,
      TextView bigOrderIdView,
      LinearLayout collectionConfirmedLayout,
      ImageView closeButton,
      CoordinatorLayout coordinatorLayout,
      RelativeLayout orderInfoLayout,
      OrderRedeemer orderRedeemer,
      TextView storeNameView,
      Button tapToCollectButton,
      LinearLayout tapToCollectLayout,
      TextView quantityLabel,
      TextView itemNameView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.animationViewStep2 = animationViewStep2;
    this.bigOrderIdView = bigOrderIdView;
    this.collectionConfirmedLayout = collectionConfirmedLayout;
    this.closeButton = closeButton;
    this.coordinatorLayout = coordinatorLayout;
    this.orderInfoLayout = orderInfoLayout;
    this.orderRedeemer = orderRedeemer;
    this.storeNameView = storeNameView;
    this.tapToCollectButton = tapToCollectButton;
    this.tapToCollectLayout = tapToCollectLayout;
    this.quantityLabel = quantityLabel;
    this.itemNameView = itemNameView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** The sheet's size-change animation (its root animates layout changes). */
  public LayoutTransition getLayoutTransition() {
    // Returns whatever transition is set on the root, or null if none is set.
    return rootView.getLayoutTransition();
  }

  /** The sheet itself (the root's child that BottomSheetBehavior moves). */
  public View getBottomSheet() {
    // Searched again on every call rather than cached; null if the root has no view with that id.
    return rootView.findViewById(R.id.bottomsheetMain);
  }

  /**
   * getBottomsheetMain and getSlideView both delegate to getBottomSheet, so all three return the
   * same view.
   */
  public View getBottomsheetMain() {
    return getBottomSheet();
  }

  /** The swipe-to-collect slider. */
  public OrderRedeemer getSwipeToRedeem() {
    return orderRedeemer;
  }

  public OrderRedeemer getSlider() {
    return orderRedeemer;
  }

  /** The sheet's parts under the names its animation steps give them. */
  public View getSlideView() {
    return getBottomSheet();
  }

  /**
   * Returns the tapToCollectView layout.
   */
  public LinearLayout getStepOneView() {
    return tapToCollectLayout;
  }

  /** The collected confirmation's close ([closeButton] is the collect step's, hidden once collected). */
  public ImageView getImClose() {
    // Like getBottomSheet, found by a search on each call; null when collectedClose is absent.
    return rootView.findViewById(R.id.collectedClose);
  }

  /**
   * getContentLayout and getFooterContainer both return collectionConfirmedLayout.
   */
  public LinearLayout getContentLayout() {
    return collectionConfirmedLayout;
  }

  public LinearLayout getFooterContainer() {
    return collectionConfirmedLayout;
  }

  /** The views under the names the order screen's observer gives them. */
  public TextView getStoreNameBottomSheet() {
    return storeNameView;
  }

  public TextView getTvBottomsheetItemName() {
    return itemNameView;
  }

  public TextView getTvBottomSheetQuantityLabel() {
    return quantityLabel;
  }

  public Button getTapToCollectBtn() {
    return tapToCollectButton;
  }

  /**
   * Each lookup sets id first, so when a view is missing the exception below names that id. The
   * nesting fixes the order, and a view is looked up only if all the views before it were found.
   */
  public static OrderRedeemBottomSheetBinding bind(View rootView) {
    int id = R.id.animationView;
    LottieAnimationView animationView = (LottieAnimationView) ViewUtils.findView(rootView, id);
    if(animationView != null) {
      id = R.id.animationViewStep2;
      LottieAnimationView animationViewStep2 = (LottieAnimationView) ViewUtils.findView(rootView, id);
      if(animationViewStep2 != null) {
        id = R.id.bigOrderIdRedeem;
        TextView bigOrderIdRedeem = (TextView) ViewUtils.findView(rootView, id);
        if(bigOrderIdRedeem != null) {
          id = R.id.collectionConfirmedLayout;
          LinearLayout collectionConfirmedLayout = (LinearLayout) ViewUtils.findView(rootView, id);
          if(collectionConfirmedLayout != null) {
            id = R.id.imClose;
            ImageView imClose = (ImageView) ViewUtils.findView(rootView, id);
            if(imClose != null) {
              // infoTitle must exist but is not stored in the binding.
              id = R.id.infoTitle;
              TextView infoTitle = (TextView) ViewUtils.findView(rootView, id);
              if(infoTitle != null) {
                // The root is cast here, after six lookups have passed, so a root of another type
                // fails with ClassCastException at this point rather than at the end.
                CoordinatorLayout bsOrderRedeemerLayout = (CoordinatorLayout) rootView;
                id = R.id.orderInfoView;
                RelativeLayout orderInfoView = (RelativeLayout) ViewUtils.findView(rootView, id);
                if(orderInfoView != null) {
                  id = R.id.orderRedeemer;
                  OrderRedeemer orderRedeemer = (OrderRedeemer) ViewUtils.findView(rootView, id);
                  if(orderRedeemer != null) {
                    id = R.id.storeNameBottomSheet;
                    TextView storeNameBottomSheet = (TextView) ViewUtils.findView(rootView, id);
                    if(storeNameBottomSheet != null) {
                      id = R.id.tapToCollectBtn;
                      Button tapToCollectBtn = (Button) ViewUtils.findView(rootView, id);
                      if(tapToCollectBtn != null) {
                        id = R.id.tapToCollectView;
                        LinearLayout tapToCollectView = (LinearLayout) ViewUtils.findView(rootView, id);
                        if(tapToCollectView != null) {
                          id = R.id.tvBottomSheetQuantityLabel;
                          TextView tvBottomSheetQuantityLabel = (TextView) ViewUtils.findView(rootView, id);
                          if(tvBottomSheetQuantityLabel != null) {
                            id = R.id.tvBottomsheetItemName;
                            TextView tvBottomsheetItemName = (TextView) ViewUtils.findView(rootView, id);
                            if(tvBottomsheetItemName != null) {

                              // viewRedeem is required, like infoTitle, but is only checked for
                              // null.
                              id = R.id.viewRedeem;
                              View viewRedeem = ViewUtils.findView(rootView, id);
                              if(viewRedeem != null) {
                                // The root is cast a second time here and passed as rootView,
                                // while the earlier cast goes in as coordinatorLayout.
                                return new OrderRedeemBottomSheetBinding((CoordinatorLayout) rootView, animationView, animationViewStep2, bigOrderIdRedeem, collectionConfirmedLayout, imClose, bsOrderRedeemerLayout, orderInfoView, orderRedeemer, storeNameBottomSheet, tapToCollectBtn, tapToCollectView, tvBottomSheetQuantityLabel, tvBottomsheetItemName);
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
          }
        }
      }
    }

    // Example: if animationView and animationViewStep2 are found but bigOrderIdRedeem is not, id
    // is R.id.bigOrderIdRedeem and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
