package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.DiscoverLocationView;

/**
 * Base for a discover binding. The location view is accepted but not stored.
 */
public abstract class AbstractDiscoverBinding extends androidx.databinding.i_2 {
  public static final int defaultId = 0;

  public final ConstraintLayout rootLayout;

  /**
   * locationView is ignored; only rootLayout is kept.
   */
  public AbstractDiscoverBinding(Object bindingComponent, View root,
      ConstraintLayout rootLayout, DiscoverLocationView locationView) {
    
    // Passes 0 as the first argument, as the other bases do.
    super(0, root, bindingComponent);
    this.rootLayout = rootLayout;
  }
}
