/*
 * Only one source exists, so every BannerSource value is Parcel.
 */
package app.banner

/** Where the active-order banner's popup was asked for: after a parcel's purchase it explains the parcel. */
enum class BannerSource {
    Parcel,
}
