package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.i_2;

import com.app.tgtg.R;

public final class BrowseSheetBinding extends ButtonLabelBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts with every bit set, but the K() call that ends the constructor replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Id entries fill slots 1 to 6; slot 0 has no entry here and is read as a LinearLayout in
        // the constructor.
        sparseIntArray.put(R.ViewIds.leftTextLayout, 1);
        sparseIntArray.put(R.ViewIds.newLayout, 2);
        sparseIntArray.put(R.ViewIds.tvNewText, 3);
        sparseIntArray.put(R.ViewIds.parcelImage, 4);
        sparseIntArray.put(R.ViewIds.btnBrowseMnu, 5);
        sparseIntArray.put(R.ViewIds.btnCloseBS, 6);
    }

    public BrowseSheetBinding(View view) {
        this(view, i_2.M(view, 7, null, VIEWS_WITH_IDS));
    }

    private BrowseSheetBinding(View view, Object[] os) {
        super(null, view, (Button) os[5], (TextView) os[6]);
        Button btnBrowseMnu = (Button) os[5];
        TextView btnCloseBS = (TextView) os[6];
        LinearLayout leftTextLayout = (LinearLayout) os[1];
        LinearLayout newLayout = (LinearLayout) os[2];
        ImageView parcelImage = (ImageView) os[4];
        TextView tvNewText = (TextView) os[3];
        ((LinearLayout) os[0]).setTag(null);
        // This is a keyed tag, stored apart from the plain tag just cleared on slot 0.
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
            this.dirtyFlags = 1L;
        }
        P();
    }

    @Override // androidx.databinding.i_2
    public final boolean N(int i, int j, Object obj) {
        return false;
    }
}
