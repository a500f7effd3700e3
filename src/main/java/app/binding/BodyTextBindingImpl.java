/*
 * Binds a layout whose only mapped view is tvBody and hands it to HeaderTextBinding. It tracks a
 * single dirty flag that invalidateAll sets, executeBindings clears and hasPendingBindings reads,
 * and it sets no view content and accepts no variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class BodyTextBindingImpl extends HeaderTextBinding {

    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tvBody, 1);
    }

    public BodyTextBindingImpl(View root) {
        // The count 2 must exceed the largest index in sViewsWithIds, which is 1; slot 0 receives
        // the layout's root, which the constructor casts to ConstraintLayout.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private BodyTextBindingImpl(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
