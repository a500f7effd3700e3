/*
 * Binds a rating screen made of a root layout, a content frame, back and close images, a title, a
 * feedback form and two included pages, rating and thanks. The public constructor passes the array
 * returned by i_2.M down the chain, builds the feedback form's binding from slot 2 with
 * bindFeedback, and hands the slots to IncludeBaseBinding. mDirtyFlags is the state shared by F,
 * I, K and N: N ORs in one bit per changed include, K resets it, and F clears it before passing on
 * to both included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;

import com.app.tgtg.R;

import app.holder.TaggedHolder;
import app.util.ViewUtils;

public final class NpsRatingBinding3 extends IncludeBaseBinding {

    public static final TaggedHolder sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new TaggedHolder(8);
        // Slots 3 and 4 are paired with the rating and thanks page layouts and tags. The
        // constructor reads slot 3 as the PriceLabelsBinding and slot 4 as the
        // AbstractBaseBinding, so both arrays must stay in step with those casts.
        final String[] includeTags = {"nps_rating_page_rating", "nps_rating_page_thanks"};
        sIncludes.setArrays(new int[]{3, 4}, new int[]{
                R.layout.nps_rating_page_rating,
                R.layout.nps_rating_page_thanks
        }, includeTags);
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices the constructor reads: 2 goes to bindFeedback,
        // 5 to the back image, 6 to the title and 7 to the close image. Slots 0 and 1, the root
        // and the content frame, have no entry here.
        sViewsWithIds.put(R.id.feedback_include, 2);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.itemNameTv, 6);
        sViewsWithIds.put(R.id.ivClose, 7);
    }

    public long mDirtyFlags = -1L;

    public NpsRatingBinding3(View view) {
        this(view, i_2.M(view, 8, sIncludes, sViewsWithIds));
    }

    private NpsRatingBinding3(View view, Object[] objArr) {
        // This extra constructor step exists because Java allows no statements before super, so
        // the feedback binding has to be built inside an argument expression.
        this(view, objArr, bindFeedback(objArr[2]));
    }

    private NpsRatingBinding3(View view, Object[] objArr, BrowseListBinding browseListBinding) {
        super(null, view,
                (ConstraintLayout) objArr[0],
                (FrameLayout) objArr[1],
                browseListBinding,
                (TextView) objArr[6],
                (ImageView) objArr[5],
                (ImageView) objArr[7],
                (PriceLabelsBinding) objArr[3],
                (AbstractBaseBinding) objArr[4]);
        rootLayout.setTag(null);
        contentFrame.setTag(null);
        i_2 viewDataBinding = this.priceLabels;
        if (viewDataBinding != null) {
            viewDataBinding.v = this;
        }
        i_2 viewDataBinding2 = this.baseBinding;
        if (viewDataBinding2 != null) {
            viewDataBinding2.v = this;
        }
        // Stores this binding on its root view under the dataBinding key. K runs last, after super
        // has assigned the include fields it calls into.
        view.setTag(R.id.dataBinding, this);
        K();
    }

    /**
     * Returns null when the slot is empty. Otherwise viewId is moved to each child's id before
     * that child is looked up, so the exception names the first missing child: for example, a
     * present btnSubmit with no etFeedback reports the etFeedback resource name.
     */
    private static BrowseListBinding bindFeedback(Object obj) {
        if (obj != null) {
            View view = (View) obj;
            int viewId = R.id.btnSubmit;
            TextView btnSubmit = (TextView) ViewUtils.findChildViewById(view, R.id.btnSubmit);
            if (btnSubmit != null) {
                viewId = R.id.etFeedback;
                EditText etFeedback = (EditText) ViewUtils.findChildViewById(view, R.id.etFeedback);
                if (etFeedback != null) {
                    viewId = R.id.tittleTv;
                    TextView tittleTv = (TextView) ViewUtils.findChildViewById(view, R.id.tittleTv);
                    if (tittleTv != null) {
                        return new BrowseListBinding((ConstraintLayout) view, btnSubmit, etFeedback, tittleTv, 5);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }
        return null;
    }

    @Override
    public final void F() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        priceLabels.G();
        baseBinding.G();
    }

    @Override
    public final boolean I() {
        synchronized (this) {
            // The binding's own flags are checked under the lock first; only when they are zero
            // are the two includes asked, priceLabels before baseBinding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceLabels.I()) {
            return true;
        }
        if (baseBinding.I()) {
            return true;
        }
        return false;
    }

    @Override
    public final void K() {
        synchronized (this) {
            // Assigns rather than ORs, so any 0x1 or 0x2 bits left by earlier N calls are dropped.
            mDirtyFlags = 0x4L;
        }
        priceLabels.K();
        baseBinding.K();
        P();
    }

    // Field 0 is the thanks page include, field 1 the rating page include.
    @Override
    public final boolean N(int localFieldId, int fieldId, Object object) {
        // Only fieldId 0 counts as a change; any other fieldId, or an unknown localFieldId,
        // returns false and leaves the flags as they are.
        switch (localFieldId) {
            case 0: {
                AbstractBaseBinding changedBinding = (AbstractBaseBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                PriceLabelsBinding changedBinding = (PriceLabelsBinding) object;
                return onFeedbackChange(fieldId);
            }
        }
        return false;
    }

    public final boolean onFeedbackChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
