package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView;
import com.app.tgtg.customview.FavoriteIconView;
import util.ViewUtils;

/**
 * One class reused for several layouts; field names match the variant 1 layout, and the other
 * variants store unrelated views in them. Check variant before reading a field.
 */
public final class LoyaltyCardBinding implements ViewBinding {
   /**
    * Variant 0: the root returned by getRoot is the CardView passed as animationView, not
    * rootView.
    */
   public LoyaltyCardBinding(CardView animationView, CardView celebrationBox, TextView celebrationTitle, View ps4, CardContentBinding ps1, AppCompatImageView ps7, FavoriteIconView ps6, LinearLayout ps10, ConstraintLayout rootView, TextView tvDescription, TextView tvExpiration, ImageView ivInfo, TextView tvTitle, TextView clHeader, ImageView ivLogo, View ps9, LinearLayout ps3, LinearLayout ps2, ImageView stampsBox, TextView rootLayout, TextView ps8, TextView ps5) {
      this.variant = 0;
      this.animationView = animationView;
      this.celebrationBox = celebrationBox;
      this.celebrationTitle = celebrationTitle;
      this.ps4 = ps4;
      this.ps1 = ps1;
      this.ps7 = ps7;
      this.ps6 = ps6;
      this.ps10 = ps10;
      this.rootView = rootView;
      this.tvDescription = tvDescription;
      this.tvExpiration = tvExpiration;
      this.ivInfo = ivInfo;
      this.tvTitle = tvTitle;
      this.clHeader = clHeader;
      this.ivLogo = ivLogo;
      this.ps9 = ps9;
      this.ps3 = ps3;
      this.ps2 = ps2;
      this.stampsBox = stampsBox;
      this.rootLayout = rootLayout;
      this.ps8 = ps8;
      this.ps5 = ps5;
   }
}
