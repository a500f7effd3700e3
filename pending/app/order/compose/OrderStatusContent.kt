/*
 * Renders an order's status through a mode switch, with each call receiving a composer and a
 * changed bitmask. Mode 1, which the five-argument constructor selects, builds a padded column
 * holding a full-width row with the order state's icon and status text, followed by a full-width
 * rounded card. The card's content is a second OrderStatusContent in mode 0 built from the same
 * fields, so the card body comes from ParcelReader.OrderStatusCard when that lambda runs. Any
 * other mode renders ParcelReader.OrderStatusPlaceholder, and modes 0 and 1 first try to skip when
 * nothing changed.
 */
package app.order.compose

import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.g2_2
import app.order4.BaseBottomSheetFragment
import cards.Cards
import com.app.tgtg.model.remote.Order
import com.google.android.gms.internal.measurement.k3_2
import images.ImageViews
import layout.Arrangements
import layout.ColumnPolicies
import layout.LayoutHelpers
import layout.RowPolicies
import layout.SizeModifiers
import material.Texts
import modifier.BaseModifier
import modifierutil.FlowUtils
import modifierutil.NodeUpdates
import node.NodeProperties
import orders.ParcelReader
import resources.ComposeResources
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.ComposeTrace
import runtime.NodeApplier
import shapes.Shapes
import strings.StringResources
import ui.style.TextStyles
import unit.Density
import unit.LayoutDirection

class OrderStatusContent private constructor(
    val order: Order?,
    val orderId: Long?,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit,
    val changed: Int,
    val mode: Int,
) : Function2<ComposeContext, Int, Unit> {
    /**
     * Public entry for the full status view: mode is fixed to 1 and order comes before orderId.
     */
    constructor(
        order: Order?,
        orderId: Long?,
        onClick: () -> Unit,
        onDismiss: () -> Unit,
        changed: Int,
    ) : this(order, orderId, onClick, onDismiss, changed, 1)

    /**
     * Putting orderId before order keeps this signature distinct from the private constructor's;
     * mode 1 calls it with mode 0 to build the card content.
     */
    constructor(
        orderId: Long?,
        order: Order?,
        onClick: () -> Unit,
        onDismiss: () -> Unit,
        changed: Int,
        mode: Int,
    ) : this(order, orderId, onClick, onDismiss, changed, mode)

    override fun invoke(composer: ComposeContext, changedParam: Int) {
        when (mode) {
            0 -> {
                // Skip test on bits 0, 1 and 3. changedParam = 2 or 6 masks to 2 and may skip,
                // while 3 or 10 masks to 3 or 10 and always composes.
                if ((changedParam and 0xB) == 0x2) {
                    val composerImpl = composer as ComposeContextImpl
                    // Matching bits are not enough on their own; skipToGroupEnd leaves the
                    // previous content in place and returns only when the composer is also
                    // skipping.
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val traceMarker = ComposeTrace.marker
                // The flag keeps bits 1–3 and 7–12 of changed, drops bit 0 and bits 4–5, and
                // always sets bit 6: changed = 0xFFFF gives 0x1FCE, and changed = 0 gives 0x40.
                ParcelReader.OrderStatusCard(
                    orderId,
                    order,
                    onClick,
                    onDismiss,
                    composer,
                    (changed and 0xE) or 0x40 or (changed and 0x380) or (changed and 0x1C00),
                    0,
                )
            }
            1 -> {
                if ((changedParam and 0xB) == 0x2) {
                    val composerImpl = composer as ComposeContextImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val traceMarker = ComposeTrace.marker
                val emptyModifier = BaseModifier.empty
                // iconPadding pads the column on all sides and is also the first edge value in the
                // status text's padding.
                val iconPadding = 4f
                val columnModifier = FlowUtils.padAll(emptyModifier, iconPadding)
                // Mode 1 needs the concrete ComposeContextImpl to build nodes; any other
                // ComposeContext fails here with ClassCastException.
                val composerImpl = composer as ComposeContextImpl

                // Column node
                composerImpl.startGroup(-483455358)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                    Arrangements.vertical,
                    BaseBottomSheetFragment.columnAlignment,
                    composerImpl,
                )
                composerImpl.startGroup(-1323940314)
                // Density, layout direction and view configuration are read through these three
                // keys, and the row below reads them again for its own node.
                val densityKey = d1_2.e
                val density = composerImpl.consume(densityKey) as Density
                val layoutDirectionKey = d1_2.k
                val layoutDirection = composerImpl.consume(layoutDirectionKey) as LayoutDirection
                val viewConfigurationKey = d1_2.p
                val viewConfiguration = composerImpl.consume(viewConfigurationKey) as g2_2
                val nodeFactory = NodeProperties.nodeFactory
                val columnMaterializer = androidx.compose.ui.layout.a_2.l(columnModifier)
                // Computed once and checked before each node: with a non-NodeApplier applier,
                // k3_2.N() runs and a NullPointerException is thrown before startNode.
                val hasApplier = composerImpl.applier is NodeApplier
                if (!hasApplier) {
                    k3_2.N()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                // While inserting, a new node comes from nodeFactory; on recomposition the node
                // already at this position is used instead.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                composerImpl.reusing = false
                val setMeasurePolicy = NodeProperties.setMeasurePolicy
                // The column's measure policy, density and layout direction each go to k3_2.c0
                // with their NodeProperties setter; view configuration goes through
                // updateViewConfiguration.
                k3_2.c0(composerImpl, columnPolicy, setMeasurePolicy)
                val setDensity = NodeProperties.setDensity
                k3_2.c0(composerImpl, density, setDensity)
                val setLayoutDirection = NodeProperties.setLayoutDirection
                k3_2.c0(composerImpl, layoutDirection, setLayoutDirection)
                val setViewConfiguration = NodeProperties.setViewConfiguration
                LayoutHelpers.startContent(
                    0,
                    columnMaterializer,
                    LayoutHelpers.updateViewConfiguration(
                        composerImpl, viewConfiguration, setViewConfiguration, composerImpl, "composer", composerImpl,
                    ),
                    composerImpl,
                    2058660585,
                )

                // Row with status icon and status text
                val rowArrangement = Arrangements.horizontal
                val rowPadding = 10f
                val rowModifier = SizeModifiers.fillMaxWidth(
                    FlowUtils.padEdges(emptyModifier, 0f, rowPadding, 0f, rowPadding, 5)
                )
                composerImpl.startGroup(693286680)
                val rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, BaseBottomSheetFragment.rowAlignment, composerImpl)
                composerImpl.startGroup(-1323940314)
                val rowDensity = composerImpl.consume(densityKey) as Density
                val rowLayoutDirection = composerImpl.consume(layoutDirectionKey) as LayoutDirection
                val rowViewConfiguration = composerImpl.consume(viewConfigurationKey) as g2_2
                val rowMaterializer = androidx.compose.ui.layout.a_2.l(rowModifier)
                if (!hasApplier) {
                    k3_2.N()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                composerImpl.reusing = false
                // The row passes its policy, density, layout direction and view configuration,
                // with the same setters, in a single NodeUpdates.applyAll call.
                LayoutHelpers.startContent(
                    0,
                    rowMaterializer,
                    NodeUpdates.applyAll(
                        composerImpl, "composer", composerImpl,
                        rowPolicy, setMeasurePolicy, composerImpl,
                        rowDensity, setDensity, composerImpl,
                        rowLayoutDirection, setLayoutDirection, composerImpl,
                        rowViewConfiguration, setViewConfiguration, composerImpl,
                        "composer", composerImpl,
                    ),
                    composerImpl,
                    2058660585,
                )

                // A null order, state or iconId leaves iconId null, and then no image is drawn.
                val iconId = order?.state?.iconId
                // This group opens and closes whether or not the icon exists, so the group
                // sequence stays the same across recompositions.
                composerImpl.startGroup(1531657112)
                if (iconId != null) {
                    ImageViews.image(
                        ComposeResources.painter(iconId.toInt(), composerImpl),
                        null, null, null, null, 0.0f, null, composerImpl, 56, 124,
                    )
                }
                composerImpl.endGroup(false)

                // Same null chain as the icon: without statusStringId no text is emitted, though
                // its group still opens.
                val statusStringId = order?.state?.statusStringId
                composerImpl.startGroup(-1884164185)
                if (statusStringId != null) {
                    val statusText = StringResources.string(statusStringId.toInt(), composerImpl)
                    val statusStyle = TextStyles.statusStyle
                    Texts.text(
                        statusText,
                        FlowUtils.padEdges(emptyModifier, iconPadding, 0f, 0f, 0f, 14),
                        0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, statusStyle, composerImpl, 48, 1572864, 65532,
                    )
                }
                org.bouncycastle.jcajce.provider.digest.a_2.J(composerImpl, false, false, true, false)
                composerImpl.endGroup(false)

                // The card fills the width, has corner radius 12 and takes its body from
                // ComposeResources.lambda with a fixed key wrapping a mode 0 OrderStatusContent,
                // so OrderStatusCard receives the same orderId, order and callbacks.
                Cards.card(
                    FlowUtils.padAxes(SizeModifiers.fillMaxWidth(emptyModifier), 0f, 0f, 3),
                    Shapes.rounded(12),
                    0L,
                    0.0f,
                    ComposeResources.lambda(
                        composerImpl,
                        1412857824,
                        OrderStatusContent(orderId, order, onClick, onDismiss, changed, 0),
                    ),
                    composerImpl,
                    1572870,
                    60,
                )
                org.bouncycastle.jcajce.provider.digest.a_2.J(composerImpl, false, true, false, false)
            }
            else -> {
                // Modes other than 0 and 1 land here; changed or 1 sets bit 0, so changed = 4
                // reaches k3_2.r0 as 5.
                ParcelReader.OrderStatusPlaceholder(
                    orderId,
                    order,
                    onClick,
                    onDismiss,
                    composer,
                    k3_2.r0(changed or 1),
                )
            }
        }
    }
}
