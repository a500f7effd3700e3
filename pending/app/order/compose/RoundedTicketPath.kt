/*
 * Traces a closed ticket outline onto a ShapePath, using the width and height unpacked from p2's
 * packedValue. Four corner arcs sit in 2r squares joined by straight edges, and each side edge
 * carries a cubic notch spanning 2·nr vertically, centered nd above the bottom. The path runs
 * along the top, down the right side through its notch, back along the bottom, then up the left
 * side through the mirrored notch before closing.
 */
package app.order.compose

import app.ui2.Bounds
import app.ui2.PointOffset
import app.ui2.SizeMetrics
import graphics.ShapePath
import graphics.ShapePathImpl
import offsets.OffsetFactory
import unit.LayoutDirection

/**
 * Rounded rectangle outline with an inward curve cut into the left and right edges,
 * [notchDepthPx] above the bottom edge.
 */
class RoundedTicketPath(
    val cornerRadiusPx: Float,
    val notchRadiusPx: Float,
    val notchDepthPx: Float,
) : Function3<ShapePath, SizeMetrics, LayoutDirection, Unit> {
    override fun invoke(p1: ShapePath, p2: SizeMetrics, p3: LayoutDirection) {
        val size2 = p2.packedValue
        val r = cornerRadiusPx
        val nr = notchRadiusPx
        val nd = notchDepthPx
        // p1 must be a ShapePathImpl; any other ShapePath throws ClassCastException here.
        val path = p1 as ShapePathImpl

        val topRightCorner = Bounds(0f, 0f, 2 * r, 2 * r)
        path.arcTo(topRightCorner, 180.0f)
        path.lineTo(SizeMetrics.width(size2) - 2 * r, 0f)
        val arcTL = Bounds(SizeMetrics.width(size2) - 2 * r, 0f, SizeMetrics.width(size2), 2 * r)
        path.arcTo(arcTL, -90f)

        // The first control point equals the start, so the curve bulges inward by at most 2/3·nr,
        // at t = 2/3. With nr = 12, nd = 40 and h = 200 it runs from y = 148 to y = 172 and
        // reaches x = w − 8.
        val interruption1 = OffsetFactory.offset(
            SizeMetrics.width(size2),
            SizeMetrics.height(size2) - nd - nr,
        )
        val interruption2 = OffsetFactory.offset(
            SizeMetrics.width(size2) - 1.5f * nr,
            SizeMetrics.height(size2) - nd,
        )
        val interruption3 = OffsetFactory.offset(
            SizeMetrics.width(size2),
            SizeMetrics.height(size2) - nd + nr,
        )
        path.lineTo(
            PointOffset.x(interruption1),
            PointOffset.y(interruption1),
        )
        path.cubicTo(
            PointOffset.x(interruption1), PointOffset.y(interruption1),
            PointOffset.x(interruption2), PointOffset.y(interruption2),
            PointOffset.x(interruption3), PointOffset.y(interruption3),
        )
        // The edges run downward only while h − nd − nr ≥ 2r and nd ≥ nr + 2r; r = 8 with nr = 12
        // needs nd ≥ 28.
        path.lineTo(
            SizeMetrics.width(size2),
            SizeMetrics.height(size2) - 2 * r,
        )

        val arcBR = Bounds(
            SizeMetrics.width(size2) - 2 * r,
            SizeMetrics.height(size2) - 2 * r,
            SizeMetrics.width(size2),
            SizeMetrics.height(size2),
        )
        path.arcTo(arcBR, 0f)
        path.lineTo(0f + 2 * r, SizeMetrics.height(size2))
        val bottomLeftCorner = Bounds(
            0f,
            SizeMetrics.height(size2) - 2 * r,
            2 * r,
            SizeMetrics.height(size2),
        )
        path.arcTo(bottomLeftCorner, 90f)

        val interruption4 = OffsetFactory.offset(
            0f,
            SizeMetrics.height(size2) - nd - nr,
        )
        val interruption5 = OffsetFactory.offset(
            0f + 1.5f * nr,
            SizeMetrics.height(size2) - nd,
        )
        val interruption6 = OffsetFactory.offset(
            0f,
            SizeMetrics.height(size2) - nd + nr,
        )
        // The left notch is traversed upward, from interruption6 to interruption4, with its
        // control point 1.5·nr inside the left edge.
        path.lineTo(
            PointOffset.x(interruption6),
            PointOffset.y(interruption6),
        )
        path.cubicTo(
            PointOffset.x(interruption6), PointOffset.y(interruption6),
            PointOffset.x(interruption5), PointOffset.y(interruption5),
            PointOffset.x(interruption4), PointOffset.y(interruption4),
        )
        // This line targets y = 2r, the bottom of the top-left corner square. close
        // then joins back to the start of the path.
        path.lineTo(
            0f,
            0f + 2 * r,
        )
        path.internalPath.close()
    }
}
