/*
 * An exception with no message; its only data is the permission flag, fixed when it is built.
 */
package vc

/**
 * The search location can't be had: [permissionDenied] when the app may not read the device's
 * location, otherwise the chosen location setting gives none.
 */
class LocationException(isPermissionError: Boolean) : Exception() {
    val permissionDenied: Boolean = isPermissionError
}
