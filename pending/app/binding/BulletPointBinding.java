package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.i_2;

import ap.ViewBindingAdapters;
import com.app.tgtg.R;
import fj.OffsetFactory;

/**
 * Binds a text row. Only the text variable is applied to a view.
 */
public final class BulletPointBinding extends RelativeTextBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts with every bit set, so the first F applies the text even before K runs.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slot 1 is not in this map, yet it is passed to super as the text view, and slot 0 is the
        // root. The array size must stay 4.
        sparseIntArray.put(R.ViewIds.tvBulletPoint, 2);
        sparseIntArray.put(R.ViewIds.tvBody, 3);
    }

    public BulletPointBinding(View view) {
        Object[] os = i_2.M(view, 4, null, VIEWS_WITH_IDS);
        RelativeLayout root = (RelativeLayout) os[0];
        TextView tvBody = (TextView) os[3];
        TextView tvBulletPoint = (TextView) os[2];
        super(null, view, root, tvBody, (TextView) os[1]);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        K();
    }

    @Override // androidx.databinding.i_2
    public final void F() {
        long j;
        synchronized (this) {
            // Read and clear the flags under the lock, so a change made during binding sets the
            // flags again and is not lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.text;
        // Mask 3 covers bit 1 (text changed) and bit 2 (set by K). For example, after K the flags
        // are 2, so 2 & 3 = 2 and the text is applied.
        long dirty = j & 3L;
        // A null text hides the view. An empty string keeps it visible.
        boolean z = dirty != 0L && str == null;
        if (dirty != 0L) {
            OffsetFactory.bindText(this.textView, str);
            ViewBindingAdapters.setGone(this.textView, z);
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
            // Requests a full rebind. Bit 2 is inside the mask used in F, so the text is written
            // again.
            this.dirtyFlags = 2L;
        }
        P();
    }

    @Override // androidx.databinding.i_2
    public final boolean N(int i, int j, Object obj) {
        // No observable fields, so there is never a change to report.
        return false;
    }
}
