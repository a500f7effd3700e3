package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;

import com.app.tgtg.R;

/**
 * Binding for the delivery card. It has no variables, so F only resets the flags.
 */
public final class DeliveryCardBinding extends CardActionBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * All bits set marks the binding as pending until the first F.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.ViewIds.cardView, 1);
        sparseIntArray.put(R.ViewIds.parcelImage, 2);
        sparseIntArray.put(R.ViewIds.deliveryCardTitle, 3);
        sparseIntArray.put(R.ViewIds.deliveryCardBody, 4);
        sparseIntArray.put(R.ViewIds.toDeliveryBtn, 5);
        sparseIntArray.put(R.ViewIds.bagsWithinTitle, 6);
        // The highest slot is 7, so the array below needs size 8.
        sparseIntArray.put(R.ViewIds.footer, 7);
    }

    public DeliveryCardBinding(View view) {
        Object[] os = i_2.M(view, 8, null, VIEWS_WITH_IDS);
        ConstraintLayout bagsWithinTitle = (ConstraintLayout) os[6];
        CardView cardView = (CardView) os[1];
        TextView deliveryCardBody = (TextView) os[4];
        TextView deliveryCardTitle = (TextView) os[3];
        TextView footer = (TextView) os[7];
        LinearLayout root = (LinearLayout) os[0];
        ImageView parcelImage = (ImageView) os[2];
        // Only the views the base class declares are passed. The card and image slots are read
        // here and not stored.
        super(null, view, bagsWithinTitle, deliveryCardBody, deliveryCardTitle, footer, root, (Button) os[5]);
        // Clears the tag on the root layout, which slot 0 holds.
        this.rootLayout.setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        K();
    }

    @Override // androidx.databinding.i_2
    public final void F() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.i_2
    public final boolean I() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.i_2
    public final void K() {
        synchronized (this) {
            // With no variables, a single bit is enough to mark everything pending.
            this.dirtyFlags = 1L;
        }
        P();
    }

    @Override // androidx.databinding.i_2
    public final boolean N(int i, int j, Object obj) {
        // No observed fields, so this always reports no change.
        return false;
    }
}
