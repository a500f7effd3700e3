/*
 * Binds the settings layout: eight ids map into a nine-slot array, the menu items and version text
 * are passed by slot, and the toolbar slot is wrapped in a ToolbarBinding. The scroll container is
 * not kept, and a dirty flag is the class's only state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

public final class ProfileMenuBindingImpl extends ProfileMenuBinding {

    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.svMenuItems, 2);
        sViewsWithIds.put(R.id.miMyProfile, 3);
        sViewsWithIds.put(R.id.miPaymentMethods, 4);
        sViewsWithIds.put(R.id.miNotificationSettings, 5);
        sViewsWithIds.put(R.id.miUnlockedStores, 6);
        sViewsWithIds.put(R.id.miLogout, 7);
        sViewsWithIds.put(R.id.tvVersion, 8);
    }

    public ProfileMenuBindingImpl(View root) {
        // Nine slots hold the root at 0 and ids 1 to 8; slot 2 (svMenuItems) is mapped but unused.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private ProfileMenuBindingImpl(View root, Object[] bindings) {
        // Order matches the superclass parameters: logout (7), profile (3), notifications (5),
        // payment (4), unlocked stores (6), so swapping two would bind the wrong item to a getter.
        // A missing toolbar gives includedMenu null.
        super(null, root, (MenuItemView) bindings[7], (MenuItemView) bindings[3], (MenuItemView) bindings[5],
                (MenuItemView) bindings[4], (MenuItemView) bindings[6],
                bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null, (TextView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind; executeBindings sets no view and only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
