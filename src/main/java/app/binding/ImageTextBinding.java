/*
 * Abstract data binding for a row with a divider, an icon, a title and a subtitle. inflate builds
 * the row from its layout and returns an anonymous subclass whose binding hooks all do nothing. As
 * a result, the views show only what the layout and the callers set.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final View divider;
   public final ImageView icon;
   public final TextView subtitle;
   public final TextView title;
   /** The same view under the name its callers read. */
   public final TextView labelText;

   public ImageTextBinding(Object bindingComponent, View root, View divider, ImageView icon, TextView title, TextView subtitle) {
      super(bindingComponent, root, 0);
      this.divider = divider;
      this.icon = icon;
      this.title = title;
      // title and labelText are the same TextView, so a change made through either one is visible
      // through both.
      this.labelText = title;
      this.subtitle = subtitle;
   }

   /** Inflates discover_user_referral.xml into [parent] (added to it when [attachToParent]); the layout binds no variables. */
   public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.discover_user_referral, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // Each view is found with findViewById, and the title slot is filled from the labelText id.
      return new ImageTextBinding(null, view, view.findViewById(R.id.divider), view.findViewById(R.id.icon),
              view.findViewById(R.id.labelText), view.findViewById(R.id.subtitle)) {
         @Override
         protected void executeBindings() {
         }

         @Override
         public void invalidateAll() {
         }

         @Override
         public boolean hasPendingBindings() {
            // Reports no pending work at any time, because this subclass binds no variables.
            return false;
         }

         @Override
         protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
         }

         @Override
         public boolean setVariable(int variableId, Object variable) {
            return false;
         }
      };
   }
}
