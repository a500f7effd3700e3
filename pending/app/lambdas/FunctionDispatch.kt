/*
 * Packs many small one-argument functions into one class. invoke switches on kind, casts the
 * receiver, and then either computes a value inline or forwards to onCorruption, buildDescriptor,
 * drawBehind or constrain, which switch on the same kind again. Each helper's special case must
 * therefore match a kind that invoke routes to it. For example, kind 10 reaches drawBehind but
 * takes its solid-line branch, while kind 18 reaches buildDescriptor and adds the elements. Kind 5
 * has neither a branch nor a shared instance of its own.
 */
package app.lambdas

import android.graphics.DashPathEffect
import androidx.datastore.core.CorruptionException
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import constrain.ConstraintBlock
import constrain.WidthSpec
import constraints.ViewExtensions
import drawing.DrawCommands
import drawing.PaintScope
import drawing.StrokeStyle
import entries.MapEntryHolder
import geometry.SizeMetrics
import graphics.PathEffectHolder
import hashing.ValueHasher
import helpers.OffsetFactory
import io.StringEscaper
import json.JsonDescriptorBuilder
import json.JsonTreeValue
import layout.ConstraintParent
import serial.SerialDescriptorBuilder
import state.ItemState2
import storage.CacheScope
import ui.style.ColorPalette
import voucherdetail.JsonDescriptors

/**
 * One class stands in for many small functions; the constant passed as kind picks the branch in
 * invoke, so the companion instance names must stay in step with the branch numbers.
 */
class FunctionDispatch(val kind: Int) : (Any?) -> Any? {

    /**
     * Every kind gives the same result, a CacheScope built with true, whatever the exception
     * holds.
     */
    fun onCorruption(e: CorruptionException): CacheScope = when (kind) {
        1 -> CacheScope(true)
        2 -> CacheScope(true)
        else -> CacheScope(true)
    }

    /**
     * Kind 17 adds no elements, so the descriptor stays empty; any other kind adds the five JSON
     * element kinds in a fixed order.
     */
    fun buildDescriptor(builder: SerialDescriptorBuilder) {
        when (kind) {
            // Only kind 17 takes this early return; kind 18 and every other kind fall through to
            // the else branch.
            17 -> return
            else -> {
                // The five elements are added one by one in a fixed order, so reordering these
                // calls changes the order in which the builder receives them.
                val primitive = JsonDescriptors.primitive
                SerialDescriptorBuilder.element(builder, "JsonPrimitive", JsonDescriptorBuilder(primitive))
                val jsonNull = JsonDescriptors.jsonNull
                SerialDescriptorBuilder.element(builder, "JsonNull", JsonDescriptorBuilder(jsonNull))
                val literal = JsonDescriptors.literal
                SerialDescriptorBuilder.element(builder, "JsonLiteral", JsonDescriptorBuilder(literal))
                val jsonObject = JsonDescriptors.jsonObject
                SerialDescriptorBuilder.element(builder, "JsonObject", JsonDescriptorBuilder(jsonObject))
                val jsonArray = JsonDescriptors.jsonArray
                SerialDescriptorBuilder.element(builder, "JsonArray", JsonDescriptorBuilder(jsonArray))
            }
        }
    }

    /**
     * Kind 6 draws a dashed path from the top-left corner to the bottom-right corner; every other
     * kind draws a solid line below the bounds.
     */
    fun drawBehind(scope: PaintScope) {
        when (kind) {
            6 -> {
                val path = androidx.compose.ui.graphics.a_2.h()
                path.lineTo(SizeMetrics.width(scope.size()), SizeMetrics.height(scope.size()))
                val color = ColorPalette.blush
                // Both branches convert their 2 dp stroke through the scope, so the line thickness
                // follows screen density.
                val strokeWidth = scope.toPx(2.0f)
                // 15 on and 15 off gives equal dashes and gaps, starting at phase 0.
                val intervals = floatArrayOf(15.0f, 15.0f)
                val effect = DashPathEffect(intervals, 0.0f)
                val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, PathEffectHolder(effect), 14)
                scope.drawPath(path, color, 1.0f, stroke, null, 3)
            }
            else -> {
                val strokeWidth = scope.toPx(2.0f)
                val height = SizeMetrics.height(scope.size())
                // This places the line 4 dp below the bottom edge, so it is drawn outside the
                // measured area.
                val y = scope.toPx(4.0f) + height
                // The line runs from x 0 to the full width at one y. For example, in a 100 px tall
                // area on a screen where 4 dp is 8 px, y is 108.
                DrawCommands.drawLine(
                    scope,
                    ColorPalette.slateBlue,
                    OffsetFactory.offset(0.0f, y),
                    OffsetFactory.offset(SizeMetrics.width(scope.size()), y),
                    strokeWidth,
                    0,
                    496
                )
            }
        }
    }

    /**
     * Kind 7 pins only the top; kind 8 pins the bottom with 16 and both sides with 24 and fills
     * the width; every other kind pins both sides with no margin.
     */
    fun constrain(block: ConstraintBlock) {
        when (kind) {
            // Links the block's top to the parent's top with a margin of 0 and sets nothing else
            // here.
            7 -> ViewExtensions.linkHorizontalAnchor(block.top, block.parent.top, 0.0f, 6)
            8 -> {
                val bottom = block.bottom
                val parent = block.parent
                // The bottom is inset by 16, and both sides share the 24 margin before the width
                // spec is applied.
                ViewExtensions.linkHorizontalAnchor(bottom, parent.bottom, 16.0f, 4)
                val margin = 24.0f
                ViewExtensions.linkVerticalAnchor(block.start, parent.start, margin, 4)
                ViewExtensions.linkVerticalAnchor(block.end, parent.end, margin, 4)
                block.applyWidth(WidthSpec(ConstraintParent.fillSpec))
            }
            else -> {
                // Kind 9 and any kind not listed reach this branch and pin start and end to the
                // parent with no margin.
                val start = block.start
                val parent = block.parent
                ViewExtensions.linkVerticalAnchor(start, parent.start, 0.0f, 6)
                ViewExtensions.linkVerticalAnchor(block.end, parent.end, 0.0f, 6)
            }
        }
    }

    /**
     * Each cast assumes the caller passes the type its kind expects; a wrong receiver throws
     * ClassCastException.
     */
    override fun invoke(receiver: Any?): Any? = when (kind) {
        // Kind 0 ignores its receiver and always returns null.
        0 -> null
        1 -> onCorruption(receiver as CorruptionException)
        2 -> onCorruption(receiver as CorruptionException)
        3 -> onCorruption(receiver as CorruptionException)
        // Returns the row's isManufacturer value, so this kind works as a predicate on
        // DiscoverRow.
        4 -> (receiver as DiscoverRow).isManufacturer
        6 -> {
            drawBehind(receiver as PaintScope)
            // Branches that only cause side effects return Unit, so every kind still yields a
            // value.
            Unit
        }
        7 -> {
            constrain(receiver as ConstraintBlock)
            Unit
        }
        8 -> {
            constrain(receiver as ConstraintBlock)
            Unit
        }
        9 -> {
            constrain(receiver as ConstraintBlock)
            Unit
        }
        // Kind 10 takes drawBehind's default branch, the solid line, not the dashed path of kind
        // 6.
        10 -> {
            drawBehind(receiver as PaintScope)
            Unit
        }
        // Kind 11 ignores its receiver and returns Unit.
        11 -> Unit
        12 -> (receiver as ItemState2).value
        // For example, 1.0 becomes 1.05.
        13 -> (receiver as Number).toFloat() + 0.05f
        // The limit includes 1.5, so 1.5 gives true and 1.51 gives false.
        14 -> (receiver as Number).toFloat() <= 1.5f
        // Returns the receiver unchanged, including null.
        15 -> receiver
        // Kind 16 has no companion instance, so it is reached only through the constructor.
        16 -> null
        // buildDescriptor decides the outcome: kind 17 adds nothing, and kind 18 adds the five
        // JSON elements.
        17 -> {
            buildDescriptor(receiver as SerialDescriptorBuilder)
            Unit
        }
        18 -> {
            buildDescriptor(receiver as SerialDescriptorBuilder)
            Unit
        }
        19 -> {
            // Builds "key":value, with the key quoted by StringEscaper and the value appended as
            // its own text.
            val entry = receiver as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value as JsonTreeValue
            val builder = StringBuilder()
            StringEscaper.appendQuoted(builder, key)
            // For key a and a value whose text is 1, the result is "a":1.
            builder.append(':').append(value).toString()
        }
        else -> {
            // Kind 20 and any number not listed above end up here.
            val entry = receiver as MapEntryHolder
            // Only the entry's key is hashed; its value is never read.
            ValueHasher.hash(entry.key)
        }
    }

    /**
     * The only state each instance holds is kind, so one shared instance per kind can serve every
     * caller.
     */
    companion object {
        @JvmField val noOp = FunctionDispatch(0)
        @JvmField val corruptionHandlerOne = FunctionDispatch(1)
        @JvmField val corruptionHandlerTwo = FunctionDispatch(2)
        @JvmField val corruptionHandlerThree = FunctionDispatch(3)
        @JvmField val manufacturerFilter = FunctionDispatch(4)
        @JvmField val drawDashedBehind = FunctionDispatch(6)
        @JvmField val constrainTop = FunctionDispatch(7)
        @JvmField val constrainBottom = FunctionDispatch(8)
        @JvmField val constrainEnds = FunctionDispatch(9)
        @JvmField val drawBehindPath = FunctionDispatch(10)
        @JvmField val unitBoolean = FunctionDispatch(11)
        @JvmField val bucketItemState = FunctionDispatch(12)
        @JvmField val addScaleOffset = FunctionDispatch(13)
        @JvmField val isScaleWithinLimit = FunctionDispatch(14)
        @JvmField val identity = FunctionDispatch(15)
        @JvmField val unitErrorHandler = FunctionDispatch(17)
        @JvmField val unitSerializer = FunctionDispatch(18)
        @JvmField val mapEntryToString = FunctionDispatch(19)
        @JvmField val entryHash = FunctionDispatch(20)
    }
}
