/*
 * Binds a bucket screen layout to the ListScreenBinding fields by mapping nine view ids into a
 * ten-slot array and passing six of those views to the superclass. Beyond that it only tracks a
 * dirty flag, and setVariable returns false for every variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class BucketBindingImpl extends ListScreenBinding {

    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.statusNewLayout, 3);
        sViewsWithIds.put(R.id.tvStatusNew, 4);
        sViewsWithIds.put(R.id.btnBraveNor, 5);
        sViewsWithIds.put(R.id.mnuBucketTitle, 6);
        sViewsWithIds.put(R.id.mnuBucketBody, 7);
        sViewsWithIds.put(R.id.mnuBucketButton, 8);
        sViewsWithIds.put(R.id.itemRv, 9);
    }

    public BucketBindingImpl(View root) {
        // Ten slots leave room for the root at 0 and the nine mapped ids at 1 to 9; adding an id
        // to the map means raising this count.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private BucketBindingImpl(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot numbers: slots 5, 9, 7, 8,
        // 6 and 3 go in that order, and btnBraveNor's slot 5 is cast to TextView. Slots 1, 2 and 4
        // (titleLayout, title, tvStatusNew) are mapped but not kept.
        super(null, root, (TextView) bindings[5], (RecyclerView) bindings[9], (TextView) bindings[7],
                (Button) bindings[8], (TextView) bindings[6], (LinearLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
