/*
 * Abstract binding that holds the animation view, its container and an action button, with the
 * container and the button each also kept under a second field name.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractAnimatedButtonBinding extends ViewDataBinding {
  public final Button actionButton;
  /** The same view under the name its callers read. */
  public final Button gotoDiscoverBtn;
  public final LottieAnimationView animationView;
  public final ConstraintLayout container;
  /** The same view under the name its callers read. */
  public final ConstraintLayout emptyFavoriteContent;
  

  public AbstractAnimatedButtonBinding(Object bindingComponent, View root,
      LottieAnimationView animationView, ConstraintLayout container, Button actionButton) {
    
    // Zero is the count of observed fields passed to ViewDataBinding, so no field changes are
    // tracked.
    super(bindingComponent, root, 0);
    this.animationView = animationView;
    this.container = container;
    this.emptyFavoriteContent = container;
    this.actionButton = actionButton;
    this.gotoDiscoverBtn = actionButton;
  }
}
