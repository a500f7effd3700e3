package app.binding;

import com.app.tgtg.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with no bound views and no observed fields.
 */
public abstract class SimpleBaseBinding extends ViewDataBinding {
    public SimpleBaseBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public static final int sLayoutId = 0;

    /** Inflates list_loading_item.xml, the row shown while a list loads its next page; it binds no variables. */
    public static SimpleBaseBinding inflate(LayoutInflater inflater) {
        return new SimpleBaseBinding(null, inflater.inflate(R.layout.list_loading_item, null, false)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
