/*
 * Holds one list row: an optional province, optional text and the row kind.
 */
package app.address

data class ProvinceAdapterItem(val province: Province?, val text: String?, val itemType: ProvinceAdapterItemType)
