/*
 * Shows a summary of six text views: name, pickup time, subtitle, distance, price and old price.
 * Each setter stores its string, ORs its own bit into dirtyFlags, calls r with a per-field number
 * and then P. F later takes and zeroes the flags under the lock. It then rewrites only the views
 * whose bit is present, or all of them when the full-refresh bit 0x40 set by K is present.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import offset.OffsetFactory;
import util.DimensionUtils;

import com.app.tgtg.R;

public final class PickupSummaryBinding extends PickupSummaryBaseBinding {

    /**
     * Bits: 0x1 name, 0x2 pickup time, 0x4 subtitle, 0x8 distance, 0x10 old price, 0x20 price,
     * 0x40 everything; the starting -1 is replaced by 64 when the constructor calls K.
     */
    public long dirtyFlags = -1;
    public PickupSummaryBinding(View root) {
        this(root, androidx.databinding.i_2.M(root, 7, null, null));
    }

    private PickupSummaryBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.distanceText.setTag(null);
        this.nameText.setTag(null);
        this.pickupTimeText.setTag(null);
        this.priceText.setTag(null);
        this.oldPriceText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        K();
    }

    @Override
    public final void K() {
        synchronized(this) {
            // 64 is 0x40, which every mask in F includes, so the next F call rewrites all six
            // views.
            dirtyFlags = 64;
        }
        P();
    }

    @Override
    public final boolean I() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean N(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // Subtitle owns bit 0x4; F tests it with mask 0x44, so a full refresh also reaches it.
            dirtyFlags |= 0x4L;
        }
        r(1);
        super.P();
    }

    @Override
    public final void setName(String Name) {
        this.name = Name;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        r(2);
        super.P();
    }

    @Override
    public final void setDistance(String Distance) {
        this.distance = Distance;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        r(3);
        super.P();
    }

    @Override
    public final void setPickupTime(String PickupTime) {
        this.pickupTime = PickupTime;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        r(4);
        super.P();
    }

    @Override
    public final void setPrice(String Price) {
        this.price = Price;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        r(5);
        super.P();
    }

    @Override
    public final void F() {
        // Copying and zeroing the flags inside one synchronized block means a setter running while
        // the views are written sets a fresh bit, which the next pass sees instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read once into locals, so every view in this pass uses the same value even if
        // a setter changes a field meanwhile.
        java.lang.String name = this.name;
        java.lang.String pickupTime = this.pickupTime;
        java.lang.String subtitle = this.subtitle;
        java.lang.String distance = this.distance;
        java.lang.String price = this.price;
        java.lang.String oldPrice = this.oldPrice;
        // a view is hidden when its text is null
        boolean nameEmptyString = false, pickupTimeEmptyString = false, oldPriceEmptyString = false, subtitleEmptyString = false, distanceEmptyString = false, priceEmptyString = false;

        // Example: after setName alone the flags are 0x1, so 0x1 & 0x41 is nonzero and the name
        // view is updated, while 0x1 & 0x42 is zero and pickup time is skipped.
        if ((dirtyFlags & 0x41L) != 0) {
            nameEmptyString = name == null;
        }
        if ((dirtyFlags & 0x42L) != 0) {
            pickupTimeEmptyString = pickupTime == null;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            oldPriceEmptyString = oldPrice == null;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            subtitleEmptyString = subtitle == null;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            distanceEmptyString = distance == null;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            priceEmptyString = price == null;
        }

        if ((dirtyFlags & 0x44L) != 0) {
            OffsetFactory.setText(this.subtitleText, subtitle);
            DimensionUtils.setGone(this.subtitleText, subtitleEmptyString);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            OffsetFactory.setText(this.distanceText, distance);
            DimensionUtils.setGone(this.distanceText, distanceEmptyString);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            OffsetFactory.setText(this.nameText, name);
            DimensionUtils.setGone(this.nameText, nameEmptyString);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            OffsetFactory.setText(this.pickupTimeText, pickupTime);
            DimensionUtils.setGone(this.pickupTimeText, pickupTimeEmptyString);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            OffsetFactory.setText(this.priceText, price);
            DimensionUtils.setGone(this.priceText, priceEmptyString);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            OffsetFactory.setText(this.oldPriceText, oldPrice);
            DimensionUtils.setGone(this.oldPriceText, oldPriceEmptyString);
        }
    }
}
