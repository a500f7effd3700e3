/*
 * Passes a click and the row's current item, possibly null, to the row's show consumer in mode 0,
 * or else to its delete consumer.
 */
package solbenia

import android.view.View

class ItemClickListener(
    val listItem: SolbeNiaListItem,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> listItem.onShowConsumer.accept(listItem.getItem())
            else -> listItem.onDeleteConsumer.accept(listItem.getItem())
        }
    }

}
