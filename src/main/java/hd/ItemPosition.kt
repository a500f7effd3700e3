package hd

/** A position on the map, in degrees. */
data class ItemPosition(@JvmField val latitude: Double, @JvmField val longitude: Double)
