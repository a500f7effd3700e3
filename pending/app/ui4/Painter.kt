/*
 * Draws content through a caller-supplied DrawScope at a given content size, alpha and color
 * filter, letting subclasses handle alpha and filter themselves or falling back to an offscreen
 * layer. draw() caches the last alpha, filter and layout direction in fields and only reacts when
 * a new value differs. It then insets the scope to the content size, calls onDraw, and reverses
 * the inset.
 */
package app.ui4

import androidx.compose.ui.graphics.a_2
import drawscope.DrawScope
import geometry.Offset
import geometry.SizeMetrics
import graphics.ColorFilter
import graphics.Paint
import kotlin.jvm.internal.p_2
import sizing.SizeFactory
import unit.LayoutDirection

abstract class Painter {

    /**
     * Stored once it is first needed by the alpha, filter or layer path, so repeated draws reuse
     * one Paint.
     */
    @JvmField var paint: Paint? = null
    /**
     * When true, onDraw runs inside a saveLayer that carries the stored paint's alpha and filter.
     */
    @JvmField var usesLayer: Boolean = false
    @JvmField var colorFilter: ColorFilter? = null
    @JvmField var alpha: Float = 1.0f
    @JvmField var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Returning true means the subclass applied alpha itself, so draw() leaves paint and usesLayer
     * untouched.
     */
    abstract fun applyAlpha(alpha: Float): Boolean

    abstract fun applyColorFilter(colorFilter: ColorFilter?): Boolean

    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {
    }

    abstract fun onDraw(drawScope: DrawScope)

    abstract fun intrinsicSize(): Long

    fun draw(drawScope: DrawScope, contentSize: Long, alpha: Float, colorFilter: ColorFilter?) {
        // Change detection against the cached value; an equal alpha skips all alpha work.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    val paint = this.paint
                    if (paint != null) {
                        paint.updateAlpha(alpha)
                    }
                    usesLayer = false
                } else {
                    var paint = this.paint
                    if (paint == null) {
                        paint = a_2.g()
                        this.paint = paint
                    }
                    paint.updateAlpha(alpha)
                    usesLayer = true
                }
            }
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    val paint = this.paint
                    if (paint != null) {
                        paint.updateColorFilter(null)
                    }
                    usesLayer = false
                } else {
                    var paint = this.paint
                    if (paint == null) {
                        paint = a_2.g()
                        this.paint = paint
                    }
                    paint.updateColorFilter(colorFilter)
                    usesLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        // Inset the drawing area so the content is drawn at contentSize.
        val dx = SizeMetrics.width(drawScope.size()) - SizeMetrics.width(contentSize)
        val dy = SizeMetrics.height(drawScope.size()) - SizeMetrics.height(contentSize)
        // Example: scope 100x80 and content 60x40 give dx 40 and dy 40, so the drawing area
        // shrinks to 60x40 at the top-left.
        drawScope.drawContext().transform.inset(0.0f, 0.0f, dx, dy)
        // A zero alpha or a zero-width or zero-height content size skips onDraw, but the inset is
        // still undone below.
        if (alpha > 0.0f && SizeMetrics.width(contentSize) > 0.0f && SizeMetrics.height(contentSize) > 0.0f) {
            if (usesLayer) {
                val bounds = p_2.j(Offset.Zero, SizeFactory.sizeOf(SizeMetrics.width(contentSize), SizeMetrics.height(contentSize)))
                val canvas = drawScope.drawContext().canvas()
                var paint = this.paint
                if (paint == null) {
                    paint = a_2.g()
                    this.paint = paint
                }
                try {
                    canvas.saveLayer(bounds, paint)
                    onDraw(drawScope)
                } finally {
                    // Runs even if onDraw throws, keeping the canvas save stack balanced.
                    canvas.restore()
                }
            } else {
                onDraw(drawScope)
            }
        }
        // Reverses the earlier inset so the scope is left at its original size.
        drawScope.drawContext().transform.inset(-0.0f, -0.0f, -dx, -dy)
    }
}
