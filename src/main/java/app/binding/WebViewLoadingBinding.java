/*
 * Binds a web page screen with a toolbar and a loading animation into LoadingWebBinding from a
 * four-slot view array. The toolbar slot is wrapped by ToolbarBinding.bind when present and passed
 * as null otherwise. With no expressions or variables, the dirty flag records only a pending
 * rebind: invalidateAll sets it to 1 and requests one, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public final class WebViewLoadingBinding extends LoadingWebBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts as -1; the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.webView, 2);
        sparseIntArray.put(R.id.loadingAnimation, 3);
    }

    public WebViewLoadingBinding(View view) {
        this(view, mapBindings(null, view, 4, null, VIEWS_WITH_IDS));
    }

    private WebViewLoadingBinding(View view, Object[] os) {
        // The argument order is loading view (slot 3), toolbar binding (slot 1), then web view
        // (slot 2); the null test keeps bind from being called when there is no toolbar view.
        super(null, view, (TGTGLoadingView) os[3], os[1] != null ? ToolbarBinding.bind((View) os[1]) : null, (WebView) os[2]);
        ((ConstraintLayout) os[0]).setTag(null);
        // This is keyed storage, separate from the plain tag cleared on slot 0.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns false for every id and value.
        return false;
    }
}
