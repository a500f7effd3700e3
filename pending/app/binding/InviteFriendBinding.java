package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class InviteFriendBinding extends ImageTextBinding2 {

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts with every bit set; K() at the end of the constructor replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.ViewIds.animationInviteFriend, 1);
        sparseIntArray.put(R.ViewIds.ivDialogClose, 2);
        sparseIntArray.put(R.ViewIds.userReferralBody, 3);
    }

    public InviteFriendBinding(View view) {
        this(view, i_2.M(view, 4, null, VIEWS_WITH_IDS));
    }

    private InviteFriendBinding(View view, Object[] os) {
        // Slot 0, the ConstraintLayout root, becomes container, whose tag is cleared next.
        super(null, view, (ImageView) os[2], (TextView) os[3], (ConstraintLayout) os[0]);
        // The cast still runs, so a view of another class in slot 1 throws ClassCastException
        // during construction.
        LottieAnimationView animationInviteFriend = (LottieAnimationView) os[1];
        this.container.setTag(null);
        // This is a keyed tag, so it leaves the plain tag just cleared on container untouched.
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
