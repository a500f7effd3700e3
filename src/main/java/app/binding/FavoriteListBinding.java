/*
 * Binds a screen made of a title, a user referral card, a swipe-to-refresh list, an error view, a
 * bottom frame and an included empty-state layout whose binding is nested in this one. It has no
 * variables of its own. Invalidating, checking for pending work and executing bindings each also
 * act on the nested empty-state binding. onFieldChange treats local field 0 as that binding and
 * sets bit 0x1 when it reports field id 0.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public final class FavoriteListBinding extends ReferralListBaseBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 is the root LinearLayout, 1 the bottom frame, 2 the include inflated from
        // favorite_list_empty_state inside slot 0, and 3 to 7 the views listed in sViewsWithIds.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{ "favorite_list_empty_state" }
        , new int[]{ 2 }
        , new int[]{ R.layout.favorite_list_empty_state });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.cvUserReferral, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.favorites_rv, 6);
        sViewsWithIds.put(R.id.errorView, 7);
    }

    public long dirtyFlags = -1;

    // The first commit's names here for the include and the bottom frame (ReferralListBaseBinding's animatedButton and loadingContainer).
    private final AbstractAnimatedButtonBinding emptyStateBinding;
    private final FrameLayout frameLayout;
    public FavoriteListBinding(View root) {
        this(root, mapBindings(null, root, 8, sIncludes, sViewsWithIds));
    }

    private FavoriteListBinding(View root, Object[] bindings) {
        super(null, root, (UserReferralCardView) bindings[4]
        , (AbstractAnimatedButtonBinding) bindings[2]
        , (GenericErrorView) bindings[7]
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[6]
        , (SwipeRefreshLayout) bindings[5]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[3]
        );
        // Copied from the base fields right after super and before invalidateAll below, which
        // dereferences emptyStateBinding and would fail if it were still unset.
        emptyStateBinding = animatedButton;
        frameLayout = loadingContainer;
        final ViewDataBinding emptyState = this.emptyStateBinding;
        if (emptyState != null) {
            setContainedBinding(emptyState);
        }
        this.rootLayout.setTag(null);
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 2 is the full-dirty value, while bit 0x1 is kept for changes reported by the
            // include.
            dirtyFlags = 2;
        }
        this.emptyStateBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own flags are zero.
        if (this.emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((AbstractAnimatedButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(AbstractAnimatedButtonBinding EmptyState, int fieldId) {
        // Only field id 0 from the include marks this binding dirty with bit 0x1 and returns true;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Nothing of its own is bound here; executing only runs the include's pending bindings.
        executeBindingsOn(this.emptyStateBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
