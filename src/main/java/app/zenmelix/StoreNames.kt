/*
 * Exposes members of StoreInformation and Item through getter-style extension functions, so
 * callers written against those getter names compile; each one reads or writes the property
 * directly, and getItems only casts the list unchecked, so elements are checked only when read as
 * Items.
 */
package app.zenmelix

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item

// Names the store page's files give to the store's and its items' members (their getters' names).

/** The store's offers ([StoreInformation.items]); the store page shows them as [Item]s. */
@Suppress("UNCHECKED_CAST")
fun StoreInformation.getItems(): List<Item>? = items as List<Item>?

fun StoreInformation.getLogoPicture() = logoPicture

fun StoreInformation.getStoreNameAndBranch() = storeNameAndBranch

fun StoreInformation.getStoreName() = storeName

fun StoreInformation.getBranch() = branch

fun StoreInformation.getDistance() = distance

/** Links the offer back to its store ([Item.store]). */
fun Item.setStore(store: StoreInformation) {
    this.store = store
}
