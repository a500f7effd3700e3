/*
 * Abstract data binding for the main screen shell, which only stores the views and has no observed
 * fields. It holds a drawer layout with its navigation view, the main constraint layout, a content
 * frame and a secondary frame. It also holds a bottom navigation bar, an alert banner, a message
 * bar, an overlay view and two nested bindings for a toolbar and a sheet. Subclasses supply the
 * binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class MainContentBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final AlertBanner alertBanner;
   public final BottomNavigationView bottomNavigation;
   public final FrameLayout contentFrame;
   public final DrawerLayout drawerLayout;
   public final ConstraintLayout mainLayout;
   public final MessageBarView messageBar;
   public final NavigationView navigationView;
   /**
    * These are nested binding objects, so their own views are reached through them rather than
    * through fields on this class.
    */
   public final ScreenViewBinding includedToolbar;
   public final ScreenLayoutBinding includedSheet;
   public final FrameLayout secondaryFrame;
   public final View overlay;

   public MainContentBinding(Object bindingComponent, View root, AlertBanner alertBanner, BottomNavigationView bottomNavigation, FrameLayout contentFrame, DrawerLayout drawerLayout, ConstraintLayout mainLayout, MessageBarView messageBar, NavigationView navigationView, ScreenViewBinding includedToolbar, ScreenLayoutBinding includedSheet, FrameLayout secondaryFrame, View overlay) {
      // Local field count 0 means nothing in this layout is observed.
      super(bindingComponent, root, 0);
      this.alertBanner = alertBanner;
      this.bottomNavigation = bottomNavigation;
      this.contentFrame = contentFrame;
      this.drawerLayout = drawerLayout;
      this.mainLayout = mainLayout;
      this.messageBar = messageBar;
      this.navigationView = navigationView;
      this.includedToolbar = includedToolbar;
      this.includedSheet = includedSheet;
      this.secondaryFrame = secondaryFrame;
      this.overlay = overlay;
   }

   /** The frame of the tooltips below the alert banner, by its view's id (the active-order banner's name). */
   public final FrameLayout getTooltipContainer() {
      return secondaryFrame;
   }
}
