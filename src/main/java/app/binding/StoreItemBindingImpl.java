/*
 * Wires the store card layout into FavoriteCardBinding. The constructor collects 23 view slots
 * with mapBindings, binds the included tag list through TagItemListBinding, and passes each view
 * to the parent class in its expected order. There are no variables or observables, so
 * invalidateAll only marks a pass as pending and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.FavoriteIconView;

public final class StoreItemBindingImpl extends FavoriteCardBinding {

    /**
     * Slots 2 to 22 are found by id. Slots 0 and 1 are ConstraintLayouts found by their layout
     * tags, which the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.app.tgtg.R.id.dpTagItemList, 2);
        sViewsWithIds.put(com.app.tgtg.R.id.cvStore, 3);
        sViewsWithIds.put(com.app.tgtg.R.id.ivStoreCoverImage, 4);
        sViewsWithIds.put(com.app.tgtg.R.id.gradient, 5);
        sViewsWithIds.put(com.app.tgtg.R.id.ivStoreLogo, 6);
        sViewsWithIds.put(com.app.tgtg.R.id.stockLayout, 7);
        sViewsWithIds.put(com.app.tgtg.R.id.tvStockText, 8);
        sViewsWithIds.put(com.app.tgtg.R.id.tvNew, 9);
        sViewsWithIds.put(com.app.tgtg.R.id.favIcon, 10);
        sViewsWithIds.put(com.app.tgtg.R.id.storeName, 11);
        sViewsWithIds.put(com.app.tgtg.R.id.infoLayout, 12);
        sViewsWithIds.put(com.app.tgtg.R.id.itemName, 13);
        sViewsWithIds.put(com.app.tgtg.R.id.tvPickupTimes, 14);
        sViewsWithIds.put(com.app.tgtg.R.id.ratingIcon, 15);
        sViewsWithIds.put(com.app.tgtg.R.id.itemRating, 16);
        sViewsWithIds.put(com.app.tgtg.R.id.distanceSeparator, 17);
        sViewsWithIds.put(com.app.tgtg.R.id.space, 18);
        sViewsWithIds.put(com.app.tgtg.R.id.distance, 19);
        sViewsWithIds.put(com.app.tgtg.R.id.tvOldPrice, 20);
        sViewsWithIds.put(com.app.tgtg.R.id.tvPrice, 21);
        sViewsWithIds.put(com.app.tgtg.R.id.dynamicPricingImageView, 22);
    }

    public StoreItemBindingImpl(View root) {
        this(root, mapBindings(null, root, 23, null, sViewsWithIds));
    }
    private StoreItemBindingImpl(View root, Object[] bindings) {
        // Arguments go by position to FavoriteCardBinding's constructor, so their order, not the
        // slot numbers, must match it. Slot 2 is wrapped in its own TagItemListBinding, or passed
        // as null when mapBindings found no dpTagItemList view.
        super(null, root
                , (TextView) bindings[19]
                , (View) bindings[17]
                , bindings[2] != null ? TagItemListBinding.bind((View) bindings[2]) : null
                , (AppCompatImageView) bindings[22]
                , (FavoriteIconView) bindings[10]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[15]
                , (View) bindings[18]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[20]
                , (TextView) bindings[14]
                , (TextView) bindings[21]
                , (TextView) bindings[8]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Tags the root with this binding under R.id.dataBinding so it can be found from the view
        // later.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses, and it just records that a pass is due.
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
        // No observables are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no data expressions to evaluate. The pass only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variable id is reported as unknown.
        return false;
    }
}
