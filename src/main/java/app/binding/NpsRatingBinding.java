/*
 * Abstract data-binding base that exposes the layout's single NpsRatingView and declares no
 * observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.npsratingview.NpsRatingView;

public abstract class NpsRatingBinding extends ViewDataBinding {

    public static final int FIELD_COUNT;
    public final NpsRatingView ratingView;

    static {
        FIELD_COUNT = 0;
    }

    public NpsRatingBinding(Object _bindingComponent, View _root, NpsRatingView ratingView) {
        // The 0 passed up is the count of local observable fields, the same as FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.ratingView = ratingView;
    }
}
