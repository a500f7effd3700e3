/*
 * Abstract data-binding base for the not-live-here layout: it stores the eight views the subclass
 * passes, two of them under a second name each. Its inflate method builds the concrete
 * InstagramFollowBinding. It extends the library's ViewDataBinding and tracks no observable
 * fields.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class InstagramFollowBindingBase extends ViewDataBinding {

  public static final int NO_FLAGS = 0;
  public final Button btnChangeLocation,
    btnFollowOnInsta;

  public final TextView description,
      instaDescription,
        instaTitle,
        title;

  // The same two texts under the names NotLiveHereView reads.
  public final TextView descriptionView, titleView;

  public final ImageView instaIcon;
  public final View instaLine;

  public InstagramFollowBindingBase(
          Object component,
          View root,
          Button btnChangeLocation,
          Button btnFollowOnInsta,
          TextView description,
          TextView instaDescription,
          ImageView instaIcon,
          View instaLine,
          TextView instaTitle,
          TextView title) {

    // The 0 tells ViewDataBinding there are no observable fields to watch.
    super(component, root, 0);
    this.btnChangeLocation = btnChangeLocation;
    this.btnFollowOnInsta = btnFollowOnInsta;
    this.description = description;
    this.instaDescription = instaDescription;
    this.instaIcon = instaIcon;
    this.instaLine = instaLine;
    this.instaTitle = instaTitle;
    this.title = title;
    this.descriptionView = description;
    this.titleView = title;
  }

    /** Inflates discover_not_live_here_view.xml into [parent] (added to it when [attachToParent]). */
    public static InstagramFollowBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the returned view the layout's own root rather than
        // the parent, and that root is what the binding constructor must map. Adding it afterwards
        // gives the same end result. With attachToParent true, parent must be non-null.
        View view = inflater.inflate(R.layout.discover_not_live_here_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new InstagramFollowBinding(view);
    }
}
