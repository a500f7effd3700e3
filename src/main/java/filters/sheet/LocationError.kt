/*
 * A plain enum naming why the location-based list failed; it carries no detail of the failure.
 */
package filters.sheet

/**
 * Why an offer list around the search location could not load: no location stored yet, the
 * location fetch failed, the device gave no position, or the location setting is unusable.
 */
enum class LocationError {
    NO_LOCATION,
    LOCATION_FAILED,
    LOCATION_UNAVAILABLE,
    LOCATION_ERROR,
}
