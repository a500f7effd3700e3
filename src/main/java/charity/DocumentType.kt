package charity

import android.os.Environment

/**
 * The documents an order can carry (the charity pickup document, a parcel's manifest); each is
 * downloaded to and looked up in the app's external files under [directory].
 */
enum class DocumentType(val directory: String) {
    PICKUP_DOCUMENT(Environment.DIRECTORY_DOCUMENTS),
    MANIFEST(Environment.DIRECTORY_DOCUMENTS),
}
