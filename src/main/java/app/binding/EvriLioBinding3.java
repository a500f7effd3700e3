/*
 * Binds the consent screen's toolbar and switch to an EvriLioViewModel through three dirty bits:
 * 0x1 for the consent LiveData value, 0x2 for a newly set view model and 0x4 for a full
 * invalidation. setViewModel, onFieldChange and invalidateAll only set bits and request a rebind.
 * executeBindings later snapshots and clears the bits under the lock and updates only the views
 * those bits cover. The view model decides whether the back or close button shows, which title
 * resource the toolbar uses, and whether the switch is checked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel;

import kotlin.text.StringsKt;

import utils.DimensionUtils;

/**
 * Binding for the tracking consent screen, driven by EvriLioViewModel and its consent
 * value.
 */
public final class EvriLioBinding3 extends EvriLioBinding2 {
  /**
   * Maps the remaining view ids to slots 6 to 28; slots 1 to 5 are the tagged views listed below,
   * and slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * -1 marks everything dirty before the first pass; executeBindings reads and clears it in one
   * synchronized block, so a change arriving mid-pass is kept for the next pass.
   */
  public long mDirtyFlags = -1L;

  // The first commit's names for the tagged views that EvriLioBinding2 holds (same views, binding_1 to binding_5).
  private final AppCompatImageButton ibCloseIcon;
  private final ImageButton ibMnuCloseIcon;
  private final Switch svEvriLio;
  private final TextView tvToolbarTitle;
  private final TextView tvBtnPrivacyPolicy;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.toolBarBorder, 7);
    sViewsWithIds.put(R.id.scrollView, 8);
    sViewsWithIds.put(R.id.tvEvriLioDesc, 9);
    sViewsWithIds.put(R.id.view1, 10);
    sViewsWithIds.put(R.id.tvMandatoryCookies, 11);
    sViewsWithIds.put(R.id.tvTechnicallyNecessary, 12);
    sViewsWithIds.put(R.id.technicallyNecessarySwitch, 13);
    sViewsWithIds.put(R.id.tvTechnicallyNecessaryDesc, 14);
    sViewsWithIds.put(R.id.tvTechnicallyNecessaryReadMore, 15);
    sViewsWithIds.put(R.id.view2, 16);
    sViewsWithIds.put(R.id.tvOptionalCookies, 17);
    sViewsWithIds.put(R.id.tvMarketing, 18);
    sViewsWithIds.put(R.id.tvMarketingDesc, 19);
    sViewsWithIds.put(R.id.tvMarketingReadMore, 20);
    sViewsWithIds.put(R.id.view4, 21);
    sViewsWithIds.put(R.id.llTrackingInfo, 22);
    sViewsWithIds.put(R.id.trackingInfoIcon, 23);
    sViewsWithIds.put(R.id.tvReadFull, 24);
    sViewsWithIds.put(R.id.bottomView, 25);
    sViewsWithIds.put(R.id.btnAcceptAll, 26);
    sViewsWithIds.put(R.id.btnAllowSelection, 27);
    sViewsWithIds.put(R.id.bottomNavShadow, 28);
  }

  public EvriLioBinding3(View root0) {
    // Maps 29 slots, enough for the highest id slot 28.
    this(root0, mapBindings(null, root0, 29, null, sViewsWithIds));
  }

  private EvriLioBinding3(View root0, Object[] bindings) {
    super(null, root0, (Button) bindings[26], (Button) bindings[27], (ImageButton) bindings[2], (AppCompatImageButton) bindings[1], (Switch) bindings[4], (TextView) bindings[3], (TextView) bindings[20], (TextView) bindings[24], (TextView) bindings[15], (TextView) bindings[5]);
    // Each alias is the same view object as the inherited field it copies, so executeBindings
    // writes through to the superclass's views.
    ibCloseIcon = backButton;
    ibMnuCloseIcon = closeButton;
    svEvriLio = consentSwitch;
    tvToolbarTitle = consentDescription;
    tvBtnPrivacyPolicy = evriLioPurposesTitle;
    this.ibCloseIcon.setTag(null);
    this.ibMnuCloseIcon.setTag(null);
    this.svEvriLio.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.tvToolbarTitle.setTag(null);
    this.tvBtnPrivacyPolicy.setTag(null);
    // Storing the binding under R.id.dataBinding lets the data binding library find this instance
    // from the root view.
    root0.setTag(R.id.dataBinding, this);
    // Sets bit 0x4 and schedules the first pass, so the views are filled even before any view
    // model is set.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and reset together under the lock; a bit set by another thread after
    // this block triggers another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EvriLioViewModel viewModel = this.mViewModel;
    boolean viewModelShowBack = false;
    boolean viewModelHideBack = false;
    int viewModelTitle = 0;
    boolean viewModelConsentChecked = false;

    // 0x7 covers all three bits. Example: a consent change alone gives 0x1, which passes this
    // check but fails the 0x6 check, so only the switch is refreshed.
    if ((dirtyFlags & 0x7L) != 0) {
        // Title and button visibility depend only on the view model, so consent-only changes skip
        // them.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
              viewModelShowBack = viewModel.showBack();
              // The country test ignores case. Example: country "US" with showBack true picks
              // privacy_tracking_consent_title_us_version, while any other country with showBack
              // false picks me_menu_tab_title_legal_cookies_and_data.
              viewModelTitle = StringsKt.equals(viewModel.getDeviceCountry(), "us", true)
                  ? viewModel.showBack() ? R.string.privacy_tracking_consent_title_us_version
                  : R.string.me_menu_tab_title_legal_cookies_and_data_us_version
                  : viewModel.showBack() ? R.string.privacy_tracking_consent_title
                  : R.string.me_menu_tab_title_legal_cookies_and_data;
            }
            // With a null view model, showBack stays false, so hideBack is true and the close
            // button and purposes title are shown.
            viewModelHideBack = !viewModelShowBack;
        }
        androidx.lifecycle.MutableLiveData<Boolean> viewModelConsent = null;
        if (viewModel != null) {
          viewModelConsent = viewModel.consent;
        }
        // Registers local field 0 on the current consent LiveData, or clears it when that is null,
        // replacing any earlier registration; a new view model's LiveData is then the one
        // observed.
        updateLiveDataRegistration(0, viewModelConsent);

        Boolean viewModelConsentValue = null;
        if (viewModelConsent != null) {
          viewModelConsentValue = (Boolean) viewModelConsent.getValue();
        }
        // A null view model, a null LiveData or an unset value all leave the switch unchecked.
        if (viewModelConsentValue != null) {
          viewModelConsentChecked = viewModelConsentValue;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      DimensionUtils.setVisible(this.ibCloseIcon, viewModelShowBack);
      DimensionUtils.setVisible(this.ibMnuCloseIcon, viewModelHideBack);
      this.tvToolbarTitle.setText(viewModelTitle);
      DimensionUtils.setVisible(this.tvBtnPrivacyPolicy, viewModelHideBack);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      CompoundButton consentSwitch = this.svEvriLio;
      // setChecked is skipped when the switch already matches, for example after the user toggled
      // it and the model holds that same value.
      if (consentSwitch.isChecked() != viewModelConsentChecked) {
        consentSwitch.setChecked(viewModelConsentChecked);
      }
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 alone passes both the 0x7 and the 0x6 checks, so a full invalidation refreshes
      // every bound view.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    // Only local field 0, the consent LiveData, is observed; fieldId 0 is the whole-object change,
    // and it marks bit 0x1.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(EvriLioViewModel viewModel) {
    // Bit 0x2 makes the next pass recompute the title and visibility, re-register the consent
    // observer and refresh the switch.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused, so the view model can be set only through setViewModel.
    return false;
  }
}
