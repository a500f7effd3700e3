/*
 * Binds the empty-list layout. Its root becomes contentLayout, while the title and body text views
 * are mapped into slots 1 and 2 but not kept, and a dirty flag records whether executeBindings is
 * still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class EmptyItemListBindingImpl extends EmptyItemListBinding {

    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true from construction until executeBindings sets the
     * flag to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.itemListEmptyTitleTv, 1);
        sViewsWithIds.put(R.id.itemListEmptyBodyTv, 2);
    }

    public EmptyItemListBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private EmptyItemListBindingImpl(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0]);
        // contentLayout is the root from slot 0, so this clears the root's plain tag; the next
        // line sets the separate keyed dataBinding tag on it.
        contentLayout.setTag(null);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
