/*
 * Animation that fades the layout's A drawable by moving its alpha linearly from fromAlpha to
 * toAlpha.
 */
package swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class AlphaAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public final int fromAlpha;
    public final int toAlpha;

    public AlphaAnimation(SwipeRefreshLayout layout, int fromAlpha, int toAlpha) {
        this.layout = layout;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 76 to 255 at time 0.5 gives 179 * 0.5 + 76 = 165.5, which is truncated to
        // 165.
        this.layout.A.setAlpha((int) ((toAlpha - fromAlpha) * interpolatedTime + fromAlpha));
    }
}
