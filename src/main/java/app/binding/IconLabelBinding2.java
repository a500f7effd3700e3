/*
 * Binds a LinearLayout holding an icon and a label, with no variables or observed fields, so its
 * binding methods only track one dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

public final class IconLabelBinding2 extends IconLabelBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts these ids in slots 1 and 2 of its three-slot array, which the
        // constructor passes on as the ImageView and TextView; slot 0 is the root.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.label, 2);
    }

    /**
     * All bits are set at first, so hasPendingBindings returns true until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public IconLabelBinding2(View view) {
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private IconLabelBinding2(View view, Object[] objArr) {
        super(null, view, (ImageView) objArr[1], (TextView) objArr[2]);
        ((LinearLayout) objArr[0]).setTag(null);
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
        // requestRebind schedules executeBindings, which here only clears the flag.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** It binds no variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
