/*
 * Binds a bullet-point row into RelativeTextBinding and shows a single title string in the body
 * text view. setTitle stores the string and raises dirty bit 1, invalidateAll sets the word to bit
 * 2, and both call requestRebind. executeBindings takes and clears the bits under this object's
 * lock, then, only if bit 1 or bit 2 was set, writes the text and passes whether it is null to
 * ViewBindingAdapters.setGone. setVariable accepts no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import ap.ViewBindingAdapters;
import com.app.tgtg.R;

public final class BulletPointBinding extends RelativeTextBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts at -1, whose low two bits are both set; invalidateAll in the constructor then
     * replaces it with 2.
     */
    public long dirtyFlags = -1L;

    // The first commit's names for RelativeTextBinding's container, detail text and label.
    private final RelativeLayout rootLayout;
    private final TextView textView;
    /**
     * The last value given to setTitle; it stays null until setTitle is called.
     */
    private String text;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slot 0 (the RelativeLayout) and slot 1 (a TextView) have no id entry here; slot 3,
        // tvBody, is the one that becomes detailText.
        sparseIntArray.put(R.id.tvBulletPoint, 2);
        sparseIntArray.put(R.id.tvBody, 3);
    }

    public BulletPointBinding(View view) {
        this(view, mapBindings(null, view, 4, null, VIEWS_WITH_IDS));
    }

    private BulletPointBinding(View view, Object[] os) {
        super(null, view, (RelativeLayout) os[0], (TextView) os[3], (TextView) os[1]);
        rootLayout = container;
        textView = detailText;
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.i_2
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.text;
        // Keeps only bits 1 and 2; for example, after invalidateAll alone j is 2, so dirty is 2
        // and the view is still updated even though no title was set.
        long dirty = j & 3L;
        // With no title set, str is null and z is true; after setTitle("Hello") and a rebind, z is
        // false.
        boolean z = dirty != 0L && str == null;
        if (dirty != 0L) {
            TextViewBindingAdapter.setText(this.textView, str);
            ViewBindingAdapters.setGone(this.textView, z);
        }
    }

    @Override // androidx.databinding.i_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.i_2
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.i_2
    public final boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        // The same string goes to the inherited label field and to text, which is what
        // executeBindings reads.
        this.text = this.label = title;
        synchronized (this) {
            // The OR keeps a pending bit 2 from invalidateAll, so both bits can be set before the
            // next executeBindings.
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the title reaches this binding only through setTitle.
        return false;
    }
}
