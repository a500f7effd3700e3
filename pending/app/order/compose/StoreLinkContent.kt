/*
 * Renders a store link card through a mode switch, where each constructor fixes one mode and
 * stores its arguments in loosely typed fields that invoke casts back. Mode 0 draws the card
 * directly: a clickable padded column with a logo, a clickable text column holding subtitle and
 * caption, and a clickable row with the find-store label and a location icon. Mode 1 hands the
 * same values to PriceFormatter.StoreLink, and mode 2 hands them to a ComposableContent. Each
 * click target in mode 0 looks up a remembered callback and builds a new one only when its action
 * changed or nothing is remembered yet.
 */
package app.order.compose

import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.g2_2
import app.order4.BaseBottomSheetFragment
import callbacks.ClickCallbacks
import clickable.Clickables
import com.app.tgtg.R
import com.google.android.gms.internal.measurement.k3_2
import images.ImageViews
import lambdas.ComposableContent
import layout.Arrangements
import layout.ColumnPolicies
import layout.LayoutHelpers
import layout.RowPolicies
import layout.SizeModifiers
import logos.LogoViews
import markers.ComposeMarkers
import material.Texts
import modifier.BaseModifier
import modifierutil.FlowUtils
import modifierutil.NodeUpdates
import node.NodeProperties
import resources.ComposeResources
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.ComposeTrace
import runtime.NodeApplier
import shapes.Shapes
import stores.PriceFormatter
import strings.StringResources
import ui.style.TextStyles
import textalign.TextAlignment
import unit.Density
import unit.LayoutDirection

/**
 * Fields are typed Any? and Function<*> so one class can hold the argument sets of all three
 * constructors; invoke casts them per mode, so a value of the wrong type can fail inside invoke
 * rather than at construction.
 */
class StoreLinkContent private constructor(
    val title: Any?,
    val subtitle: Any?,
    val caption: Any?,
    val onClick: Function<*>,
    val onFindStoreClick: Any?,
    val changed: Int,
    val mode: Int,
) : Function2<ComposeContext, Int, Unit> {

    /**
     * Mode 1 constructor, taking arguments in the same order that invoke forwards them to
     * PriceFormatter.StoreLink.
     */
    constructor(
        title: String?,
        subtitle: String?,
        caption: String?,
        onClick: () -> Unit,
        onFindStoreClick: () -> Unit,
        changed: Int,
    ) : this(title, subtitle, caption, onClick, onFindStoreClick, changed, 1)

    /**
     * Mode 0 constructor; its parameter order differs from the mode 1 constructor, so the two
     * overloads have distinct signatures.
     */
    constructor(
        onClick: () -> Unit,
        changed: Int,
        title: String?,
        onFindStoreClick: () -> Unit,
        subtitle: String?,
        caption: String?,
    ) : this(title, subtitle, caption, onClick, onFindStoreClick, changed, 0)

    /**
     * Mode 2 constructor: content is kept in the onClick field, and the other four values are
     * later passed to render in the order onFindStoreClick, title, subtitle, caption.
     */
    constructor(
        content: ComposableContent,
        onFindStoreClick: Any?,
        title: Any?,
        subtitle: Any?,
        caption: Any?,
        changed: Int,
    ) : this(title, subtitle, caption, content, onFindStoreClick, changed, 2)

    override fun invoke(composer: ComposeContext, changedParam: Int) {
        when (mode) {
            0 -> {
                // Skips only if changedParam and 0xB equals 2 and the composer is skipping;
                // changedParam = 6 masks to 2 and may skip, while 7 masks to 3 and always
                // composes.
                if ((changedParam and 0xB) == 0x2) {
                    val composerImpl = composer as ComposeContextImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val traceMarker = ComposeTrace.marker
                val emptyModifier = BaseModifier.empty
                val outerPadding = 16f
                // outerPadding (16f) pads the full-width column on every side and is reused as an
                // edge value for the logo and the find-store row.
                val modifier = SizeModifiers.fillMaxWidth(FlowUtils.padAll(emptyModifier, outerPadding))
                // In mode 0, onClick must hold a () -> Unit; this one action backs both the outer
                // column's and the text column's click callbacks.
                val clickAction = onClick as () -> Unit
                val composerImpl = composer as ComposeContextImpl

                // Remembered click callback for the outer column
                composerImpl.startGroup(1157296644)
                // A new callback from ClickCallbacks.create is used only when clickAction differs
                // from the previous composition or the slot still holds ComposeMarkers.empty;
                // otherwise the remembered object is reused, so an unchanged action keeps the same
                // callback.
                val clickChanged = composerImpl.changed(clickAction)
                val rememberedClick = composerImpl.rememberedValue()
                val emptyMarker = ComposeMarkers.empty
                val clickCallback = if (clickChanged || rememberedClick === emptyMarker) {
                    ClickCallbacks.create(11, clickAction, composerImpl)
                } else {
                    rememberedClick
                }
                composerImpl.endGroup(false)
                // rename is the clickable outer-column modifier from which the column's
                // materializer below is built.
                val rename = Clickables.clickable(modifier, clickCallback as () -> Unit)
                val columnAlignment = BaseBottomSheetFragment.contentColumnAlignment
                // The text fields are cast to String?; in this mode title reaches only
                // LogoViews.logo and is never passed to a Texts.text call.
                val titleText = title as String?
                val findStoreAction = onFindStoreClick as () -> Unit
                val subtitleText = subtitle as String?
                val captionText = caption as String?

                // Outer column node
                composerImpl.startGroup(-483455358)
                val columnArrangement = Arrangements.vertical
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(columnArrangement, columnAlignment, composerImpl)
                composerImpl.startGroup(-1323940314)
                val densityKey = d1_2.e
                val density = composerImpl.consume(densityKey) as Density
                val layoutDirectionKey = d1_2.k
                val layoutDirection = composerImpl.consume(layoutDirectionKey) as LayoutDirection
                val viewConfigurationKey = d1_2.p
                val viewConfiguration = composerImpl.consume(viewConfigurationKey) as g2_2
                val nodeFactory = NodeProperties.nodeFactory
                val columnMaterializer = androidx.compose.ui.layout.a_2.l(rename)
                // hasApplier is computed once and checked before each of the three nodes; with a
                // non-NodeApplier applier, k3_2.N() runs and a NullPointerException is thrown
                // before startNode.
                val hasApplier = composerImpl.applier is NodeApplier
                if (!hasApplier) {
                    k3_2.N()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                // While inserting, a fresh node comes from nodeFactory; on recomposition the
                // existing node at this position is used.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                composerImpl.reusing = false
                val setMeasurePolicy = NodeProperties.setMeasurePolicy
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

                val logoModifier = androidx.compose.ui.draw.a_2.b(emptyModifier, Shapes.defaultShape)
                val logoPadding = 8f
                // The logo is sized 48f, uses outerPadding and logoPadding as two of its edge
                // values and takes a bundled drawable as its painter. Its flag is ((changed shr 6)
                // and 0xE) or 0x1030, so changed = 0x380 gives 0x103E and changed = 0x40 gives
                // 0x1030.
                LogoViews.logo(
                    titleText,
                    SizeModifiers.size(FlowUtils.padEdges(logoModifier, 0f, outerPadding, 0f, logoPadding, 5), 48f),
                    ComposeResources.painter(R.drawable.gfx_tgtg_logo_green_small, composerImpl),
                    composerImpl,
                    ((changed shr 6) and 0xE) or 0x1030,
                )

                // Remembered click callback for the text column
                val textColumnModifier = SizeModifiers.fillMaxWidth(
                    FlowUtils.padEdges(emptyModifier, 0f, logoPadding, 0f, 0f, 13)
                )
                // The text column keeps its own remembered slot and passes 12 instead of 11 to
                // create, but wraps the same clickAction as the outer column.
                composerImpl.startGroup(1157296644)
                val textClickChanged = composerImpl.changed(clickAction)
                val rememberedTextClick = composerImpl.rememberedValue()
                val textClickCallback = if (textClickChanged || rememberedTextClick === emptyMarker) {
                    ClickCallbacks.create(12, clickAction, composerImpl)
                } else {
                    rememberedTextClick
                }
                composerImpl.endGroup(false)
                val body_5 = Clickables.clickable(textColumnModifier, textClickCallback as () -> Unit)

                // Text column node
                composerImpl.startGroup(-483455358)
                // The text column reuses columnArrangement but aligns with
                // BaseBottomSheetFragment.columnAlignment instead of the outer column's
                // contentColumnAlignment.
                val textColumnPolicy = ColumnPolicies.columnMeasurePolicy(
                    columnArrangement,
                    BaseBottomSheetFragment.columnAlignment,
                    composerImpl,
                )
                composerImpl.startGroup(-1323940314)
                // Each node reads density, layout direction and view configuration again through
                // the same keys rather than reusing the outer column's values.
                val textColumnDensity = composerImpl.consume(densityKey) as Density
                val textColumnLayoutDirection = composerImpl.consume(layoutDirectionKey) as LayoutDirection
                val textColumnViewConfiguration = composerImpl.consume(viewConfigurationKey) as g2_2
                val textColumnMaterializer = androidx.compose.ui.layout.a_2.l(body_5)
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
                LayoutHelpers.startContent(
                    0,
                    textColumnMaterializer,
                    NodeUpdates.applyAll(
                        composerImpl, "composer", composerImpl,
                        textColumnPolicy, setMeasurePolicy, composerImpl,
                        textColumnDensity, setDensity, composerImpl,
                        textColumnLayoutDirection, setLayoutDirection, composerImpl,
                        textColumnViewConfiguration, setViewConfiguration, composerImpl,
                        "composer", composerImpl,
                    ),
                    composerImpl,
                    2058660585,
                )

                // A null subtitle or caption becomes an empty string, so both text lines are
                // emitted whatever the input.
                val subtitleValue = subtitleText ?: ""
                val subtitleStyle = TextStyles.subtitleStyle
                Texts.text(
                    subtitleValue, SizeModifiers.fillMaxWidth(emptyModifier), 0L, 0L, null, null, null, 0L, null,
                    TextAlignment(3), 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 48, 1572864, 65020,
                )
                val captionValue = captionText ?: ""
                val captionStyle = TextStyles.captionStyle
                Texts.text(
                    captionValue, SizeModifiers.fillMaxWidth(emptyModifier), 0L, 0L, null, null, null, 0L, null,
                    TextAlignment(3), 0L, 0, false, 0, 0, null, captionStyle, composerImpl, 48, 1572864, 65020,
                )
                org.bouncycastle.jcajce.provider.digest.a_2.J(composerImpl, false, true, false, false)

                // Remembered click callback for the find-store row
                val rowModifier = FlowUtils.padEdges(SizeModifiers.fillMaxWidth(emptyModifier), 0f, outerPadding, 0f, 0f, 13)
                composerImpl.startGroup(1157296644)
                // The row's callback tracks findStoreAction rather than clickAction and has its
                // own remembered slot, so only this row invokes the find-store action.
                val findStoreChanged = composerImpl.changed(findStoreAction)
                val rememberedFindStore = composerImpl.rememberedValue()
                val findStoreCallback = if (findStoreChanged || rememberedFindStore === emptyMarker) {
                    ClickCallbacks.create(13, findStoreAction, composerImpl)
                } else {
                    rememberedFindStore
                }
                composerImpl.endGroup(false)
                val jcJ_2 = Clickables.clickable(rowModifier, findStoreCallback as () -> Unit)
                // The row aligns with BaseBottomSheetFragment.buttonRowAlignment on the horizontal
                // arrangement.
                val rowAlignment = BaseBottomSheetFragment.buttonRowAlignment
                val rowArrangement = Arrangements.horizontal

                // Find-store row node
                composerImpl.startGroup(693286680)
                val rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, composerImpl)
                composerImpl.startGroup(-1323940314)
                val rowDensity = composerImpl.consume(densityKey) as Density
                val rowLayoutDirection = composerImpl.consume(layoutDirectionKey) as LayoutDirection
                val rowViewConfiguration = composerImpl.consume(viewConfigurationKey) as g2_2
                val rowMaterializer = androidx.compose.ui.layout.a_2.l(jcJ_2)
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

                // Inside the row, the find-store label is emitted first and the location icon
                // after it.
                val findStoreText = StringResources.string(R.string.orderview_find_store_button, composerImpl)
                val buttonStyle = TextStyles.buttonStyle
                Texts.text(
                    findStoreText, null, 0L, 0L, null, null, null, 0L, null,
                    TextAlignment(3), 0L, 0, false, 0, 0, null, buttonStyle, composerImpl, 0, 1572864, 65022,
                )
                ImageViews.image(
                    ComposeResources.painter(R.drawable.find_store_location_icon, composerImpl),
                    null, null, null, null, 0.0f, null, composerImpl, 56, 124,
                )
                org.bouncycastle.jcajce.provider.digest.a_2.J(composerImpl, false, true, false, false)
                org.bouncycastle.jcajce.provider.digest.a_2.J(composerImpl, false, true, false, false)
            }
            1 -> {
                // Mode 1 forwards all five values after casting them; changed or 0x1 sets bit 0,
                // so 0x10 reaches k3_2.r0 as 0x11.
                PriceFormatter.StoreLink(
                    title as String?,
                    subtitle as String?,
                    caption as String?,
                    onClick as () -> Unit,
                    onFindStoreClick as () -> Unit,
                    composer,
                    k3_2.r0(changed or 0x1),
                )
            }
            else -> {
                (onClick as ComposableContent).render(onFindStoreClick, title, subtitle, caption, composer, changed or 0x1)
            }
        }
    }
}
