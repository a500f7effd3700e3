package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import androidx.databinding.i_2;

public final class SingleLayoutBinding extends CountryListBindingBase {

    public long mDirtyFlags = -1L;

    public SingleLayoutBinding(View view) {
        this(view, i_2.M(view, 1, null, null));
    }

    private SingleLayoutBinding(View view, Object[] objArr) {
        // Slot 0 is read only to clear the root's tag; nothing from the array is passed to the
        // superclass.
        super(view, null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        K();
    }

    @Override
    public final void F() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void K() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        P();
    }

    @Override
    public final boolean N(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
