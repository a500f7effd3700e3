/*
 * One view-binding class for several screen layouts. variant records which layout is wrapped, and
 * group plus item1 to item6 hold that layout's views in an order set by the constructor used.
 * getRoot switches on variant to return and cast the field holding the root, and delegates to
 * getRootLayout for the variants rooted at a ConstraintLayout. The typed constructors fix the
 * variant; the general one takes it last.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.customview.LandingContinueButton;

import viewbinding.RootBindingContract;

public final class ScreenLayoutBinding implements RootBindingContract {
   // Selects which layout this binding wraps and which field holds its root.
   public final int variant;
   public final ViewGroup group;
   public final Object item1;
   public final View item2;
   public final View item3;
   public final View item4;
   public final View item5;
   public final Object item6;

   /**
    * General constructor: the caller supplies the variant, and the root field must have the type
    * getRoot casts it to for that variant, or getRoot throws ClassCastException.
    */
   public ScreenLayoutBinding(ViewGroup group, Object item1, View item2, View item3, View item4, View item5, Object item6, int variant) {
      this.variant = variant;
      this.group = group;
      this.item1 = item1;
      this.item2 = item2;
      this.item3 = item3;
      this.item4 = item4;
      this.item5 = item5;
      this.item6 = item6;
   }

   /**
    * Every case, default included, casts group to ConstraintLayout, so a variant whose group is a
    * CoordinatorLayout, LinearLayout, RelativeLayout or FrameLayout throws here.
    */
   public final ConstraintLayout getRootLayout() {
      int variant = this.variant;
      ViewGroup group = this.group;
      switch (variant) {
         case 0:
            return (ConstraintLayout) group;
         case 1:
            return (ConstraintLayout) group;
         case 2:
            return (ConstraintLayout) group;
         case 5:
            return (ConstraintLayout) group;
         case 7:
            return (ConstraintLayout) group;
         case 9:
            return (ConstraintLayout) group;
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
            return getRootLayout();
         case 1:
            return getRootLayout();
         case 2:
            return getRootLayout();
         case 3:
            return (CoordinatorLayout) group;
         case 4:
            return (NestedScrollView) item1;
         case 5:
            return getRootLayout();
         case 6:
            return (LinearLayout) group;
         case 7:
            return getRootLayout();
         case 8:
            return (RelativeLayout) group;
         case 9:
            return getRootLayout();
         case 10:
            return getRootLayout();
         default:
            return (FrameLayout) group;
      }
   }

   /**
    * The seven-view overloads differ only in parameter types, so the argument types decide the
    * variant. Parameter order does not follow field numbers: here item2 is taken before item1.
    */
   public ScreenLayoutBinding(ConstraintLayout group, View item2, ConstraintLayout item1, TextView item3, ConstraintLayout item4, ConstraintLayout item5, Guideline item6) {
      variant = 10;
      this.group = group;
      this.item2 = item2;
      this.item1 = item1;
      this.item3 = item3;
      this.item4 = item4;
      this.item5 = item5;
      this.item6 = item6;
   }

   /**
    * Variant 7 takes item5 before item4, so the AppCompatImageView lands in item5 and the TextView
    * in item4.
    */
   public ScreenLayoutBinding(ConstraintLayout group, ImageView item1, ImageView item2, ImageView item3, AppCompatImageView item5, TextView item4, TextView item6) {
      variant = 7;
      this.group = group;
      this.item1 = item1;
      this.item2 = item2;
      this.item3 = item3;
      this.item5 = item5;
      this.item4 = item4;
      this.item6 = item6;
   }

   public ScreenLayoutBinding(ConstraintLayout group, AppCompatImageView item5, ConstraintLayout item1, ConstraintLayout item2, View item3, AppCompatTextView item6, Guideline item4) {
      variant = 9;
      this.group = group;
      this.item5 = item5;
      this.item1 = item1;
      this.item2 = item2;
      this.item3 = item3;
      this.item6 = item6;
      this.item4 = item4;
   }

   public ScreenLayoutBinding(ConstraintLayout group, LandingContinueButton item2, LandingContinueButton item3, LandingContinueButton item4, ConstraintLayout item1, AppCompatImageView item5, AppCompatTextView item6) {
      variant = 0;
      this.group = group;
      this.item2 = item2;
      this.item3 = item3;
      this.item4 = item4;
      this.item1 = item1;
      this.item5 = item5;
      this.item6 = item6;
   }

   /**
    * Variant 4: group is a ConstraintLayout, but getRoot returns the NestedScrollView in item1
    * rather than group.
    */
   public ScreenLayoutBinding(NestedScrollView item1, ConstraintLayout group, TextView item2, ImageView item3, TextView item4, TextView item5, CardView item6) {
      variant = 4;
      this.item1 = item1;
      this.group = group;
      this.item2 = item2;
      this.item3 = item3;
      this.item4 = item4;
      this.item5 = item5;
      this.item6 = item6;
   }
}
