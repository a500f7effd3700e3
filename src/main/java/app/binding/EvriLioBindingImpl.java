/*
 * Binds the tracking consent layout to an EvriLioViewModel. executeBindings pushes the view
 * model's evriLio LiveData value into the switch and uses its opt-out state for the footer's
 * visibility. Three dirty bits decide which work runs: onFieldChange sets 0x1 when the observed
 * LiveData reports a change, setVm sets 0x2 when the view model is replaced, and invalidateAll
 * sets 0x4. executeBindings reads and clears the bits under the instance lock. A bit set while a
 * pass is running is therefore kept for the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel;

import com.app.tgtg.R;

/**
 * Data-binding implementation for the tracking consent screen. Dirty bit 0x1 marks a change inside
 * the evriLio observable, bit 0x4 marks a full invalidate, and executeBindings tests them
 * as 0x7 and 0x6.
 */
public final class EvriLioBindingImpl extends EvriLioBinding {

    /**
     * Maps view ids to slots of the 26-slot array that mapBindings fills. Slots 0 to 2 are absent
     * here, so those views are found through their layout tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings is true as soon as the field is
     * initialised. The constructor's invalidateAll then narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    // The first commit's names for the switch and footer text that EvriLioBinding holds.
    private final androidx.appcompat.widget.SwitchCompat cookieGroup1_switch;
    private final android.widget.TextView tracking_footer_text;

    static {
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.ivLogo, 5);
        sViewsWithIds.put(R.id.tvEvriLioDesc, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.tvMandatoryCookies, 8);
        sViewsWithIds.put(R.id.tvTechnicallyNecessary, 9);
        sViewsWithIds.put(R.id.technicallyNecessarySwitch, 10);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryDesc, 11);
        sViewsWithIds.put(R.id.tvTechnicallyNecessaryReadMore, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.tvOptionalCookies, 14);
        sViewsWithIds.put(R.id.tvMarketing, 15);
        sViewsWithIds.put(R.id.tvMarketingDesc, 16);
        sViewsWithIds.put(R.id.tvMarketingReadMore, 17);
        sViewsWithIds.put(R.id.view4, 18);
        sViewsWithIds.put(R.id.llTrackingInfo, 19);
        sViewsWithIds.put(R.id.trackingInfoIcon, 20);
        sViewsWithIds.put(R.id.tvReadFull, 21);
        sViewsWithIds.put(R.id.bottomView, 22);
        sViewsWithIds.put(R.id.btnAcceptAll, 23);
        sViewsWithIds.put(R.id.btnAllowSelection, 24);
        sViewsWithIds.put(R.id.bottomNavShadow, 25);
    }

    public EvriLioBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 26, null, sViewsWithIds));
    }
    private EvriLioBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        cookieGroup1_switch = trackingSwitch;
        tracking_footer_text = footerText;
        // These three views were located by layout tag rather than by id, so their tags are
        // cleared once they are mapped.
        this.cookieGroup1_switch.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.tracking_footer_text.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the root
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass with bit 0x4, which passes both the 0x7 and the 0x6 test. The
        // switch and footer are therefore initialised even before setVm is called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already selects both groups in
                // executeBindings, so any other pending bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left since the last executeBindings means a pass is due, including the
            // initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only observable slot 0, evriLio, is registered. Any other slot reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        // Only field id 0 marks evriLio dirty. A change reported with any other field id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock. A bit that onFieldChange
            // or setVm sets after this point survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EvriLioViewModel viewModel = mViewModel;

        boolean viewModelEvriLioGetValue1 = false;
        boolean javaLangBooleanViewVisibleViewModelIsOptedOut = false;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelEvriLio = null;
        java.lang.Boolean viewModelEvriLioGetValue = null;

        // Any of the three bits means the LiveData may have changed in identity or value. Example:
        // after setVm the dirty value is 0x2, and 0x2 & 0x7 = 2, so the new view model's evriLio
        // is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelEvriLio = viewModel.evriLio;
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when the view
                // model or its evriLio is null. This registration is what routes later value
                // changes into onFieldChange.
                updateLiveDataRegistration(0, viewModelEvriLio);

                if (viewModelEvriLio != null) {
                    viewModelEvriLioGetValue = (java.lang.Boolean) viewModelEvriLio.getValue();
                }

                // A null view model, a null LiveData or an unset value all leave the flag false,
                // so the switch shows unchecked.
                if (viewModelEvriLioGetValue != null) {
                    viewModelEvriLioGetValue1 = viewModelEvriLioGetValue;
                }
        }
        // Bit 0x1 alone skips this block: a LiveData change does not recompute the opt-out state,
        // only a new view model or a full invalidate does. Example: dirty 0x1 gives 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    javaLangBooleanViewVisibleViewModelIsOptedOut = viewModel.isOptedOut();
                }

                // After negation, true means the view model reports not opted out. With no view
                // model, isOptedOut is treated as false, so the value passed on is true.
                javaLangBooleanViewVisibleViewModelIsOptedOut = !(javaLangBooleanViewVisibleViewModelIsOptedOut);
        }

        if ((dirtyFlags & 0x7L) != 0) {
                // Compares first so that setChecked is called only when the state actually
                // differs.
                if (this.cookieGroup1_switch.isChecked() != viewModelEvriLioGetValue1) {
                    this.cookieGroup1_switch.setChecked(viewModelEvriLioGetValue1);
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
                utils.DimensionUtils.setVisible(this.tracking_footer_text, javaLangBooleanViewVisibleViewModelIsOptedOut);
        }
    }

    /**
     * Bit 0x2 passes both the 0x7 and the 0x6 test, so a new view model refreshes the switch, the
     * LiveData registration and the footer.
     */
    @Override
    public void setVm(EvriLioViewModel vm) {
        this.mViewModel = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
