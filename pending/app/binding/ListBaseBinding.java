/*
 * Holds four views of a list layout (a header text and icon, the RecyclerView and a footer text)
 * as final fields that a concrete subclass fills once through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends i_2 {
    public static final int sLayoutId = 0;

    public final TextView headerText;
    public final ImageView headerIcon;
    public final RecyclerView listView;
    public final TextView footerText;

    /**
     * headerText and footerText are both TextViews, so swapping them at a call site still
     * compiles.
     */
    public ListBaseBinding(Object obj, View view, TextView headerText, ImageView headerIcon, RecyclerView listView, TextView footerText) {
        super(0, view, obj);
        this.headerText = headerText;
        this.headerIcon = headerIcon;
        this.listView = listView;
        this.footerText = footerText;
    }

}
