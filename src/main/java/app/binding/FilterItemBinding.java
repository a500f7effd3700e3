/*
 * Binds one filter-list row, a constraint layout holding a single label text view, for three lists
 * that use different label ids: country, dietary and gender. Each bind method looks up its own id
 * in the row and throws if it is absent. Otherwise it records in variant which list produced the
 * binding (0, 1 or 2). getRoot and getRootLayout both return the row's layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import viewbinding.RootBindingContract;
import util.ViewUtils;

public final class FilterItemBinding implements RootBindingContract {
   // which bind method produced this binding
   public final int variant;
   public final ConstraintLayout root;
   public final TextView label;

   public FilterItemBinding(ConstraintLayout root, TextView label, int variant) {
      this.variant = variant;
      this.root = root;
      this.label = label;
   }

   public static FilterItemBinding bind(View view) {
      // Only the country label id is searched here. A row without tvCountry throws
      // NullPointerException, with "Missing required view with ID: " followed by that id's
      // resource name.
      TextView label = (TextView)ViewUtils.findChildViewById(view, R.id.tvCountry);
      if (label != null) {
         return new FilterItemBinding((ConstraintLayout)view, label, 0);
      } else {
         String resourceName = view.getResources().getResourceName(R.id.tvCountry);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /** As bind (the country list's name for it). */
   public static FilterItemBinding bindCountry(View view) {
      return bind(view);
   }

   public static FilterItemBinding bindDietary(View view) {
      TextView label = (TextView)ViewUtils.findChildViewById(view, R.id.tvDietary);
      if (label != null) {
         return new FilterItemBinding((ConstraintLayout)view, label, 1);
      } else {
         String resourceName = view.getResources().getResourceName(R.id.tvDietary);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static FilterItemBinding bindGender(View view) {
      TextView label = (TextView)ViewUtils.findChildViewById(view, R.id.tvGender);
      if (label != null) {
         return new FilterItemBinding((ConstraintLayout)view, label, 2);
      } else {
         String resourceName = view.getResources().getResourceName(R.id.tvGender);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public ConstraintLayout getRootLayout() {
      return this.root;
   }

   @Override
   public View getRoot() {
      int variant = this.variant;
      ConstraintLayout root = this.root;
      // Every variant falls to the default branch, so the root is returned whichever bind method
      // was used.
      switch (variant) {
         default:
            return root;
      }
   }
}
