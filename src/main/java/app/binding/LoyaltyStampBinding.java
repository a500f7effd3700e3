/*
 * Binds the loyalty stamp view, a constraint layout holding a circle image, a star image and a
 * number text view, from one of three layouts: banner, standard or small. Each inflate method
 * inflates its layout against parent and always adds the view to parent. It then looks up the
 * three children in order and tags the result with a variant number (0 banner, 1 standard, 2
 * small). The two five-argument constructors set variant 3 or 4 instead. Bindings built by an
 * inflate method have root and container pointing at the same layout, and getRoot returns root for
 * every variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import viewbinding.RootBindingContract;
import util.ViewUtils;

public final class LoyaltyStampBinding implements RootBindingContract {
   // which layout or constructor produced this binding
   public final int variant;
   /**
    * When built by an inflate method this is the same object as root; the constructors accept it
    * separately.
    */
   public final ConstraintLayout container;
   public final ConstraintLayout root;
   public final ImageView stampCircle;
   public final TextView stampNumber;
   public final ImageView stampStar;

   public LoyaltyStampBinding(ConstraintLayout root, ImageView stampCircle, ImageView stampStar, ConstraintLayout container, TextView stampNumber, int variant) {
      this.variant = variant;
      this.root = root;
      this.stampCircle = stampCircle;
      this.stampStar = stampStar;
      this.container = container;
      this.stampNumber = stampNumber;
   }

   /** The stamp in the normal card's look ([inflate]), as the stamp view names it. */
   public static LoyaltyStampBinding inflateStandard(LayoutInflater inflater, ViewGroup parent) {
      // Delegates to inflate, so the result carries variant 1.
      return inflate(inflater, parent);
   }

   /** The stamp's star, as the stamp view names it. */
   public ImageView getIvStampStar() {
      return stampStar;
   }

   public static LoyaltyStampBinding inflateBanner(LayoutInflater inflater, ViewGroup parent) {
      // Inflating with attach set to false keeps the view out of parent until the addView below.
      // That call runs unconditionally, so parent must not be null.
      View view = inflater.inflate(R.layout.loyalty_stamp_view_banner, parent, false);
      parent.addView(view);
      // missingId always holds the id about to be looked up, so the exception names the first
      // child that is absent. For example, if the circle is found but the star is not, the message
      // ends with the star's resource name.
      int missingId = R.id.ivStampCircle;
      ImageView stampCircle = (ImageView)ViewUtils.findChildViewById(view, R.id.ivStampCircle);
      if (stampCircle != null) {
         missingId = R.id.ivStampStar;
         ImageView stampStar = (ImageView)ViewUtils.findChildViewById(view, R.id.ivStampStar);
         if (stampStar != null) {
            ConstraintLayout layout = (ConstraintLayout)view;
            missingId = R.id.tvStampNumber;
            TextView stampNumber = (TextView)ViewUtils.findChildViewById(view, R.id.tvStampNumber);
            if (stampNumber != null) {
               return new LoyaltyStampBinding(layout, stampCircle, stampStar, layout, stampNumber, 0);
            }
         }
      }

      // Reached only when a lookup returned null; the resource name of missingId goes into the
      // NullPointerException message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LoyaltyStampBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Follows the same sequence as inflateBanner but with the standard layout, and tags the
      // result variant 1.
      View view = inflater.inflate(R.layout.loyalty_stamp_view, parent, false);
      parent.addView(view);
      int missingId = R.id.ivStampCircle;
      ImageView stampCircle = (ImageView)ViewUtils.findChildViewById(view, R.id.ivStampCircle);
      if (stampCircle != null) {
         missingId = R.id.ivStampStar;
         ImageView stampStar = (ImageView)ViewUtils.findChildViewById(view, R.id.ivStampStar);
         if (stampStar != null) {
            ConstraintLayout layout = (ConstraintLayout)view;
            missingId = R.id.tvStampNumber;
            TextView stampNumber = (TextView)ViewUtils.findChildViewById(view, R.id.tvStampNumber);
            if (stampNumber != null) {
               return new LoyaltyStampBinding(layout, stampCircle, stampStar, layout, stampNumber, 1);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LoyaltyStampBinding inflateSmall(LayoutInflater inflater, ViewGroup parent) {
      // Follows the same sequence but with the small layout, and tags the result variant 2.
      View view = inflater.inflate(R.layout.loyalty_stamp_view_small, parent, false);
      parent.addView(view);
      int missingId = R.id.ivStampCircle;
      ImageView stampCircle = (ImageView)ViewUtils.findChildViewById(view, R.id.ivStampCircle);
      if (stampCircle != null) {
         missingId = R.id.ivStampStar;
         ImageView stampStar = (ImageView)ViewUtils.findChildViewById(view, R.id.ivStampStar);
         if (stampStar != null) {
            ConstraintLayout layout = (ConstraintLayout)view;
            missingId = R.id.tvStampNumber;
            TextView stampNumber = (TextView)ViewUtils.findChildViewById(view, R.id.tvStampNumber);
            if (stampNumber != null) {
               return new LoyaltyStampBinding(layout, stampCircle, stampStar, layout, stampNumber, 2);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      int variant = this.variant;
      ConstraintLayout root = this.root;
      // Only the default branch exists, so each variant returns root.
      switch (variant) {
         default:
            return root;
      }
   }

   /**
    * This constructor takes the number before the container and tags variant 4. The other
    * five-argument constructor takes the container second and tags variant 3, so the variant tells
    * which one built the binding.
    */
   public LoyaltyStampBinding(ConstraintLayout root, ImageView stampCircle, ImageView stampStar, TextView stampNumber, ConstraintLayout container) {
      this.variant = 4;
      this.root = root;
      this.stampCircle = stampCircle;
      this.stampStar = stampStar;
      this.stampNumber = stampNumber;
      this.container = container;
   }

   public LoyaltyStampBinding(ConstraintLayout root, ConstraintLayout container, ImageView stampCircle, ImageView stampStar, TextView stampNumber) {
      this.variant = 3;
      this.root = root;
      this.container = container;
      this.stampCircle = stampCircle;
      this.stampStar = stampStar;
      this.stampNumber = stampNumber;
   }
}
