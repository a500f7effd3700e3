/*
 * Abstract data-binding base that holds one TextView, with an inflate helper that builds the
 * binding for body_text_view through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class HeaderTextBinding extends ViewDataBinding {
   public static final int LOCAL_FIELD_COUNT;
   public final TextView headerText;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   public HeaderTextBinding(Object bindingComponent, View root, TextView headerText) {
      super(bindingComponent, root, 0);
      this.headerText = headerText;
   }

   /** Inflates the body text layout (body_text_view) and binds it. */
   public static HeaderTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // No binding component is passed. The result is whatever binding the library creates for
      // that layout, seen through this type.
      return inflateInternal(inflater, R.layout.body_text_view, root, attachToRoot, null);
   }
}
