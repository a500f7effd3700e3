/*
 * Converts colors between two RGB color spaces through one 3×3 matrix that is computed once in
 * init. The matrix combines the source's toXyz, a chromatic adaptation when the white points
 * differ, and the destination's fromXyz. convert decodes each channel with source.toLinear,
 * multiplies by the matrix, re-encodes with destination.fromLinear and packs the result with alpha
 * into the destination space.
 */
package app.colorspace

import colormath.ColorMath
import app.order4.AppHelpers

/**
 * Connects two [RgbColorSpace]s. This handles converting
 * between linear and non-linear representations, as well as performing
 * any chromatic adaptation necessary.
 *
 * @param source The source color space.
 * @param destination The destination color space.
 * @param intent The rendering intent to use to map between color spaces.
 */
class RgbToRgbConnector(
    val source: RgbColorSpace,
    val destination: RgbColorSpace,
    intent: Int
) : Connector(destination, source, destination, null) {
    /**
     * Maps linear source RGB straight to linear destination RGB, so convert needs no XYZ step per
     * color.
     */
    val matrix: FloatArray

    init {
        val w1 = destination.whitePoint
        val w0 = source.whitePoint
        var transform = source.toXyz
        var inverse = destination.fromXyz
        // With nearly equal white points, no adaptation is done and the intent is ignored; the
        // matrix is simply fromXyz × toXyz.
        if (ColorMath.isWhitePointNearlyEquals(w0, w1)) {
            transform = ColorMath.multiply(inverse, transform)
        } else {
            val srcXYZ = w0.toXyz()
            val dstXYZ = w1.toXyz()

            // Adapts from the source white point to AppHelpers.WHITE_POINT_XYZ unless the source
            // already nearly matches WHITE_POINT_D50. The shared array is passed as a copy, so the
            // call cannot alter it.
            if (!ColorMath.isWhitePointNearlyEquals(w0, AppHelpers.WHITE_POINT_D50)) {
                transform = ColorMath.multiply(
                    ColorMath.adaptChromatically(
                        Adaptation.standard.matrix,
                        srcXYZ,
                        AppHelpers.WHITE_POINT_XYZ.copyOf(3)
                    ),
                    transform
                )
            }

            // The destination side is rebuilt from its toXyz with the same adaptation and then
            // inverted, replacing destination.fromXyz.
            if (!ColorMath.isWhitePointNearlyEquals(w1, AppHelpers.WHITE_POINT_D50)) {
                inverse = ColorMath.invert(
                    ColorMath.multiply(
                        ColorMath.adaptChromatically(
                            Adaptation.standard.matrix,
                            dstXYZ,
                            AppHelpers.WHITE_POINT_XYZ.copyOf(3)
                        ),
                        destination.toXyz
                    )
                )
            }

            // intent 3 additionally scales by the ratio of the two white points
            if (intent == 3) {
                transform = ColorMath.diagonalMultiply(
                    floatArrayOf(
                        srcXYZ[0] / dstXYZ[0],
                        srcXYZ[1] / dstXYZ[1],
                        srcXYZ[2] / dstXYZ[2]
                    ),
                    transform
                )
            }

            // Matrices apply right to left: source toXyz, then adaptation, then the optional
            // intent-3 scaling, then the inverse of the destination.
            transform = ColorMath.multiply(inverse, transform)
        }
        matrix = transform
    }

    /**
     * Alpha passes through unchanged; only r, g and b are transformed.
     */
    override fun convert(r: Float, g: Float, b: Float, a: Float): Long {
        val r1 = source.toLinear.transform(r.toDouble()).toFloat()
        val g1 = source.toLinear.transform(g.toDouble()).toFloat()
        val b1 = source.toLinear.transform(b.toDouble()).toFloat()

        val r2 = ColorMath.transformR(r1, g1, b1, matrix)
        val g2 = ColorMath.transformG(r1, g1, b1, matrix)
        val b2 = ColorMath.transformB(r1, g1, b1, matrix)

        return androidx.compose.ui.graphics.a_2.b(
            destination.fromLinear.transform(r2.toDouble()).toFloat(),
            destination.fromLinear.transform(g2.toDouble()).toFloat(),
            destination.fromLinear.transform(b2.toDouble()).toFloat(),
            a,
            destination
        )
    }
}
