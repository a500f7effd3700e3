/*
 * Connects the monthly orders layout to RecyclerListBinding's fields. The constructor maps
 * tvMonth, tvMagicBagsSaved and rvMonthlyOrders into slots and passes them to the parent class.
 * The layout has no variables or observables, so each pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class MonthlyOrdersBindingImpl extends RecyclerListBinding {

    /**
     * Slots 1 to 3 are found by id. Slot 0, the root ConstraintLayout, is found by its layout tag,
     * which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set so a pass is pending from the start; the constructor's
     * invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tvMonth, 1);
        sViewsWithIds.put(R.id.tvMagicBagsSaved, 2);
        sViewsWithIds.put(R.id.rvMonthlyOrders, 3);
    }

    public MonthlyOrdersBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    // The first commit's name here for RecyclerListBinding's containerLayout (the root, slot 0).
    private final ConstraintLayout parent;

    private MonthlyOrdersBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]
            );
        parent = containerLayout;
        this.parent.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound from data here. Clearing the flag is all a pass does, and it makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
