/*
 * Declares the data binding for a phone number prompt: a logo animation, title, hint, a prefix and
 * a number field in one input row, an error line, and a positive and a negative button. inflate
 * creates the phone_input layout detached and returns a PhoneInputBindingImpl built on it, which
 * fills these fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import com.app.tgtg.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PhoneInputBinding extends ViewDataBinding {
  public static final  int layoutId = 0;
  public final Button negativeButton;
  /**
   * The positive action is an AppCompatImageButton while the negative one is a plain Button, so
   * the two share no field type narrower than View.
   */
  public final AppCompatImageButton positiveButton;
  public final ConstraintLayout rootLayout;
  public final TextInputEditText phoneNumberInput;
  public final TextInputEditText phonePrefixInput;
  public final LinearLayout inputRow;
  public final LottieAnimationView logoAnimation;
  public final TextView titleText;
  public final TextView errorText;
  public final TextView hintText;

  public PhoneInputBinding(final Object _bindingComponent, final View _root,
      final Button negativeButton,
      final AppCompatImageButton positiveButton,
      final ConstraintLayout rootLayout,
      final TextInputEditText phoneNumberInput,
      final TextInputEditText phonePrefixInput, final LinearLayout inputRow,
      final LottieAnimationView logoAnimation, final TextView titleText,
      final TextView errorText, final TextView hintText) {
    // No observable fields, so localFieldCount is zero.
    super(_bindingComponent, _root, 0);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.rootLayout = rootLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.phonePrefixInput = phonePrefixInput;
    this.inputRow = inputRow;
    this.logoAnimation = logoAnimation;
    this.titleText = titleText;
    this.errorText = errorText;
    this.hintText = hintText;
  }

  /** Inflates phone_input (the post-purchase phone number prompt) and binds its views. */
  public static PhoneInputBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no LayoutParams from a container; the
    // caller adds it where needed.
    return new PhoneInputBindingImpl(inflater.inflate(R.layout.phone_input, null, false));
  }
}
