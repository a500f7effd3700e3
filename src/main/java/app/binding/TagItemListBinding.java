/*
 * Passes tag-item binding on to ItemBinding.bindTagItem under another class name; the private
 * constructor keeps it from being instantiated.
 */
package app.binding;

import android.view.View;

/** The tag item's binding as StoreItemBindingImpl names it: [ItemBinding.bindTagItem]. */
public final class TagItemListBinding {

    private TagItemListBinding() {
    }

    public static ItemBinding bind(View view) {
        return ItemBinding.bindTagItem(view);
    }
}
