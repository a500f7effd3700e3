package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.npsratingview.NpsRatingView;

/**
 * Static binding for a FrameLayout root holding one NpsRatingView; nothing is observed.
 */
public final class NpsRatingBinding2 extends NpsRatingBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.npsRatingView, 1);
    }

    public long dirtyFlags = -1;

    public NpsRatingBinding2(View id) {
        // 2 slots: index 0 is the root and index 1 is npsRatingView from viewIdMap.
        this(id, androidx.databinding.i_2.M(id, 2, null, viewIdMap));
    }

    private NpsRatingBinding2(View id, Object[] bindings) {
        super(
                null,
                id,
                (NpsRatingView) bindings[1]
        );

        ((FrameLayout) bindings[0]).setTag(null);
        id.setTag(R.id.dataBinding, this);
        K();
    }

    @Override
    public final void F() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public final void K() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        P();
    }

    @Override
    public final boolean N(int localFieldId, int fieldId, Object object) {
        return false;
    }

}
