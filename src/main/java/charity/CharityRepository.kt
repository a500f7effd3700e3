/*
 * Looks up downloaded charity documents in the app's external files folder for a document type.
 * Extension properties expose the repository's context and DownloadManager to download code
 * through internal accessors, because the backing fields are private.
 */
package charity

import android.app.DownloadManager
import android.content.Context
import java.io.File
import o8.DocumentType

class CharityRepository(private val context: Context) {
    private val downloadManager =
        this.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun findDocument(type: DocumentType, documentId: String?): File? {
        val path = context.getExternalFilesDir(type.directory)
        // The name is Charity_ followed by the id, so a null id gives Charity_null.
        val file = File(path, "Charity_$documentId")
        // Returns null when no such file is on disk.
        return if (!file.exists()) null else file
    }

    /** [findDocument], as the download receiver names it. */
    fun getFile(type: DocumentType, documentId: String?): File? = findDocument(type, documentId)

    internal fun appContext(): Context = context

    internal fun downloadService(): DownloadManager = downloadManager
}

/** The repository's context and download service, as the document download reads them. */
val CharityRepository.context: Context
    get() = appContext()

val CharityRepository.downloadManager: DownloadManager
    get() = downloadService()
