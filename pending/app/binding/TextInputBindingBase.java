/*
 * Abstract base for a labeled text-input binding: it passes 0, the root and the component to i_2.
 * It keeps the edit field, its NoChangingBackgroundTextInputLayout wrapper and two text views as
 * public finals, each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBindingBase extends androidx.databinding.i_2 {
  public static final int NO_FLAGS = 0;

  public final TextView errorView;
  public final TextInputEditText inputField;
  public final NoChangingBackgroundTextInputLayout inputLayout;
  public final TextView labelView;

  public TextInputBindingBase(Object _bindingComponent, View _root,
      TextView errorView, TextInputEditText inputField, NoChangingBackgroundTextInputLayout inputLayout, TextView labelView) {
    super(0, _root, _bindingComponent);
    this.errorView = errorView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.labelView = labelView;
  }
}
