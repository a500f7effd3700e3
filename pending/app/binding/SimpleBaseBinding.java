package app.binding;

import android.view.View;

import androidx.databinding.i_2;

/**
 * Base for a layout with no bound views and no observed fields.
 */
public abstract class SimpleBaseBinding extends i_2 {
    public SimpleBaseBinding(Object obj, View view) {
        super(0, view, obj);
    }

    public static final int sLayoutId = 0;
}
