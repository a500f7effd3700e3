/*
 * Declares the data binding for a stats card: a month caption with back and next arrows, plus icon
 * and amount views for bags saved, original value and paid value, and an amount for money saved.
 * inflate builds the impact_stats layout and returns an ImpactStatsBindingImpl, which maps these
 * fields from the inflated tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ImpactStatsBinding extends ViewDataBinding {
  public static final  int layoutId = 0;
  public final CardView statsCard;
  public final ImageView arrowBackIcon;
  public final ImageView arrowNextIcon;
  public final ImageView magicBagsIcon;
  public final ImageView originalValueIcon;
  public final ImageView paidValueIcon;
  public final TextView magicBagsSavedValue;
  public final TextView moneySavedAmount;
  public final TextView monthText;
  public final TextView originalValueAmount;
  public final TextView paidValueAmount;

  /**
   * Eleven views in a fixed order; several share a type, so an ordering mismatch still compiles.
   */
  public ImpactStatsBinding(final Object _bindingComponent, final View _root,
      final CardView statsCard, final ImageView arrowBackIcon,
      final ImageView arrowNextIcon, final ImageView magicBagsIcon,
      final ImageView originalValueIcon, final ImageView paidValueIcon,
      final TextView magicBagsSavedValue, final TextView moneySavedAmount,
      final TextView monthText, final TextView originalValueAmount,
      final TextView paidValueAmount) {
    // No observable fields, so localFieldCount is zero.
    super(_bindingComponent, _root, 0);
    this.statsCard = statsCard;
    this.arrowBackIcon = arrowBackIcon;
    this.arrowNextIcon = arrowNextIcon;
    this.magicBagsIcon = magicBagsIcon;
    this.originalValueIcon = originalValueIcon;
    this.paidValueIcon = paidValueIcon;
    this.magicBagsSavedValue = magicBagsSavedValue;
    this.moneySavedAmount = moneySavedAmount;
    this.monthText = monthText;
    this.originalValueAmount = originalValueAmount;
    this.paidValueAmount = paidValueAmount;
  }

  /** Inflates the stats card (layout impact_stats) into [parent]. */
  public static ImpactStatsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.app.tgtg.R.layout.impact_stats, parent, false);
    // Skips attaching when parent is null, so a null parent is allowed even with attachToParent
    // true and the view is returned detached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new ImpactStatsBindingImpl(root);
  }
}
