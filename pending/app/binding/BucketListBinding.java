/*
 * Binds a layout of an icon, a title, a text view and a RecyclerView, and declares no variable
 * setters, so its update cycle only tracks whether a rebind is pending. The constructor maps the
 * views, tags the root with this binding and marks everything dirty through K, while F clears the
 * flags without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class BucketListBinding extends ListBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root ConstraintLayout,
     * so the array needs five entries.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.btnBraveNor, 3);
        sViewsWithIds.put(R.id.itemList, 4);
    }

    public long dirtyFlags = -1;
    public BucketListBinding(View root) {
        this(root, androidx.databinding.i_2.M(root, 5, null, sViewsWithIds));
    }

    private BucketListBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        K();
    }

    @Override
    public final void K() {
        synchronized(this) {
            dirtyFlags = 1;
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
    public final void F() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
