/*
 * Abstract data binding for the tracking-consent dialog. It holds the dialog's two buttons, close
 * icon, tracking switch and four text views, plus the view model a subclass stores through setVm.
 * inflate builds the binding from the layout through the data-binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel;

public abstract class EvriLioBinding extends androidx.databinding.ViewDataBinding {

    public static final int INITIAL_VALUE;
    /**
     * Set only by a subclass through setVm; getVm returns null until then.
     */
    public EvriLioViewModel mViewModel;
    public final Button acceptButton;
    public final Button declineButton;
    public final AppCompatImageView closeIcon;
    public final SwitchCompat trackingSwitch;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView learnMoreText;
    public final TextView footerText;

    static {
        INITIAL_VALUE = 0;
    }

    public EvriLioBinding(Object bindingComponent, View root, Button acceptButton, Button declineButton,
            AppCompatImageView closeIcon, SwitchCompat trackingSwitch, TextView titleText, TextView bodyText,
            TextView learnMoreText, TextView footerText) {
        // Passing 1 makes ViewDataBinding reserve one observed-field slot, unlike the 0 passed by
        // the other bindings here.
        super(bindingComponent, root, 1);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.closeIcon = closeIcon;
        this.trackingSwitch = trackingSwitch;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.learnMoreText = learnMoreText;
        this.footerText = footerText;
    }

    /** Inflates the consent dialog's layout (tracking_consent_dialog) and binds it. */
    public static EvriLioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null argument is the binding component; when attachToRoot is false, root only
        // supplies layout parameters.
        return inflateInternal(inflater, R.layout.tracking_consent_dialog, root, attachToRoot, null);
    }

    public EvriLioViewModel getVm() {
        return mViewModel;
    }

    public abstract void setVm(EvriLioViewModel vm);
}
