/*
 * Concrete binding for the email dialog. mapBindings fills a twelve-slot array using
 * VIEWS_WITH_IDS, and the constructor passes eight of those slots to EmailDialogBinding in that
 * constructor's parameter order, while the three Guideline slots and the content layout are read
 * only as locals. The layout binds no expressions, so the dirty flag only tracks a requested
 * rebind: invalidateAll sets it to 1 and calls requestRebind, executeBindings clears it and
 * hasPendingBindings tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

public final class EmailDialogBindingImpl extends EmailDialogBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Id entries fill slots 1 to 11; this class never reads slot 0.
        sparseIntArray.put(R.id.logo, 1);
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(R.id.constraintLayout, 3);
        sparseIntArray.put(R.id.tvHint, 4);
        sparseIntArray.put(R.id.tfEmail, 5);
        sparseIntArray.put(R.id.tvError, 6);
        sparseIntArray.put(R.id.btnPositive, 7);
        sparseIntArray.put(R.id.btnNegative, 8);
        sparseIntArray.put(R.id.guideImageLeft, 9);
        sparseIntArray.put(R.id.guideImageRight, 10);
        sparseIntArray.put(R.id.guideline2, 11);
    }

    public EmailDialogBindingImpl(View view) {
        // The 12 must be larger than the highest slot number in VIEWS_WITH_IDS (11), or reading
        // os[11] would fall outside the array.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, VIEWS_WITH_IDS));
    }

    private EmailDialogBindingImpl(View view, Object[] os) {
        // Arguments follow the superclass order: os[8] btnNegative, os[7] btnPositive, os[3]
        // constraintLayout, os[1] logo, os[5] the tfEmail input, then os[2], os[6] (tvError) and
        // os[4] (tvHint) as title, errorText and hintText.
        super(null, view, (Button) os[8], (AppCompatImageButton) os[7], (ConstraintLayout) os[3], (LottieAnimationView) os[1], (TextInputEditText) os[5],
                (TextView) os[2], (TextView) os[6], (TextView) os[4]);
        // Slot 3, the constraintLayout id, is passed to super in the ConstraintLayout position.
        ConstraintLayout contentLayout = (ConstraintLayout) os[3];
        Guideline guideImageLeft = (Guideline) os[9];
        Guideline guideImageRight = (Guideline) os[10];
        Guideline guideline2 = (Guideline) os[11];
        // Clears the root's tag.
        view.setTag(null);
        // This is a keyed tag, stored apart from the plain tag cleared just above, so the two can
        // exist side by side on the root.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so clearing the flag is the whole bind.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int j) {
        // The super call passes 0 observed fields, so no change is ever reported.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared in this layout.
        return false;
    }
}
