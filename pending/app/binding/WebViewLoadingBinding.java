package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public final class WebViewLoadingBinding extends LoadingWebBinding {

    /**
     * Maps each view id to its slot in the array from i_2.M. Slot 0 is the root, so ids start at
     * 1.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts with every bit set, so the binding counts as pending until F clears it.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.ViewIds.toolbar, 1);
        sparseIntArray.put(R.ViewIds.webView, 2);
        sparseIntArray.put(R.ViewIds.loadingAnimation, 3);
    }

    public WebViewLoadingBinding(View view) {
        // The array size 4 must be one more than the highest slot in VIEWS_WITH_IDS.
        Object[] os = i_2.M(view, 4, null, VIEWS_WITH_IDS);
        TGTGLoadingView loadingAnimation = (TGTGLoadingView) os[3];
        Object toolbar = os[1];
        // The toolbar slot holds an included layout, so it is bound through ToolbarBinding. A null
        // slot passes a null binding.
        super(null, view, loadingAnimation, toolbar != null ? ToolbarBinding.bind((View) toolbar) : null, (WebView) os[2]);
        ((ConstraintLayout) os[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding key, so it can be looked up
        // from the view.
        view.setTag(R.ViewIds.dataBinding, this);
        K();
    }

    @Override // androidx.databinding.i_2
    public final void F() {
        synchronized (this) {
            // There are no bound variables, so F only clears the pending flag.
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
        // Nothing is observed, so no field change is ever reported.
        return false;
    }
}
