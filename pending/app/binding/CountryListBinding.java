package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.tgtg.R;

/**
 * Static binding for a RelativeLayout root holding countryList; no variables are bound.
 */
public final class CountryListBinding extends CountryListBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.countryList, 1);
    }

    public long dirtyFlags = -1;

    public CountryListBinding(View id) {
        // 2 slots: the root at 0 and countryList at 1.
        this(id, androidx.databinding.i_2.M(id, 2, null, viewIdMap));
    }

    private CountryListBinding(View id, Object[] bindings) {
        // The base constructor takes (root, component), the reverse of the other bases here, so
        // the null goes second.
        super(
                id,
                null
        );

        ((RelativeLayout) bindings[0]).setTag(null);
        id.setTag(R.id.dataBinding, this);
        // The initial dirty flag makes the first executePendingBindings-style pass run once.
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
