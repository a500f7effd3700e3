/*
 * Parses one extra-field record, given its header id and size, into the three refs that the caller
 * passes in and reads back afterwards. It reads from the shared source, so the caller must place
 * the source at the record's data. Any other header id leaves the source and the refs untouched.
 */
package app.seltaria

import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.BufferedSource

/**
 * Reads the extended timestamp extra field (header id 21589) of a zip entry and stores
 * each present timestamp, in milliseconds, into its ref.
 */
internal class ExtendedTimestampReader(
    private val source: BufferedSource,
    private val modifiedTime: Ref.ObjectRef<Long?>,
    private val accessTime: Ref.ObjectRef<Long?>,
    private val creationTime: Ref.ObjectRef<Long?>,
) : (Int, Long) -> Unit {
    override fun invoke(headerId: Int, dataSize: Long) {
        if (headerId == 21589) {
            // At least the flag byte must be present before anything is read.
            if (dataSize < 1L) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            val flags = source.readByte().toInt() and 0xff
            val hasModified = (flags and 1) == 1
            val hasAccess = (flags and 2) == 2
            val hasCreation = (flags and 4) == 4
            // one flag byte plus four bytes per present timestamp
            var requiredSize = 1L
            if (hasModified) {
                requiredSize = 5L
            }
            if (hasAccess) {
                requiredSize += 4L
            }
            // The size is checked before any timestamp is read. For example, flags 7 need 1+4+4+4
            // = 13 bytes, so a dataSize of 9 throws.
            if (dataSize < (if (hasCreation) requiredSize + 4L else requiredSize)) {
                throw IOException("bad zip: extended timestamp extra too short")
            }
            if (hasModified) {
                modifiedTime.element = source.readIntLe() * 1000L
            }
            if (hasAccess) {
                accessTime.element = source.readIntLe() * 1000L
            }
            if (hasCreation) {
                creationTime.element = source.readIntLe() * 1000L
            }
        }
    }
}
