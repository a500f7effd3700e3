/*
 * Binds a store card layout of sixteen views: the root ConstraintLayout, a card, a cover image, a
 * gradient, stock and new badges, a name, an info row, dietary and delivery labels, a delivery
 * icon, free-delivery text and old and new prices. It declares no variables. invalidateAll only
 * sets a dirty bit and requests a rebind, and executeBindings only clears that bit.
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

public final class StoreItemBinding extends CardBaseBinding2 {

    /**
     * Maps each view id to its slot; slot 0 is the root, so mapBindings is asked for 16 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvStore, 1);
        sViewsWithIds.put(R.id.ivStoreCoverImage, 2);
        sViewsWithIds.put(R.id.gradient, 3);
        sViewsWithIds.put(R.id.stockLayout, 4);
        sViewsWithIds.put(R.id.tvStockText, 5);
        sViewsWithIds.put(R.id.newLayout, 6);
        sViewsWithIds.put(R.id.tvNewText, 7);
        sViewsWithIds.put(R.id.itemName, 8);
        sViewsWithIds.put(R.id.infoLayout, 9);
        sViewsWithIds.put(R.id.dietaryTv, 10);
        sViewsWithIds.put(R.id.deliveryInTv, 11);
        sViewsWithIds.put(R.id.deliveryIcon, 12);
        sViewsWithIds.put(R.id.freeDeliveryTv, 13);
        sViewsWithIds.put(R.id.tvOldPrice, 14);
        sViewsWithIds.put(R.id.tvPrice, 15);
    }

    public long dirtyFlags = -1;
    public StoreItemBinding(View root) {
        this(root, mapBindings(null, root, 16, null, sViewsWithIds));
    }

    private StoreItemBinding(View root, Object[] bindings) {
        // The super arguments follow the slot order 1, 12, 11, 10, 13, 3, 8, 2, 6, 4, 14, 15, 5,
        // not the numeric one, and each cast throws ClassCastException if the layout's view in
        // that slot has another type.
        super(null, root, (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[5]
        );
        // these views get no field but are still cast to their types
        final LinearLayout infoLayout = (LinearLayout) bindings[9];
        final TextView newText = (TextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets code that holds the view
        // look up its binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
