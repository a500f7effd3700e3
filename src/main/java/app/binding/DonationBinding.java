/*
 * Declares the data binding for a donation card, exposing its button, root and title as typed
 * fields. inflate builds the view and hands it to DonationBindingImpl, which maps those fields
 * from the inflated tree.
 */
package app.binding;

import com.app.tgtg.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DonationBinding extends ViewDataBinding {
  public static final  int layoutId = 0;
  public final Button donationBtn;
  public final ConstraintLayout rootLayout;
  public final TextView donationTitle;

  public DonationBinding(final Object _bindingComponent, final View _root,
      final Button donationBtn, final ConstraintLayout rootLayout,
      final TextView donationTitle) {
    // The zero tells ViewDataBinding there are no observable fields to watch.
    super(_bindingComponent, _root, 0);
    this.donationBtn = donationBtn;
    this.rootLayout = rootLayout;
    this.donationTitle = donationTitle;
  }

    /** Inflates discover_donation_view.xml into [parent] (added to it when [attachToParent]). */
    public static DonationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take layout params from it;
        // attachToParent then adds it explicitly, which needs a non-null parent.
        View view = inflater.inflate(R.layout.discover_donation_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new DonationBindingImpl(view);
    }
}
