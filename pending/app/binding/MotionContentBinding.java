package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.i_2;

import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Base binding for a motion layout screen with header, scrolling content, footer and loading view.
 */
public abstract class MotionContentBinding extends i_2 {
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
    * Holds a nested binding rather than a view.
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

   /**
    * Twenty-two views are passed by position, and several share a type such as LinearLayout or
    * ImageView. Swapping two arguments of the same type still compiles, so keep this order in step
    * with every caller.
    */
   public MotionContentBinding(Object bindingComponent, View root, FrameLayout contentFrame, LinearLayout headerLayout, LinearLayout footerLayout, ImageView heroImage, Button primaryButton, ImageView iconImage, LinearLayout listContainer, LinearLayout detailsLayout, TextView titleText, LinearLayout stampsLayout, ImageButton backButton, LinearLayout tooltipLayout, ImageButton closeButton, TextView subtitleText, NestedScrollView scrollView, TGTGLoadingView loadingView, ItemDetailsContentBinding navBar, MotionLayout motionLayout, TextView footerText, LinearLayout bottomBar, ImageView topIcon, ImageView bottomIcon) {
      super(0, root, bindingComponent);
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
}
