package charity

import android.os.Environment

/** The documents of a charity pickup, downloaded into [directory] of the app's external files. */
enum class DocumentType(val directory: String) {
    PICKUP_DOCUMENT(Environment.DIRECTORY_DOCUMENTS),
    MANIFEST(Environment.DIRECTORY_DOCUMENTS),
}
