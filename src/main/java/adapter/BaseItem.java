/*
 * Base type for the rows of BaseItemAdapter, each supplying a layout, a view type, a holder and a
 * bind step.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row of a {@link BaseItemAdapter}: the layout it is inflated from (its rows name it getLayout, getLayoutId or
 * getLayoutResId; each overrides one), its view type (rows of one type share holders), the holder made for its view, and how it binds
 * into that holder. Written in Java so that rows may take the payloads as a List or a MutableList.
 */
public abstract class BaseItem {

    /**
     * The three layout getters call each other in a ring (getLayout, then getLayoutId, then
     * getLayoutResId, then getLayout again). A row must override at least one of them, or the
     * first call recurses until StackOverflowError.
     */
    public int getLayout() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getLayout();
    }

    public abstract int getType();

    public abstract RecyclerView.ViewHolder createViewHolder(View view);

    /** Binds this row into holder; payloads are the partial changes the list was told of. */
    public void bindViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
    }
}
