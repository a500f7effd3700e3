/*
 * Abstract binding for a parcel details screen laid out in a MotionLayout. The constructor stores
 * twenty-one views and a nested ItemDetailsContentBinding. inflate builds
 * activity_manufacturer_item_details into a MotionContentBindingImpl. Getters expose the views
 * under the screen's own names, and views without a field are looked up by id from the root on
 * each call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;

public abstract class MotionContentBinding extends ViewDataBinding {
   public static final int defaultFlags;
   public final ImageButton backButton;
   public final LinearLayout bottomBar;
   public final ImageButton closeButton;
   public final FrameLayout contentFrame;
   public final LinearLayout detailsLayout;
   public final LinearLayout footerLayout;
   public final TextView footerText;
   public final LinearLayout headerLayout;
   public final ImageView heroImage;
   public final ImageView iconImage;
   public final LinearLayout listContainer;
   public final TGTGLoadingView loadingView;
   public final MotionLayout motionLayout;
   /**
    * Held as a nested binding rather than a view.
    */
   public final ItemDetailsContentBinding navBar;
   public final Button primaryButton;
   public final NestedScrollView scrollView;
   public final LinearLayout stampsLayout;
   public final TextView subtitleText;
   public final ImageView topIcon;
   public final TextView titleText;
   public final LinearLayout tooltipLayout;
   public final ImageView bottomIcon;

   static {
      defaultFlags = 0;
   }

   public MotionContentBinding(Object bindingComponent, View root, FrameLayout contentFrame, LinearLayout headerLayout, LinearLayout footerLayout, ImageView heroImage, Button primaryButton, ImageView iconImage, LinearLayout listContainer, LinearLayout detailsLayout, TextView titleText, LinearLayout stampsLayout, ImageButton backButton, LinearLayout tooltipLayout, ImageButton closeButton, TextView subtitleText, NestedScrollView scrollView, TGTGLoadingView loadingView, ItemDetailsContentBinding navBar, MotionLayout motionLayout, TextView footerText, LinearLayout bottomBar, ImageView topIcon, ImageView bottomIcon) {
      // Tells ViewDataBinding that there are 0 local observable fields.
      super(bindingComponent, root, 0);
      this.contentFrame = contentFrame;
      this.headerLayout = headerLayout;
      this.footerLayout = footerLayout;
      this.heroImage = heroImage;
      this.primaryButton = primaryButton;
      this.iconImage = iconImage;
      this.listContainer = listContainer;
      this.detailsLayout = detailsLayout;
      this.titleText = titleText;
      this.stampsLayout = stampsLayout;
      this.backButton = backButton;
      this.tooltipLayout = tooltipLayout;
      this.closeButton = closeButton;
      this.subtitleText = subtitleText;
      this.scrollView = scrollView;
      this.loadingView = loadingView;
      this.navBar = navBar;
      this.motionLayout = motionLayout;
      this.footerText = footerText;
      this.bottomBar = bottomBar;
      this.topIcon = topIcon;
      this.bottomIcon = bottomIcon;
   }

   /** Inflates a parcel's details screen (activity_manufacturer_item_details) and binds it (no binding compiler runs here). */
   public static MotionContentBinding inflate(LayoutInflater inflater) {
      // With a null parent, the root's layout_ attributes are not applied, and the view is not
      // attached anywhere.
      return new MotionContentBindingImpl(inflater.inflate(com.app.tgtg.R.layout.activity_manufacturer_item_details, null, false));
   }

   // The parcel details screen's names for the views above.
   public final MotionLayout getMotionLayoutMnu() { return motionLayout; }
   /**
    * Each of these getters returns a field set in the constructor, so none of them searches the
    * view tree.
    */
   public final ImageView getCoverImageMnu() { return heroImage; }
   public final NestedScrollView getItemViewScrollViewMnu() { return scrollView; }
   public final ImageButton getIbBackContainerMnu() { return backButton; }
   public final TextView getItemNameTopTvMnu() { return titleText; }
   public final Button getActionButton() { return primaryButton; }
   public final LinearLayout getTagLayout() { return stampsLayout; }
   public final LinearLayout getBottomNavMnu() { return footerLayout; }
   /**
    * getBottomNavMnu and getBottomNavLayoutMnu return different views: footerLayout and bottomBar.
    */
   public final LinearLayout getBottomNavLayoutMnu() { return bottomBar; }

   // Its views that the base has no field for.
   public final ImageButton getInfoButton() { return getRoot().findViewById(com.app.tgtg.R.id.infoButton); }
   /**
    * Uses the same lookup as getInfoButton, so both names give the infoButton view.
    */
   public final ImageButton getIbShareContainerMnu() { return getInfoButton(); }
   public final View getBottomNavShadowMnu() { return getRoot().findViewById(com.app.tgtg.R.id.bottomNavShadowMnu); }
   public final View getOverlayView() { return getRoot().findViewById(com.app.tgtg.R.id.overlayView); }
   public final TextView getStatusText() { return getRoot().findViewById(com.app.tgtg.R.id.statusText); }
   public final View getPriceFormatCount() { return getRoot().findViewById(com.app.tgtg.R.id.priceFormatCount); }
   public final View getDietContainerMnu() { return getRoot().findViewById(com.app.tgtg.R.id.dietContainerMnu); }
   public final View getDietIconContainer() { return getRoot().findViewById(com.app.tgtg.R.id.dietIconContainer); }
   /**
    * The generic findViewById casts its result to the declared return type, so a view of another
    * class under that id throws ClassCastException here.
    */
   public final ImageView getDietIcon() { return getRoot().findViewById(com.app.tgtg.R.id.dietIcon); }
   public final ImageView getDietIconSecondary() { return getRoot().findViewById(com.app.tgtg.R.id.dietIconSecondary); }
   public final TextView getDietLabel() { return getRoot().findViewById(com.app.tgtg.R.id.dietLabel); }
}
