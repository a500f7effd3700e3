/*
 * Animation whose mode selects what each frame does to a SwipeRefreshLayout. Modes 0 and 1 drive
 * setAnimationProgress up and down, and mode 2 moves the target toward a computed top while
 * lowering a drawable value. Mode 3 calls k, and any other mode sets progress to zero and then
 * calls k.
 */
package swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAnimation extends Animation {
    public final int mode;
    public final SwipeRefreshLayout layout;

    public SwipeAnimation(SwipeRefreshLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        int i = mode;
        SwipeRefreshLayout layout = this.layout;
        switch (i) {
            case 0:
                layout.setAnimationProgress(interpolatedTime);
                break;
            case 1:
                layout.setAnimationProgress(1.0f - interpolatedTime);
                break;
            case 2:
                // Example: y 200 and x -40 give targetTop 160. With w 100 at time 0.5 the offset
                // is 30, so the top heads to 130, and only the difference from the current top is
                // applied.
                int targetTop = layout.y - Math.abs(layout.x);
                int offset = (int) ((targetTop - layout.w) * interpolatedTime);
                int targetTop2 = layout.w + offset;
                int offset2 = targetTop2 - layout.u.getTop();
                layout.setTargetOffsetTopAndBottom(offset2);
                float strokeWidth = 1.0f - interpolatedTime;
                DialogShowListener refreshDrawable = layout.A.b;
                // p falls from 1 to 0 over the animation and is written only when it changes.
                if (strokeWidth != refreshDrawable.p) {
                    refreshDrawable.p = strokeWidth;
                }
                layout.A.invalidateSelf();
                break;
            case 3:
                layout.k(interpolatedTime);
                break;
            default:
                layout.setAnimationProgress(-0.0f * interpolatedTime + 0.0f);
                layout.k(interpolatedTime);
                break;
        }
    }
}
