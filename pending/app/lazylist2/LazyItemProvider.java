/*
 * Item access by index for a lazy list: composition, key, type, key lookup and count.
 */
package app.lazylist2;

import compose.runtime.Composer;

import java.util.Map;

public interface LazyItemProvider {
    void Item(int index, Composer composer, int keyIndex);

    Object getKey(int index);

    Object getType(int index);

    Map getKeyToIndexMap();

    int getItemCount();
}
