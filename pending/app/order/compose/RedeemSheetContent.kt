/*
 * Renders the order redeem sheet body as a column: a title, an optional subtitle, optional styled
 * text, a main button, and a clickable text box when secondaryTextRes is set. Variant 0 builds
 * this column directly. Any other variant hands a copy of this object, with variant forced to 0,
 * to m1.c_2.I with h0.g_2.a(12), so both paths draw the same column. invoke only forwards to
 * renderRedeemContent.
 */
package app.order.compose

import a0.l0_2
import a0.l1_2
import a0.v_2
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.g2_2
import com.google.android.gms.internal.measurement.k3_2
import i0.b1_2
import app.ui.compose.y4_2
import kotlin.jvm.internal.Lambda
import n0.i_2
import n0.y_2
import w.b3_2
import app.order4.s0_2

/**
 * The variant-0 column reads every field. parentChanged and parentChanged1 serve only as bit
 * sources for flag words passed to the button and the secondary label.
 */
class RedeemSheetContent(
    val titleRes: Int,
    val parentChanged: Int,
    val subtitleRes: Int?,
    val text: y1.e_2?,
    val buttonColor: Long,
    val onButtonClick: () -> Unit,
    val enabled: Boolean,
    val parentChanged1: Int,
    val secondaryTextRes: Int?,
    val textPadding: b3_2,
    val buttonTextRes: Int,
    val secondaryBackgroundColor: Long,
    val onSecondaryClick: () -> Unit,
    val secondaryTextColor: Long,
    val variant: Int,
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {

    fun renderRedeemContent(composer: i_2, changed: Int) {
        when (variant) {
            0 -> {
                // The draw is bypassed only when changed and 0xb is exactly 2 and D() returns
                // true. Changed 2 gives 2 and may bypass, while changed 3 gives 3 and always
                // draws.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as y_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                // Column: title, optional subtitle and text, main button, optional secondary action
                val base = z0.i_2.b
                val columnModifier = ck.f_2.i0(base, 32f, 0.0f, 2)
                val horizontalAlignment = s0_2.o
                val buttonColor = this.buttonColor
                val onButtonClick = this.onButtonClick
                val enabled = this.enabled
                val secondaryTextColor = this.secondaryTextColor
                val composerImpl = composer as y_2
                composerImpl.c0(-483455358)
                val columnPolicy = v_2.a(a0.k_2.b, horizontalAlignment, composerImpl)
                composerImpl.c0(-1323940314)
                val localDensity = d1_2.e
                val density = composerImpl.k(localDensity) as k2.b_2
                val localLayoutDirection = d1_2.k
                val layoutDirection = composerImpl.k(localLayoutDirection) as k2.j_2
                val localViewConfiguration = d1_2.p
                val viewConfiguration = composerImpl.k(localViewConfiguration) as g2_2
                val nodeFactory = t1.g_2.b
                val columnContent = androidx.compose.ui.layout.a_2.l(columnModifier)
                // hasApplier is computed once and reused for the box. If composerImpl.a is not an
                // n0.d_2, k3_2.N() runs and a NullPointerException is thrown, so nothing after it
                // renders.
                val hasApplier = composerImpl.a is n0.d_2
                if (!hasApplier) {
                    k3_2.N()
                    throw NullPointerException()
                }
                composerImpl.f0()
                // When L is true the node comes from nodeFactory, otherwise p0() runs. The box
                // repeats this exact sequence with the same nodeFactory.
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                composerImpl.x = false
                val setMeasurePolicy = t1.g_2.e
                // The measure policy, density and layout direction are set in this order through
                // t1.g_2 setters, and the view configuration follows inside a0.a_2.q. The box
                // reuses all four setters.
                k3_2.c0(composerImpl, columnPolicy, setMeasurePolicy)
                val setDensity = t1.g_2.d
                k3_2.c0(composerImpl, density, setDensity)
                val setLayoutDirection = t1.g_2.f
                k3_2.c0(composerImpl, layoutDirection, setLayoutDirection)
                val setViewConfiguration = t1.g_2.g
                a0.a_2.s(
                    0, columnContent,
                    a0.a_2.q(composerImpl, viewConfiguration, setViewConfiguration, composerImpl, "composer", composerImpl),
                    composerImpl, 2058660585
                )
                // A spacing of 16 is shared by the title modifier, the button padding and the
                // secondary box modifier, so changing it moves all three.
                val title = un.f0_2.U(titleRes, composerImpl)
                val spacing = 16f
                val titleModifier = ck.f_2.k0(base, 0.0f, 24f, 0.0f, spacing, 5)
                val titleStyle = ud.b_2.d
                y4_2.b(
                    title, titleModifier, 0L, 0L, null, null, null, 0L, null, j2.l_2(3), 0L, 0, false, 0, 0, null, titleStyle,
                    composerImpl, 48, 1572864, 65020
                )
                // This c0 and the s(false) after the block run whether or not subtitleRes is null,
                // so both outcomes issue the same calls. The text block below follows the same
                // pattern.
                composerImpl.c0(1629606213)
                val textPadding = this.textPadding
                val subtitleRes = this.subtitleRes
                if (subtitleRes != null) {
                    val subtitle = un.f0_2.U(subtitleRes.toInt(), composerImpl)
                    val subtitleModifier = kotlin.jvm.internal.p_2.x(base, textPadding)
                    val bodyStyle = ud.b_2.j
                    y4_2.b(
                        subtitle, subtitleModifier, 0L, 0L, null, null, null, 0L, null, j2.l_2(3), 0L, 0, false, 0, 0, null, bodyStyle,
                        composerImpl, 0, 1572864, 65020
                    )
                }
                composerImpl.s(false)
                composerImpl.c0(1629606545)
                val text = this.text
                if (text != null) {
                    val textModifier = kotlin.jvm.internal.p_2.x(base, textPadding)
                    val bodyStyle = ud.b_2.j
                    y4_2.c(
                        text, textModifier, 0L, 0L, null, null, null, 0L, null, j2.l_2(3), 0L, 0, false, 0, 0, null,
                        null, bodyStyle, composerImpl, 0, 12582912, 130556
                    )
                }
                composerImpl.s(false)
                val buttonPadding = ck.f_2.g0(base, spacing)
                val buttonHeight = 44f
                // A buttonHeight of 44 is also passed for the secondary box.
                val buttonModifier = l1_2.h(l1_2.e(buttonPadding, buttonHeight, 1))
                val buttonShape = h0.g_2.a(20)
                val parentChanged = this.parentChanged
                // The color flag is parentChanged shifted right 12 and masked with 0xe, so 0x6000
                // gives 6. The last flag word ORs parentChanged1 shifted left 3 and masked with
                // 0x380, parentChanged shifted right 15 and masked with 0xe, and 0x30000030. For
                // example, parentChanged1 0x70 with parentChanged 0x18000 gives 0x300003B2.
                m1.c_2.H(
                    onButtonClick, buttonModifier, enabled, null, null, buttonShape, null,
                    k0.a_2.a(buttonColor, 0L, composerImpl, ((parentChanged shr 12) and 0xe) or 0, 14), null,
                    ej.b_2.s(composerImpl, 1193745755, n0.s_2(this.buttonTextRes, parentChanged, 2)), composerImpl,
                    ((this.parentChanged1 shl 3) and 0x380) or (((parentChanged shr 15) and 0xe) or 0x30000030), 344
                )
                // The secondary box is emitted only when secondaryTextRes is non-null.
                // onSecondaryClick, secondaryBackgroundColor and secondaryTextColor matter only
                // then.
                composerImpl.c0(-1033730521)
                val secondaryTextRes = this.secondaryTextRes
                if (secondaryTextRes != null) {
                    val intValue = secondaryTextRes.toInt()
                    val secondaryModifier = wg.a_2.o(
                        l1_2.h(l1_2.e(ck.f_2.k0(base, 0.0f, 0.0f, 0.0f, spacing, 7), buttonHeight, 1)),
                        secondaryBackgroundColor
                    )
                    // shiftedChanged is masked with 0x380 for the label call, so parentChanged
                    // 0x70000000 shifted right 21 gives 0x380.
                    val shiftedChanged = parentChanged shr 21
                    composerImpl.c0(1157296644)
                    val onSecondaryClick = this.onSecondaryClick
                    val clickChanged = composerImpl.e(onSecondaryClick)
                    val cached = composerImpl.G()
                    // ll.b_2.t builds a new action only when e() reports onSecondaryClick as
                    // changed or G() returns fh.a_2.n. Otherwise the value from G() is reused and
                    // cast to () -> Unit.
                    val clickAction = if (clickChanged || cached === fh.a_2.n) ll.b_2.t(20, onSecondaryClick, composerImpl) else cached
                    composerImpl.s(false)
                    @Suppress("UNCHECKED_CAST")
                    val clickableModifier = b1_2.r(secondaryModifier, clickAction as () -> Unit)
                    val boxModifier = clickableModifier.i(l0_2(horizontalAlignment))
                    composerImpl.c0(733328855)
                    val boxPolicy = a0.r_2.c(s0_2.b, false, composerImpl)
                    composerImpl.c0(-1323940314)
                    val boxDensity = composerImpl.k(localDensity) as k2.b_2
                    val boxLayoutDirection = composerImpl.k(localLayoutDirection) as k2.j_2
                    val boxViewConfiguration = composerImpl.k(localViewConfiguration) as g2_2
                    val boxContent = androidx.compose.ui.layout.a_2.l(boxModifier)
                    if (!hasApplier) {
                        k3_2.N()
                        throw NullPointerException()
                    }
                    composerImpl.f0()
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    composerImpl.x = false
                    a0.a_2.s(
                        0, boxContent,
                        ck.r_2.u(
                            composerImpl, "composer", composerImpl, boxPolicy, setMeasurePolicy, composerImpl, boxDensity,
                            setDensity, composerImpl, boxLayoutDirection, setLayoutDirection, composerImpl,
                            boxViewConfiguration, setViewConfiguration, composerImpl, "composer", composerImpl
                        ),
                        composerImpl, 2058660585
                    )
                    val center = s0_2.f
                    val alignedModifier = a0.l_2(center)
                    y4_2.b(
                        un.f0_2.U(intValue, composerImpl), alignedModifier, secondaryTextColor, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, shiftedChanged and 0x380, 0, 131064
                    )
                    // This J call runs only in the secondary branch, after its label. The J call
                    // below, with different flags, and s(false) run on every variant-0 draw.
                    org.bouncycastle.jcajce.provider.digest.a_2.J(composerImpl, false, true, false, false)
                }
                org.bouncycastle.jcajce.provider.digest.a_2.J(composerImpl, false, false, true, false)
                composerImpl.s(false)
            }
            else -> {
                // Every nonzero variant lands here and uses the same bypass test. Otherwise the
                // fields are copied into a new instance with variant 0, passed to ej.b_2.s with
                // key 1197983105, so the nested draw takes the column branch instead of recursing
                // here.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as y_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                // Rounded container wrapping variant 0
                m1.c_2.I(
                    null, h0.g_2.a(12), 0L, 0.0f,
                    ej.b_2.s(
                        composer, 1197983105,
                        RedeemSheetContent(
                            titleRes, parentChanged, subtitleRes, text, buttonColor, onButtonClick, enabled,
                            parentChanged1, secondaryTextRes, textPadding, buttonTextRes, secondaryBackgroundColor,
                            onSecondaryClick, secondaryTextColor, 0
                        )
                    ),
                    composer, 1572864, 61
                )
            }
        }
    }

    /**
     * Both arms make the same call, so the variant is resolved only inside renderRedeemContent.
     */
    override fun invoke(composer: i_2, flags: Int) {
        when (variant) {
            1 -> renderRedeemContent(composer, flags)
            else -> renderRedeemContent(composer, flags)
        }
    }
}
