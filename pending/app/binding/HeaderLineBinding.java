package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class HeaderLineBinding extends SingleTextBinding {

    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.headerTv, 1);
        sViewsWithIds.put(R.id.horizontalLine, 2);
    }

    public HeaderLineBinding(View root) {
        // The array returned by i_2.M must hold the headerTv TextView in slot 1 and a
        // ConstraintLayout in slot 0; horizontalLine's slot 2 is not passed on.
        this(root, androidx.databinding.i_2.M(root, 3, null, sViewsWithIds));
    }

    private HeaderLineBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        K();
    }

    @Override
    public final void F() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
