/*
 * Binds a delivery card layout into CardActionBinding from an eight-slot view array built by
 * mapBindings. The constructor passes six slots to the superclass in its parameter order, keeps
 * the root row under a private name so it can clear that row's plain tag, stores itself on the
 * view under the dataBinding key, and calls invalidateAll. The layout has no bound expressions or
 * variables, so the dirty flag only records that a rebind was requested: invalidateAll sets it to
 * 1, executeBindings clears it and hasPendingBindings tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DeliveryCardBinding extends CardActionBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts as -1; invalidateAll at the end of the constructor sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Ids map to slots 1 to 7; slot 0, the root row, has no id entry.
        sparseIntArray.put(R.id.cardView, 1);
        sparseIntArray.put(R.id.parcelImage, 2);
        sparseIntArray.put(R.id.deliveryCardTitle, 3);
        sparseIntArray.put(R.id.deliveryCardBody, 4);
        sparseIntArray.put(R.id.toDeliveryBtn, 5);
        sparseIntArray.put(R.id.bagsWithinTitle, 6);
        sparseIntArray.put(R.id.footer, 7);
    }

    public DeliveryCardBinding(View view) {
        this(view, mapBindings(null, view, 8, null, VIEWS_WITH_IDS));
    }

    // The first commit's name here for the root row (CardActionBinding's actionRow, slot 0).
    private final LinearLayout rootLayout;

    private DeliveryCardBinding(View view, Object[] os) {
        // The superclass order is slot 6 (bagsWithinTitle, as a ConstraintLayout), then the body,
        // title and footer TextViews, then the root row and the toDeliveryBtn Button.
        super(null, view, (ConstraintLayout) os[6], (TextView) os[4], (TextView) os[3], (TextView) os[7], (LinearLayout) os[0], (Button) os[5]);
        CardView cardView = (CardView) os[1];
        ImageView parcelImage = (ImageView) os[2];
        // actionRow is an inherited field, so it is read here only after super has returned.
        rootLayout = actionRow;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so clearing the flag is the whole bind; after it,
            // hasPendingBindings reports false.
            this.dirtyFlags = 0L;
        }
    }

    @Override // ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
