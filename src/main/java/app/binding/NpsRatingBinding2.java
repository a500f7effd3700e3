/*
 * Data binding for a layout that holds one NpsRatingView and binds no variables. mapBindings fills
 * a two-slot array: slot 0 is the FrameLayout root, and slot 1 is the view that viewIdMap numbers
 * 1, which is passed up to NpsRatingBinding. invalidateAll, executeBindings and hasPendingBindings
 * set, clear and test dirtyFlags while holding the binding's monitor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.npsratingview.NpsRatingView;

public final class NpsRatingBinding2 extends NpsRatingBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.npsRatingView, 1);
    }

    public long dirtyFlags = -1;

    public NpsRatingBinding2(View id) {
        this(id, mapBindings(null, id, 2, null, viewIdMap));
    }

    private NpsRatingBinding2(View id, Object[] bindings) {
        super(
                null,
                id,
                (NpsRatingView) bindings[1]
        );

        ((FrameLayout) bindings[0]).setTag(null);
        id.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind is the library's way of scheduling executeBindings, which here only clears
        // the flag.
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
