/*
 * Declares the callbacks a Browse map card fires when it is tapped, plus the common base of
 * single-store map cards; each callback receives the context to act in.
 */
package app.widgets

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item

/** What the Browse map's cards report: a tap on a store's card (its offers) and on "more stores" (store, offer count). */
interface SubItemActionListener {
    fun onItemClick(context: Context, items: List<Item>)

    fun onMoreStoresClick(context: Context, title: String, items: List<Pair<String, String>>)
}

/** A map card of one store's offers. */
abstract class SingleItemMapBase(context: Context) : ItemMapView(context)
