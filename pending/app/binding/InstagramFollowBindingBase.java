package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for the Instagram follow layout; it holds the views, and the subclass finds them and tracks
 * dirty state.
 */
public abstract class InstagramFollowBindingBase extends androidx.databinding.i_2 {

  public static final int NO_FLAGS = 0;
  public final Button btnChangeLocation,
    btnFollowOnInsta;

  public final TextView description,
      instaDescription,
        instaTitle,
        title;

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

    // The 0 means this binding observes no local fields, which matches N always returning false in
    // the subclass.
    super(0, root, component);
    this.btnChangeLocation = btnChangeLocation;
    this.btnFollowOnInsta = btnFollowOnInsta;
    this.description = description;
    this.instaDescription = instaDescription;
    this.instaIcon = instaIcon;
    this.instaLine = instaLine;
    this.instaTitle = instaTitle;
    this.title = title;
  }

}
