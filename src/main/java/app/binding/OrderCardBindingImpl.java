/*
 * Binds the order card layout. Fourteen mapped ids plus the root fill a fifteen-slot view array,
 * and thirteen of those views go to CardBaseBinding. After that the class only tracks a dirty flag
 * and accepts no variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class OrderCardBindingImpl extends CardBaseBinding {

    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tvPendingCollection, 1);
        sViewsWithIds.put(R.id.cvOrder, 2);
        sViewsWithIds.put(R.id.storeImageLayout, 3);
        sViewsWithIds.put(R.id.ivStoreLogo, 4);
        sViewsWithIds.put(R.id.orderStatus, 5);
        sViewsWithIds.put(R.id.storeName, 6);
        sViewsWithIds.put(R.id.tvInfo, 7);
        sViewsWithIds.put(R.id.overallRating, 8);
        sViewsWithIds.put(R.id.starOne, 9);
        sViewsWithIds.put(R.id.starTwo, 10);
        sViewsWithIds.put(R.id.starThree, 11);
        sViewsWithIds.put(R.id.starFour, 12);
        sViewsWithIds.put(R.id.starFive, 13);
        sViewsWithIds.put(R.id.btnArrow, 14);
    }

    public OrderCardBindingImpl(View root) {
        // Fifteen slots hold the root at 0 and the ids at 1 to 14; adding an id to the map means
        // raising this count.
        this(root, mapBindings(null, root, 15, null, sViewsWithIds));
    }

    // The first commit's name here for CardBaseBinding's contentLayout (the root, slot 0).
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private OrderCardBindingImpl(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slots: the stars go in as slots
        // 13, 12, 9, 11 and 10 (starFive, starFour, starOne, starThree, starTwo). storeImageLayout
        // (3) and btnArrow (14) are mapped but not passed on.
        super(null, root, (CardView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[5],
                (LinearLayout) bindings[8], (ConstraintLayout) bindings[0], (ImageView) bindings[13],
                (ImageView) bindings[12], (ImageView) bindings[9], (ImageView) bindings[11],
                (ImageView) bindings[10], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[1]);
        rootLayout = contentLayout;
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Synchronized like the write in invalidateAll, so a flag set on another thread is seen
        // here.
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
