/*
 * Abstract data binding for a consent screen, plus the view model its views bind to. The views are
 * accept and reject buttons, close and back buttons, a consent switch, and several text views.
 * Subclasses supply setViewModel, and getViewModel returns whatever mViewModel currently holds.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel;

public abstract class EvriLioBinding2 extends ViewDataBinding {
   public final Button acceptButton;
   public final AppCompatImageButton backButton;
   public final ImageButton closeButton;
   public final TextView consentDescription;
   public final Switch consentSwitch;
   public final TextView consentTitle;
   /**
    * Null until assigned, since no constructor sets it; getViewModel returns the current value as
    * is.
    */
   public EvriLioViewModel mViewModel;
   public final Button rejectButton;
   public final TextView evriLioLearnMore;
   public final TextView evriLioPrivacyPolicy;
   public final TextView evriLioPurposesTitle;

   public EvriLioBinding2(Object bindingComponent, View root, Button acceptButton, Button rejectButton, ImageButton closeButton, AppCompatImageButton backButton, Switch consentSwitch, TextView consentDescription, TextView consentTitle, TextView evriLioLearnMore, TextView evriLioPrivacyPolicy, TextView evriLioPurposesTitle) {
      // Passes 1 as the local field count, which reserves one observable slot for subclasses to
      // track.
      super(bindingComponent, root, 1);
      this.acceptButton = acceptButton;
      this.rejectButton = rejectButton;
      this.closeButton = closeButton;
      this.backButton = backButton;
      this.consentSwitch = consentSwitch;
      this.consentDescription = consentDescription;
      this.consentTitle = consentTitle;
      this.evriLioLearnMore = evriLioLearnMore;
      this.evriLioPrivacyPolicy = evriLioPrivacyPolicy;
      this.evriLioPurposesTitle = evriLioPurposesTitle;
   }

   public EvriLioViewModel getViewModel() {
      return mViewModel;
   }

   public abstract void setViewModel(EvriLioViewModel viewModel);
}
