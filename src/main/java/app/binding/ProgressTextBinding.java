/*
 * Abstract data binding exposing a title, a description and a progress bar. inflate builds the
 * view from its layout and returns the ProgressItemBinding subclass, which maps these views by id.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressTextBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final TextView description;
   public final ProgressBar progressBar;
   public final TextView title;

   public ProgressTextBinding(Object bindingComponent, View root, ProgressBar progressBar, TextView description, TextView title) {
      super(bindingComponent, root, 0);
      this.progressBar = progressBar;
      this.description = description;
      this.title = title;
   }

    /** Inflates discover_almost_sold_out_view.xml into [parent] (added to it when [attachToParent]). */
    public static ProgressTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the view layout params. The view joins
        // parent only when attachToParent is true, and in that case parent must be non-null.
        View view = inflater.inflate(R.layout.discover_almost_sold_out_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ProgressItemBinding(view);
    }
}
