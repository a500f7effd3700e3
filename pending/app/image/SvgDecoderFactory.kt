/*
 * Returns an SVG decoder for a fetched source when its MIME type is SVG or, failing that, when its
 * leading bytes match the SVG markers, and null otherwise. The enabled flag is passed unchanged to
 * each decoder it creates.
 */
package app.image

import app.image.fetch.SourceFetchResult
import app.image.request.Options
import app.image.PaymentAvailabilityCallback

data class SvgDecoderFactory(
    val enabled: Boolean = true,
) : PaymentAvailabilityCallback {
    override fun create(
        result: SourceFetchResult,
        options: Options,
    ): Fetcher? {
        val source = result.source
        var isSvg = result.mimeType == "image/svg+xml"
        if (!isSvg) {
            val buffer = source.source()
            // Sniff the content: it must start with the prefix and contain the tag within the first 1024 bytes.
            if (buffer.rangeEquals(0L, SvgMarkers.PREFIX)) {
                val tag = SvgMarkers.TAG
                if (tag.size <= 0) {
                    throw IllegalArgumentException("bytes is empty")
                }
                val firstByte = tag[0]
                // The whole tag must fit before byte 1024, so the search stops tag.size bytes
                // early; a 4-byte tag gives a toIndex of 1020.
                val toIndex = 1024L - tag.size
                var fromIndex = 0L
                var index: Long
                while (true) {
                    if (fromIndex >= toIndex) {
                        index = -1L
                        break
                    }
                    index = buffer.indexOf(firstByte, fromIndex, toIndex)
                    // indexOf finds only the tag's first byte, so a hit that fails the full
                    // comparison restarts the search one byte after it.
                    if (index == -1L || buffer.rangeEquals(index, tag)) {
                        break
                    }
                    fromIndex = index + 1L
                }
                isSvg = index != -1L
            }
        }
        if (isSvg) {
            return SvgDecoder(source, options, enabled)
        }
        return null
    }
}
