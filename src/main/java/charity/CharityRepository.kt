package charity

import android.app.DownloadManager
import android.content.Context
import java.io.File
import o8.DocumentType

class CharityRepository(private val context: Context) {
    private val downloadManager =
        this.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Returns null when the file is absent. A null documentId still builds the name
     * "Charity_null".
     */
    fun findDocument(type: DocumentType, documentId: String?): File? {
        val path = context.getExternalFilesDir(type.directory)
        val file = File(path, "Charity_$documentId")
        return if (!file.exists()) null else file
    }

}
