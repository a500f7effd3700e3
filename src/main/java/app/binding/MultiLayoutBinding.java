/*
 * One view-binding class shared by several layouts. variant says which layout is wrapped, and
 * group, view and item1 to item7 hold that layout's views in an order fixed per variant. The typed
 * constructors set the variant themselves; the general constructor takes it as its last argument.
 * getRoot and getRootLayout switch on variant to pick and cast the field holding the root. The
 * named getters return raw fields whose meaning depends on the variant, so callers should use only
 * the getters of the layout actually bound and cast their results.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.GenericErrorView;

import viewbinding.RootBindingContract;

import com.app.tgtg.R;

public final class MultiLayoutBinding implements RootBindingContract {
   // Selects which layout this binding wraps and which field holds its root.
   public final int variant;
   public final ViewGroup group;
   public final View view;
   public final Object item1;
   public final Object item2;
   public final Object item3;
   public final Object item4;
   public final Object item5;
   public final Object item6;
   public final Object item7;

   /**
    * General constructor for variants without a typed constructor. Nothing checks the views
    * against the variant, so a mismatch shows up only as a ClassCastException in getRoot,
    * getRootLayout or a caller's cast.
    */
   public MultiLayoutBinding(ViewGroup group, View view, Object item1, Object item2, Object item3, Object item4, Object item5, Object item6, Object item7, int variant) {
      this.variant = variant;
      this.group = group;
      this.view = view;
      this.item1 = item1;
      this.item2 = item2;
      this.item3 = item3;
      this.item4 = item4;
      this.item5 = item5;
      this.item6 = item6;
      this.item7 = item7;
   }

   /**
    * Works only where the root is a ConstraintLayout: variants 3 and 4 keep it in view, 8 in
    * item1, and 5, 6, 7 and any other value in group. Called on a variant 2 binding, it casts
    * group, a LinearLayout there, and throws ClassCastException.
    */
   public final ConstraintLayout getRootLayout() {
      int variant = this.variant;
      View view = this.view;
      ViewGroup group = this.group;
      switch (variant) {
         case 3:
            return (ConstraintLayout) view;
         case 4:
            return (ConstraintLayout) view;
         case 5:
            return (ConstraintLayout) group;
         case 6:
            return (ConstraintLayout) group;
         case 7:
            return (ConstraintLayout) group;
         case 8:
            return (ConstraintLayout) item1;
         default:
            return (ConstraintLayout) group;
      }
   }

   @Override
   public final View getRoot() {
      int variant = this.variant;
      ViewGroup group = this.group;
      switch (variant) {
         case 0:
            return (LinearLayout) group;
         case 1:
            return (RelativeLayout) group;
         case 2:
            return (CardView) item1;
         case 3:
            return getRootLayout();
         case 4:
            return getRootLayout();
         case 5:
            return getRootLayout();
         case 6:
            return getRootLayout();
         case 7:
            return getRootLayout();
         case 8:
            return getRootLayout();
         default:
            return getRootLayout();
      }
   }

   /**
    * Java picks among the typed overloads by argument types alone, and each one fixes its variant
    * and field order. Here group is a LinearLayout, so getRootLayout must not be called on this
    * variant.
    */
   public MultiLayoutBinding(CardView item1, TextView item2, CardView item3, TextView item4, LinearLayout group, LinearLayout view, ImageView item5, ImageView item6, TextView item7) {
      variant = 2;
      this.item1 = item1;
      this.item2 = item2;
      this.item3 = item3;
      this.item4 = item4;
      this.group = group;
      this.view = view;
      this.item5 = item5;
      this.item6 = item6;
      this.item7 = item7;
   }

   /**
    * Variant 8: the ConstraintLayout root goes into item1, which is where getRootLayout looks for
    * this variant.
    */
   public MultiLayoutBinding(ConstraintLayout item1, LinearLayout group, View item2, TextView item3, FrameLayout item4, LinearLayout view, LinearLayout item5, View item6, TextView item7) {
      variant = 8;
      this.item1 = item1;
      this.group = group;
      this.item2 = item2;
      this.item3 = item3;
      this.item4 = item4;
      this.view = view;
      this.item5 = item5;
      this.item6 = item6;
      this.item7 = item7;
   }

   public MultiLayoutBinding(ConstraintLayout view, LinearLayout group, Button item1, LottieAnimationView item2, ImageView item3, TextView item4, TextView item5, ConstraintLayout item6, ConstraintLayout item7) {
      variant = 4;
      this.view = view;
      this.group = group;
      this.item1 = item1;
      this.item2 = item2;
      this.item3 = item3;
      this.item4 = item4;
      this.item5 = item5;
      this.item6 = item6;
      this.item7 = item7;
   }

   /**
    * Variant 3: the root goes into view. The search-result getters below read item4, the
    * RecyclerView, item5, a ConstraintLayout, and item2, the GenericErrorView, from this order.
    */
   public MultiLayoutBinding(ConstraintLayout view, ImageView item1, GenericErrorView item2, RelativeLayout item3, RecyclerView item4, LinearLayout group, ConstraintLayout item5, TextView item6, TextView item7) {
      variant = 3;
      this.view = view;
      this.item1 = item1;
      this.item2 = item2;
      this.item3 = item3;
      this.item4 = item4;
      this.group = group;
      this.item5 = item5;
      this.item6 = item6;
      this.item7 = item7;
   }

   /**
    * Binds discover_supermarket_view.xml (variant 2, a store's card): its card, branch, inner card, distance, name
    * and info rows, logo, cover and name.
    */
   public static MultiLayoutBinding bind(View root) {
      // root must itself be a CardView; it becomes item1, which getRoot returns for variant 2.
      // Every other view is looked up by id under root.
      return new MultiLayoutBinding((CardView) root, root.findViewById(R.id.branchName), root.findViewById(R.id.cardView),
              root.findViewById(R.id.distance), root.findViewById(R.id.infoLayout), root.findViewById(R.id.nameLayout),
              root.findViewById(R.id.ivStoreLogo), root.findViewById(R.id.storeCoverImage), root.findViewById(R.id.storeName));
   }

   // The views of layout store_view_description (variant 8), by their ids.

   public final Object getBadgeLayout() {
      // With the variant 8 constructor, these getters return in turn the LinearLayout in group,
      // the View in item2, the TextView in item3, the LinearLayout in view, the LinearLayout in
      // item5 and the View in item6.
      return group;
   }

   public final Object getBadgeSeparator() {
      return item2;
   }

   public final Object getDescription() {
      return item3;
   }

   public final Object getMealSavedLayout() {
      return view;
   }

   public final Object getMonthOnPlatformLayout() {
      return item5;
   }

   public final Object getOnClickLayout() {
      return item6;
   }

   /* Variant 1: browse_view.xml (the Browse tab), built by BrowseFragment with the general constructor. */

   /** The tab's root RelativeLayout. */
   public final Object getMainLayout() {
      // The same fields serve other variants' getters: group is also what getBadgeLayout and
      // getRootGroup return, so this name holds only for a variant 1 binding.
      return group;
   }

   /** The ViewPager2 of the list and map pages. */
   public final Object getBrowseListViewPager() {
      return view;
   }

   /** The DiscoverLocationView naming the search location. */
   public final Object getLocationView() {
      return item2;
   }

   /** The SearchAndFilterView with the search box and the filter button. */
   public final Object getSearchAndFilterView() {
      return item3;
   }

   /** The FrameLayout around the sold-out toggle. */
   public final Object getSoldOutContainer() {
      return item4;
   }

   /** The MultiLayoutBinding2 of the sold-out toggle row. */
   public final Object getSoldOutToggleLayout() {
      return item5;
   }

   /** The BottomTotalBinding of the sort bar. */
   public final Object getBottomTotal() {
      return item6;
   }

   /** The TabLayout of the list and map pages. */
   public final Object getTabLayout() {
      return item7;
   }

   // Variant 9 (wait_for_third_party_view, app.ui3.WaitForThirdPartyDialog), built with the general constructor.

   public final Object getBtnCancel() {
      // Variant 9 falls to the default cases, so its root is group cast to ConstraintLayout, and
      // group must be one.
      return view;
   }

   public final Object getBtnCheckPaymentStatus() {
      return item1;
   }

   public final Object getDescriptionMiddle() {
      return item2;
   }

   public final Object getPaymentLogo() {
      return item4;
   }

   // Variant 6 (the parcel shop's quiz page, manufacturer_about2): its root, then the five answer cards in order.
   public final ConstraintLayout getConstraintLayout() {
      // For variant 6 this is group cast to ConstraintLayout, the same object getRootGroup returns
      // as a ViewGroup.
      return getRootLayout();
   }

   public final Object getExtraView1() {
      return item1;
   }

   public final Object getExtraView2() {
      return item2;
   }

   public final Object getExtraView3() {
      return item3;
   }

   public final Object getExtraView4() {
      return item4;
   }

   public final Object getExtraView5() {
      return item5;
   }

   public final Object getExtraView6() {
      return item6;
   }

   public final ViewGroup getRootGroup() {
      return group;
   }

   // The search results' views (variant 3), as their observer names them.

   public final Object getResultsHeader() {
      return item5;
   }

   public final Object getResultsList() {
      return item4;
   }

   public final Object getErrorView() {
      return item2;
   }
}
