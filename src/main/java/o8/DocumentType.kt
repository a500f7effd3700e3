/*
 * Both kinds share one folder and one MIME type, so only the constant tells them apart; directory
 * is Environment's standard Documents folder name.
 */
package o8

import android.os.Environment

/**
 * A document of an order that the app downloads and shows: the charity's pickup document and a
 * parcel's manifest, both PDFs kept in the app's documents folder ([directory], under its
 * external files) as "Charity_<order id>".
 */
enum class DocumentType(val directory: String, val mimeType: String) {
    PICKUP_DOCUMENT(Environment.DIRECTORY_DOCUMENTS, "application/pdf"),
    MANIFEST(Environment.DIRECTORY_DOCUMENTS, "application/pdf"),
}
