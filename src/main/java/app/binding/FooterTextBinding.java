/*
 * Abstract data binding exposing a title, a description and a footer text view, with no observed
 * fields. Its inflate method builds the view from its layout and returns the SignCardBinding
 * subclass, which maps those three views by id.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FooterTextBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final TextView description;
   public final TextView footer;
   public final TextView title;

   public FooterTextBinding(Object bindingComponent, View root, TextView description, TextView footer, TextView title) {
      super(bindingComponent, root, 0);
      this.description = description;
      this.footer = footer;
      this.title = title;
   }

    /** Inflates discover_nothing_within_distance_view.xml into [parent] (added to it when [attachToParent]). */
    public static FooterTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params without adding the
        // view. addView below adds it only when asked, and in that case parent must not be null.
        View view = inflater.inflate(R.layout.discover_nothing_within_distance_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new SignCardBinding(view);
    }
}
