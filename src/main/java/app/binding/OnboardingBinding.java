/*
 * Binds a tabbed pager screen. mapBindings fills eight slots, the root in slot 0 and seven
 * id-mapped views in slots 1 to 7, and the constructor passes six of them to TabPagerBaseBinding.
 * The screen has no variables or observed fields, so its binding methods only set, clear and
 * report a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

public final class OnboardingBinding extends TabPagerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number pairs with a cast in the constructor: 1 pager, 2 skip image, 3 tabs, 4
        // next, 5 back, 6 got-it, 7 barrier.
        sViewsWithIds.put(R.id.aboutViewPager, 1);
        sViewsWithIds.put(R.id.ivSkip, 2);
        sViewsWithIds.put(R.id.aboutTabLayout, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.btnGotIt, 6);
        sViewsWithIds.put(R.id.barrier, 7);
    }

    public long mDirtyFlags = -1L;

    public OnboardingBinding(View view) {
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private OnboardingBinding(View view, Object[] objArr) {
        // The super parameters run tabs, pager, back, got-it, next, skip rather than in slot
        // order, so objArr[5] (btnBack) becomes backButton and objArr[4] (btnNext) becomes
        // nextButton.
        super(null, view, (TabLayout) objArr[3], (ViewPager2) objArr[1], (AppCompatButton) objArr[5], (AppCompatButton) objArr[6], (AppCompatButton) objArr[4], (AppCompatImageView) objArr[2]);
        Barrier barrier = (Barrier) objArr[7];
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
