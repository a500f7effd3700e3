/*
 * Abstract binding for a bullet point: a RelativeLayout container with title and detail texts,
 * plus a plain label string that getTitle reads. inflate passes bullet_point_view and a null
 * binding component to ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class RelativeTextBinding extends ViewDataBinding {
   public static final int defaultFlags;
   public final RelativeLayout container;
   public final TextView detailText;
   /**
    * The field is not final and the constructor does not set it, so it is null until something
    * assigns it; setTitle is abstract, so whether it writes here depends on the subclass.
    */
   public String label;
   public final TextView titleText;

   static {
      defaultFlags = 0;
   }

   public RelativeTextBinding(Object bindingComponent, View root, RelativeLayout container, TextView titleText, TextView detailText) {
      super(bindingComponent, root, 0);
      this.container = container;
      this.titleText = titleText;
      this.detailText = detailText;
   }

   /** Inflates the bullet point layout (bullet_point_view) and binds it. */
   public static RelativeTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflateInternal(inflater, R.layout.bullet_point_view, root, attachToRoot, null);
   }

   public String getTitle() {
      return label;
   }

   public abstract void setTitle(String title);
}
