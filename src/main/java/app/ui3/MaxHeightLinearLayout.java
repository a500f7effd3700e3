/*
 * LinearLayout that caps its measured height at maxHeight whenever that field is positive. Zero or
 * a negative value leaves measuring unchanged. Width is always passed through as given.
 */
package app.ui3;

import android.content.Context;
import android.widget.LinearLayout;

public final class MaxHeightLinearLayout extends LinearLayout {
    public int maxHeight;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.maxHeight > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Keeps the mode but lowers the limit; for example, a parent limit of 800 with
            // maxHeight 500 gives AT_MOST 500.
            if (mode == MeasureSpec.AT_MOST) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, this.maxHeight), MeasureSpec.AT_MOST);
            } else if (mode == MeasureSpec.UNSPECIFIED) {
                // With no parent limit, maxHeight becomes an upper bound rather than an exact
                // size, so shorter content still wraps.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST);
            } else if (mode == MeasureSpec.EXACTLY) {
                // An exact request stays exact but is clipped, so EXACTLY 800 becomes EXACTLY 500.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, this.maxHeight), MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected MaxHeightLinearLayout() {
        super(null);
    }

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }
}
