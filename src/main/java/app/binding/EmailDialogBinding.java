/*
 * Holds the eight views of an email-entry dialog as public final fields, in an abstract
 * ViewDataBinding whose concrete form is EmailDialogBindingImpl. The constructor copies its view
 * arguments into fields by position. inflate creates the email_dialog layout and wraps its root in
 * EmailDialogBindingImpl, which fills these fields from its slot array.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import com.app.tgtg.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final Button btnNegative;

    public final AppCompatImageButton btnPositive;

    public final ConstraintLayout constraintLayout;

    public final TextInputEditText emailInput;

    public final TextView errorText;

    public final TextView hintText;

    public final LottieAnimationView logo;

    public final TextView title;

    public EmailDialogBinding(Object obj, View view, Button button, AppCompatImageButton appCompatImageButton, ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, TextInputEditText textInputEditText, TextView textView, TextView textView2, TextView textView3) {
        // The 0 is ViewDataBinding's count of observed local fields, so this binding tracks none.
        super(obj, view, 0);
        this.btnNegative = button;
        this.btnPositive = appCompatImageButton;
        this.constraintLayout = constraintLayout;
        // Parameter order differs from field order: the fourth argument is logo, the fifth is
        // emailInput, and the three TextViews go to title, errorText and hintText, in that order.
        this.logo = lottieAnimationView;
        this.emailInput = textInputEditText;
        this.title = textView;
        this.errorText = textView2;
        this.hintText = textView3;
    }

    /** Inflates email_dialog (the post-purchase email prompt) and binds its views. */
    public static EmailDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root unattached, with no
        // layout parameters taken from a parent.
        return new EmailDialogBindingImpl(inflater.inflate(R.layout.email_dialog, null, false));
    }
}
