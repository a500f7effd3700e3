/*
 * Holds the views of a bar with an icon, a total label and a total figure inside a
 * ConstraintLayout root. bind looks up the four children one by one and stops at the first one
 * that is absent, throwing a NullPointerException that names its id. On success it builds the
 * variant 1 instance. The two constructors store the same fields and differ only in argument order
 * and the variant they record. getRoot returns rootView for every variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import util.ViewUtils;

public final class BottomTotalBinding implements ViewBinding {
   // Tells which constructor created this binding.
   public final int variant;

   public final ImageView ivIcon;

   public final LinearLayout llNavBottom;

   public final ConstraintLayout rootView;

   public final TextView tvTotal;

   public final TextView tvTotalNumber;

   /**
    * Variant 0 takes the icon before the LinearLayout; variant 1 below takes them the other way
    * round.
    */
   public BottomTotalBinding(ConstraintLayout rootView, ImageView ivIcon, LinearLayout llNavBottom, TextView tvTotal, TextView tvTotalNumber) {
      this.variant = 0;
      this.rootView = rootView;
      this.ivIcon = ivIcon;
      this.llNavBottom = llNavBottom;
      this.tvTotal = tvTotal;
      this.tvTotalNumber = tvTotalNumber;
   }

   public BottomTotalBinding(ConstraintLayout rootView, LinearLayout llNavBottom, ImageView ivIcon, TextView tvTotal, TextView tvTotalNumber) {
      this.variant = 1;
      this.rootView = rootView;
      this.llNavBottom = llNavBottom;
      this.ivIcon = ivIcon;
      this.tvTotal = tvTotal;
      this.tvTotalNumber = tvTotalNumber;
   }

   public static BottomTotalBinding bind(View view) {
      // id is updated before each lookup, so a failed lookup names the view that was missing. For
      // example, with bottomNavLayout and ivIcon present but tvTotal absent, id is R.id.tvTotal
      // when the chain falls through.
      int id = R.id.bottomNavLayout;
      // The view found under R.id.bottomNavLayout is stored in llNavBottom.
      LinearLayout bottomNavLayout = (LinearLayout)ViewUtils.findChildViewById(view, R.id.bottomNavLayout);
      if (bottomNavLayout != null) {
         // The root is cast only after the first child is found; a root that is not a
         // ConstraintLayout throws ClassCastException.
         ConstraintLayout root = (ConstraintLayout)view;
         id = R.id.ivIcon;
         ImageView ivIcon = (ImageView)ViewUtils.findChildViewById(view, R.id.ivIcon);
         if (ivIcon != null) {
            id = R.id.tvTotal;
            TextView tvTotal = (TextView)ViewUtils.findChildViewById(view, R.id.tvTotal);
            if (tvTotal != null) {
               id = R.id.tvTotalNumber;
               TextView tvTotalNumber = (TextView)ViewUtils.findChildViewById(view, R.id.tvTotalNumber);
               if (tvTotalNumber != null) {
                  return new BottomTotalBinding(root, bottomNavLayout, ivIcon, tvTotal, tvTotalNumber);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final ConstraintLayout getRootLayout() {
      return this.rootView;
   }

   @Override
   public final View getRoot() {
      int variant = this.variant;
      ConstraintLayout rootView = this.rootView;
      switch (variant) {
         default:
            return rootView;
      }
   }

   /** The total's figure (tvTotalNumber), as the impact screens name it. */
   public final TextView getTotalNumberText() {
      return tvTotalNumber;
   }

   /** The Browse tab's sort bar (variant 0): the box that opens the sort choice. */
   public final LinearLayout getNavLayout() {
      return llNavBottom;
   }

   /** The Browse tab's sort bar (variant 0): the name of the sort order chosen. */
   public final TextView getTotalText() {
      return tvTotal;
   }
}
