package hd

/** A position on the map, in degrees. */
data class ItemPosition(@JvmField val latitude: Double, @JvmField val longitude: Double) {
    /** False for the (0, 0) that stands for "no location yet". */
    fun isValid(): Boolean = latitude != 0.0 || longitude != 0.0

    /** [latitude] (the map bounds' name for it). */
    val lat: Double get() = latitude

    /** [longitude] (the map bounds' name for it). */
    val lng: Double get() = longitude
}
