/*
 * Lets each list decide which view inside a holder acts as its delete control.
 */
package hooks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Finds in a row's holder the view whose click deletes the row (a saved card's delete button); null for none. */
abstract class ViewHolderFinder {

    abstract fun findDeleteView(viewHolder: RecyclerView.ViewHolder): View?
}
