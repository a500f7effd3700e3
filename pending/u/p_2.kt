/*
 * Routes a three-argument call to one of many unrelated bodies chosen by the integer kind, with
 * arg0 and arg1 as captured values that each body casts to its own types. Kinds 0, 1, 2, 3, 8 and
 * 9 go to composeModifier, which casts the composer to n0.y_2 and returns a z0.l_2. Kinds 4, 5 and
 * 6 go to applyChange, which works on an applier and a j2_2 slot object; kinds 10, 11 and 12, and
 * any other kind, run inline in invoke. Because every cast is unchecked, a kind paired with arg0
 * or arg1 of the wrong type fails with ClassCastException only when invoke runs. Many branches
 * share one caching pattern: read a stored value with G, rebuild it only when e reports a change
 * or the value is the empty marker fh.a_2.n, then store it with n0.
 */
@file:Suppress("UNCHECKED_CAST")

package u

import app.ui.lambda.a1_2
import app.ui.lambda.l1_2
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.g2_2
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.google.android.gms.internal.measurement.k3_2
import i0.u1_2
import java.util.Collections
import kotlin.jvm.internal.Lambda
import compose.runtime.e2_2
import compose.runtime.f1_2
import compose.runtime.j2_2
import compose.runtime.t2_2
import app.ui.coroutines.i2_2
import app.ui.coroutines.q1_2
import app.ui.coroutines.t1_2
import app.ui.coroutines.y1_2

/**
 * Three-argument lambda that shares one class for several bodies; [kind] selects the body.
 */
class p_2(
    @JvmField val arg0: Any?,
    @JvmField val kind: Int,
    @JvmField val arg1: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind at 9, which the else branch of composeModifier handles. It stores block as arg0
     * and keys as arg1, the reverse of this constructor's parameter order; keys may be null.
     */
    constructor(keys: Array<Any?>?, block: x.q0_2) : this(block, 9, keys)

    /**
     * Serves kinds 0, 1, 2, 3, 8 and 9 from invoke, and any other kind that reaches it falls to
     * the else branch. Each branch brackets its work with c0 calls and s(false) calls whose number
     * differs per branch, so keep those calls and their order as written when editing a branch.
     */
    fun composeModifier(modifier: z0.l_2, composer: n0.i_2): z0.l_2 {
        // Marker compared by identity against what r and G return. A stored value equal to it
        // means nothing has been stored yet, so each cached object below is built on the first
        // call and reused afterwards.
        val empty: ui.e_2 = fh.a_2.n
        val kind = this.kind
        val first = arg0
        val second = arg1
        when (kind) {
            0 -> {
                val impl = composer as n0.y_2
                impl.c0(-843180607)
                n0.z_2.a
                // Kinds 0, 2 and 8 share this step: r supplies a stored holder, and only when it
                // is the empty marker is a new one built by B from A(cn.l_2.b, impl). Either way,
                // the holder's b becomes the scope used below.
                val remembered = org.bouncycastle.jcajce.provider.digest.a_2.r(impl, 773894976, -492369756)
                val holder = if (remembered === empty) {
                    org.bouncycastle.jcajce.provider.digest.a_2.B(ef.l0_2.A(cn.l_2.b, impl), impl)
                } else {
                    remembered
                }
                impl.s(false)
                val scope = (holder as n0.h0_2).b
                impl.s(false)
                val spec = second as v.b0_2
                impl.c0(1157296644)
                val changed = impl.e(scope)
                var cached = impl.G()
                // The o0_2 is rebuilt only when e reports that scope changed or nothing was
                // stored, so with a stable scope the same instance, built with the spec from arg1,
                // is reused across calls.
                if (changed || cached === empty) {
                    cached = o0_2(spec, scope)
                    impl.n0(cached)
                }
                impl.s(false)
                val sizeModifier = cached as o0_2
                // d is reassigned on every call, including when the cached o0_2 is reused, so it
                // always holds the current arg0 function, which may be null. The result chains
                // this o0_2 after c(modifier) through i.
                sizeModifier.d = first as Function2<Any?, Any?, Unit>?
                val result = androidx.compose.ui.draw.a_2.c(modifier).i(sizeModifier)
                impl.s(false)
                return result
            }
            1 -> {
                val impl = composer as n0.y_2
                impl.c0(-353972293)
                n0.z_2.a
                // A null arg0 falls back to i2_2.a. The instance it produces from arg1 keys the
                // cached t1_2, which is returned.
                val indication = first as q1_2?
                val instance = (indication ?: i2_2.a).a(second as z.l_2, impl)
                impl.c0(1157296644)
                val changed = impl.e(instance)
                var cached = impl.G()
                if (changed || cached === empty) {
                    cached = t1_2(instance)
                    impl.n0(cached)
                }
                impl.s(false)
                val result = cached as t1_2
                impl.s(false)
                return result
            }
            2 -> {
                val impl = composer as n0.y_2
                impl.c0(-102778667)
                n0.z_2.a
                val remembered = org.bouncycastle.jcajce.provider.digest.a_2.r(impl, 773894976, -492369756)
                val holder = if (remembered === empty) {
                    org.bouncycastle.jcajce.provider.digest.a_2.B(ef.l0_2.A(cn.l_2.b, impl), impl)
                } else {
                    remembered
                }
                impl.s(false)
                val scope = (holder as n0.h0_2).b
                impl.s(false)
                impl.c0(-492369756)
                var stateValue = impl.G()
                // Built once with k3_2.U(null) and no key check, so this state is never replaced
                // by later calls.
                if (stateValue === empty) {
                    stateValue = k3_2.U(null)
                    impl.n0(stateValue)
                }
                impl.s(false)
                val interactionState = stateValue as f1_2
                // Z is called on every pass with the current arg0, and its result goes into the
                // u1_2 built below together with scope, the state and source.
                val latestBlock = k3_2.Z(first as Function1<Any?, Any?>, impl)
                val source = second as z.m_2
                impl.c0(511388516)
                // Uses the non-short-circuit or so both e calls run on every pass. With || the
                // second e call would be skipped whenever the first reports a change, altering the
                // sequence of calls made on impl.
                val changed = impl.e(interactionState) or impl.e(source)
                var effect = impl.G()
                if (changed || effect === empty) {
                    // Rebuilt whenever either the state or source changes, then handed to
                    // ef.l0_2.c with source as key.
                    effect = w.r0_2(interactionState, source, 3)
                    impl.n0(effect)
                }
                impl.s(false)
                ef.l0_2.c(source, effect as Function1<Any?, Any?>, impl)
                val result = o1.m0_2.b(z0.i_2.b, source, u1_2(scope, interactionState, source, latestBlock, null))
                impl.s(false)
                return result
            }
            3 -> {
                val impl = composer as n0.y_2
                impl.c0(759876635)
                n0.z_2.a
                val target = first as Function0<Any?>
                j0.q_2.a
                var derived = org.bouncycastle.jcajce.provider.digest.a_2.r(impl, -1589795249, -492369756)
                if (derived === empty) {
                    // Built once from arg0 through k3_2.x; later calls reuse it even if a
                    // different arg0 function is supplied.
                    derived = k3_2.x(target)
                    impl.n0(derived)
                }
                impl.s(false)
                val targetState = derived as t2_2
                impl.c0(-492369756)
                var animatable = impl.G()
                if (animatable === empty) {
                    // Only this first pass reads targetState.value to seed the v.d_2, together
                    // with threshold j0.q_2.c and spec j0.q_2.b. Later passes skip the block, so
                    // later values of targetState are not read here.
                    val initial = (targetState.value as d1.c_2).a
                    val initialOffset = d1.c_2(initial)
                    val threshold = j0.q_2.c
                    val thresholdOffset = d1.c_2(threshold)
                    val springSpec = j0.q_2.b
                    animatable = v.d_2(initialOffset, springSpec, thresholdOffset)
                    impl.n0(animatable)
                }
                impl.s(false)
                val animation = animatable as v.d_2
                // Keyed on Unit, a constant, so the key never changes between calls; j0.p_2
                // receives both targetState and the animation.
                ef.l0_2.f(Unit, j0.p_2(targetState, animation, null), impl)
                val vector = animation.c
                impl.s(false)
                val transform = second as Function1<Any?, Any?>
                impl.c0(1157296644)
                // The y1_2 provider is rebuilt only when animation.c changes. Transform from arg1
                // then runs on every call, and its result must be a z0.l_2 or the cast fails.
                val changed = impl.e(vector)
                var provider = impl.G()
                if (changed || provider === empty) {
                    provider = y1_2(4, vector)
                    impl.n0(provider)
                }
                impl.s(false)
                val result = transform.invoke(provider) as z0.l_2
                impl.s(false)
                return result
            }
            8 -> {
                val impl = composer as n0.y_2
                impl.c0(410346167)
                n0.z_2.a
                val remembered = org.bouncycastle.jcajce.provider.digest.a_2.r(impl, 773894976, -492369756)
                val holder = if (remembered === empty) {
                    org.bouncycastle.jcajce.provider.digest.a_2.B(ef.l0_2.A(cn.l_2.b, impl), impl)
                } else {
                    remembered
                }
                impl.s(false)
                val scope = (holder as n0.h0_2).b
                impl.s(false)
                // When arg0 is null, an n1.d_2 is created once and stored, so the same fallback
                // instance serves later calls; a non-null arg0 is used directly. The outer
                // c0(100475956) and its s(false) run in both cases.
                var dispatcher = first as n1.d_2?
                impl.c0(100475956)
                if (dispatcher == null) {
                    impl.c0(-492369756)
                    var created = impl.G()
                    if (created === empty) {
                        created = n1.d_2()
                        impl.n0(created)
                    }
                    impl.s(false)
                    dispatcher = created as n1.d_2
                }
                impl.s(false)
                val connection = second as n1.a_2
                impl.c0(1618982084)
                // Three keys joined with non-short-circuit or, so all three e calls run on each
                // pass.
                val changed = impl.e(connection) or impl.e(dispatcher) or impl.e(scope)
                var cached = impl.G()
                if (changed || cached === empty) {
                    // The assignment happens only when rebuilding. It mutates the dispatcher,
                    // which may be the caller's own arg0, before n1.g_2 is built from it.
                    dispatcher.b = scope
                    cached = n1.g_2(dispatcher, connection)
                    impl.n0(cached)
                }
                impl.s(false)
                val result = cached as n1.g_2
                impl.s(false)
                return result
            }
            else -> {
                val impl = composer as n0.y_2
                impl.c0(664422852)
                n0.z_2.a
                val density = impl.k(d1_2.e) as k2.b_2
                val viewConfiguration = impl.k(d1_2.p) as g2_2
                impl.c0(1157296644)
                val changed = impl.e(density)
                var cached = impl.G()
                // Keyed on density alone: if only viewConfiguration changes, the cached o1.h0_2
                // keeps the value it was built with.
                if (changed || cached === empty) {
                    cached = o1.h0_2(viewConfiguration, density)
                    impl.n0(cached)
                }
                impl.s(false)
                val keys = second as Array<Any?>?
                val block = first as Function2<Any?, Any?, Any?>
                val pointerFilter = cached as o1.h0_2
                // Effect keys: the filter first, followed by the caller's keys.
                val spread = ui.g_2()
                (spread.b as ArrayList<Any?>).add(pointerFilter)
                // A null or empty keys array skips the copy, so the list holds the filter alone.
                // ensureCapacity grows the list once before the bulk add.
                if (keys != null && keys.size > 0) {
                    val list = spread.b as ArrayList<Any?>
                    list.ensureCapacity(list.size + keys.size)
                    Collections.addAll(spread.b as ArrayList<Any?>, *keys)
                }
                val keyArray = arrayOfNulls<Any>((spread.b as ArrayList<Any?>).size)
                // Passes the key array and an o1.l0_2 built from pointerFilter and arg0's block to
                // ef.l0_2.h; the branch then returns pointerFilter itself.
                ef.l0_2.h((spread.b as ArrayList<Any?>).toArray(keyArray), o1.l0_2(pointerFilter, block, null), impl)
                impl.s(false)
                return pointerFilter
            }
        }
    }

    /**
     * Serves kinds 4, 5 and 6 from invoke; each branch works on slots, and kind 5 also drives
     * applier.
     */
    fun applyChange(applier: n0.d_2, slots: j2_2, manager: n0.d0_2) {
        val kind = this.kind
        val second = arg1
        val first = arg0
        when (kind) {
            // Passes the g field of arg1, an n0.y_2, to arg0's function and discards that
            // function's result.
            4 -> {
                (first as Function1<Any?, Any?>).invoke((second as n0.y_2).g)
                return
            }
            5 -> {
                // Computes the node index of the anchor from arg1, relative to its enclosing node
                // group, and writes it to arg0's b field. slots.r must start before the anchor,
                // which the next line hands to n0.z_2.e.
                val counter = first as kotlin.jvm.internal.d0_2
                val anchorIndex = slots.c(second as n0.c_2)
                val current = slots.r
                n0.z_2.e(current < anchorIndex)
                // F moves slots toward anchorIndex using applier, and start records where that
                // leaves r.
                n0.y_2.F(slots, applier, anchorIndex)
                val start = slots.r
                // Walk up to the nearest enclosing node group.
                var group = slots.s
                // Stops at the first group for which s is true, or at -1. group++ then starts
                // counting just past that group, or at 0 when none was found.
                while (group >= 0 && !slots.s(group)) {
                    group = slots.y(group)
                }
                group++
                var nodeIndex = 0
                // Counts nodes between that point and start. A group for which p(start, group)
                // holds is stepped into with group++, resetting the count if it is itself a node.
                // Any other group adds 1 if s marks it, else k3_2.j of its n value, and is skipped
                // whole by o(group). For example, a non-node group at 3 with a j result of 2 and
                // o(3) = 4 adds 2 and moves to 7.
                while (group < start) {
                    if (slots.p(start, group)) {
                        if (slots.s(group)) {
                            nodeIndex = 0
                        }
                        group++
                        continue
                    }
                    val count: Int
                    if (slots.s(group)) {
                        count = 1
                    } else {
                        val groups = slots.b
                        count = k3_2.j(slots.n(group), groups)
                    }
                    nodeIndex += count
                    group += slots.o(group)
                }
                var position = slots.r
                // Advances r to anchorIndex. Groups for which p(anchorIndex, position) holds are
                // entered with J; if such a group is a node, it is passed to applier.c and the
                // count restarts at 0. Other groups are skipped by F, whose return is added to
                // nodeIndex.
                while (true) {
                    position = slots.r
                    if (position >= anchorIndex) {
                        break
                    }
                    if (slots.p(anchorIndex, position)) {
                        val currentGroup = slots.r
                        val isNode: Boolean
                        // Positions at or beyond g count as not nodes, so n and b are read only
                        // while r is below g.
                        if (currentGroup < slots.g) {
                            val groups = slots.b
                            isNode = k3_2.g(slots.n(currentGroup), groups)
                        } else {
                            isNode = false
                        }
                        if (isNode) {
                            applier.c(slots.x(slots.r))
                            nodeIndex = 0
                        }
                        slots.J()
                        continue
                    }
                    nodeIndex += slots.F()
                }
                // The loop must land exactly on the anchor, not past it; n0.z_2.e is given that
                // comparison before the count is stored.
                n0.z_2.e(position == anchorIndex)
                counter.b = nodeIndex
                return
            }
            6 -> {
                // e and j bracket the u call, which takes table and the value table.b gives for
                // the anchor from arg1; keep the three calls in this order.
                slots.e()
                val table = first as n0.g2_2
                val anchor = second as n0.c_2
                slots.u(table, table.b(anchor))
                slots.j()
                return
            }
            else -> {
                first as n0.y_2
                a0.a_2.v(second)
                val writer = n0.g2_2().h()
                try {
                    writer.e()
                    throw NullPointerException()
                } finally {
                    writer.f()
                }
            }
        }
    }

    /**
     * Dispatches on kind. Kinds 0, 1, 2, 3, 8 and 9 return the modifier from composeModifier;
     * every other path returns Unit. Kinds 4, 5 and 6 run applyChange, 10, 11 and 12 run inline,
     * and any other kind takes the final branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        val second = arg1
        val first = arg0
        when (kind) {
            0, 1, 2, 3, 8, 9 -> {
                val modifier = p1 as z0.l_2
                // p3 is cast to Number and its value discarded, so a non-number p3 still fails.
                val composer = p2 as n0.i_2
                (p3 as Number).toInt()
                return composeModifier(modifier, composer)
            }
            4, 5, 6 -> {
                applyChange(p1 as n0.d_2, p2 as j2_2, p3 as n0.d0_2)
                return Unit
            }
            10 -> {
                // Applies a typeface span to arg0 from start to end, taken from p2 and p3, using
                // arg1 to resolve the typeface from the style's font fields.
                val spanStyle = p1 as y1.u_2
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = first as Spannable
                val resolveTypeface = second as Function4<Any?, Any?, Any?, Any?, Any?>
                val fontFamily = spanStyle.f
                val weight = spanStyle.c
                // Missing fields take defaults before resolution: weight d2.c0_2.h, style value 0
                // and synthesis value 1. fontFamily is passed even when null.
                val fontWeight = weight ?: d2.c0_2.h
                val style = spanStyle.d
                val fontStyle = d2.y_2(if (style != null) style.a else 0)
                val synthesis = spanStyle.e
                val synthesisValue = if (synthesis != null) synthesis.a else 1
                // The resolver's result must be a Typeface or the cast throws; it is wrapped in
                // b2.m_2 for the span.
                val typeface = resolveTypeface.invoke(fontFamily, fontWeight, fontStyle, d2.z_2(synthesisValue)) as Typeface
                // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted exactly at start or at end is
                // not covered by the span.
                spannable.setSpan(b2.m_2(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return Unit
            }
            11 -> {
                p1 as n_2
                val composer = p2 as n0.i_2
                (p3 as Number).toInt()
                n0.z_2.a
                val spacing = 8f
                val modifier = ck.f_2.k0(
                    z0.i_2.b,
                    spacing,
                    d9.o_2.b + 60 - vg.c_2.I(((first as e9.k_2 as e9.j_2).d.value as Number).toInt(), composer),
                    spacing,
                    0.0f,
                    8
                )
                val mutableState = second as f1_2
                val impl = composer as n0.y_2
                impl.c0(1157296644)
                val changed = impl.e(mutableState)
                var onClick = impl.G()
                // Compares against the same empty marker as composeModifier, read directly here.
                // n8.e_2 over the state from arg1 is rebuilt only when e reports that state
                // changed.
                if (changed || onClick === fh.a_2.n) {
                    onClick = n8.e_2(mutableState, 2)
                    impl.n0(onClick)
                }
                impl.s(false)
                qe.g_2.d(modifier, onClick as Function0<Any?>, impl, 0, 0)
                return Unit
            }
            12 -> {
                val paddingValues = p1 as a1_2
                val composer = p2 as n0.i_2
                var changed = (p3 as Number).toInt()
                // When bits 0xe of changed are clear, they are filled from e(paddingValues): 4 if
                // it reports a change, else 2.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as n0.y_2).e(paddingValues)) 4 else 2
                }
                // X replaces the body only when the masked bits equal 18 and D returns true. For
                // example, changed = 16 with e false becomes 18, which matches; changed = 0
                // becomes 2, which does not, so the body runs.
                if ((changed and 0x5b) == 18 && (composer as n0.y_2).D()) {
                    composer.X()
                } else {
                    n0.z_2.a
                    val modifier = wg.a_2.n(z0.i_2.b, ud.a_2.t, ap.a_2.b)
                    val navigator = first as h9.e_2
                    val model = second as HelpCenterViewModel
                    // The flag argument moves bits 1 to 3 of changed up six places: changed = 18
                    // gives 1152, masked with 0x380 to 128. The o1.i0_2 built from navigator and
                    // model is created anew on every call, not cached.
                    wg.a_2.d(
                        modifier, null, paddingValues, false, null, null, null, false,
                        o1.i0_2(navigator, 17, model), composer, (changed shl 6) and 0x380, 250
                    )
                }
                return Unit
            }
            else -> {
                p1 as a0.w_2
                val composer = p2 as n0.i_2
                val changed = (p3 as Number).toInt()
                // As in kind 12, X replaces the body when (changed and 0x51) equals 16 and D
                // returns true. For example, changed = 17 masks to 17, so the body always runs.
                if ((changed and 0x51) == 16 && (composer as n0.y_2).D()) {
                    composer.X()
                } else {
                    n0.z_2.a
                    // Builds a box from arg0's modifier holding a column with header and body
                    // texts, followed by an image sized from arg1's state value.
                    val boxModifier = l1_2.q(l1_2.h(first as z0.l_2))
                    val heightState: t2_2 = second as f1_2
                    val impl = composer as n0.y_2

                    // Box layout node
                    impl.c0(733328855)
                    // The box policy comes from a0.r_2.c with yc.s0_2.b and false; density, layout
                    // direction and view configuration are then read from impl through k.
                    val boxPolicy = a0.r_2.c(yc.s0_2.b, false, impl)
                    impl.c0(-1323940314)
                    val localDensity = d1_2.e
                    val density = impl.k(localDensity) as k2.b_2
                    val localLayoutDirection = d1_2.k
                    val layoutDirection = impl.k(localLayoutDirection) as k2.j_2
                    val localViewConfiguration = d1_2.p
                    val viewConfiguration = impl.k(localViewConfiguration) as g2_2
                    val nodeFactory = t1.g_2.b
                    val boxContent = androidx.compose.ui.layout.a_2.l(boxModifier)
                    // Computed once and reused for the column. When impl.a is not an n0.d_2,
                    // k3_2.N is called and a NullPointerException is thrown before any node is
                    // made.
                    val validApplier = impl.a is n0.d_2
                    if (!validApplier) {
                        k3_2.N()
                        throw NullPointerException()
                    }
                    impl.f0()
                    // impl.l with the factory runs when L is true, otherwise p0. x is then set to
                    // false, and the four values are applied through k3_2.c0 with their setters
                    // before r.
                    if (impl.L) {
                        impl.l(nodeFactory)
                    } else {
                        impl.p0()
                    }
                    impl.x = false
                    val setMeasurePolicy = t1.g_2.e
                    k3_2.c0(impl, boxPolicy, setMeasurePolicy)
                    val setDensity = t1.g_2.d
                    k3_2.c0(impl, density, setDensity)
                    val setLayoutDirection = t1.g_2.f
                    k3_2.c0(impl, layoutDirection, setLayoutDirection)
                    val setViewConfiguration = t1.g_2.g
                    k3_2.c0(impl, viewConfiguration, setViewConfiguration)
                    impl.r()
                    boxContent.invoke(e2_2(impl), impl, 0)
                    impl.c0(2058660585)

                    // Column layout node
                    val columnModifier = l1_2.s(l1_2.q(z0.i_2.b))
                    val horizontalAlignment = yc.s0_2.n
                    impl.c0(-483455358)
                    // The column reuses nodeFactory, the four setters and validApplier from the
                    // box, but reads density, layout direction and view configuration again
                    // through k.
                    val columnPolicy = a0.v_2.a(a0.k_2.b, horizontalAlignment, impl)
                    impl.c0(-1323940314)
                    val columnDensity = impl.k(localDensity) as k2.b_2
                    val columnLayoutDirection = impl.k(localLayoutDirection) as k2.j_2
                    val columnViewConfiguration = impl.k(localViewConfiguration) as g2_2
                    val columnContent = androidx.compose.ui.layout.a_2.l(columnModifier)
                    if (!validApplier) {
                        k3_2.N()
                        throw NullPointerException()
                    }
                    impl.f0()
                    if (impl.L) {
                        impl.l(nodeFactory)
                    } else {
                        impl.p0()
                    }
                    impl.x = false
                    k3_2.c0(impl, columnPolicy, setMeasurePolicy)
                    k3_2.c0(impl, columnDensity, setDensity)
                    k3_2.c0(impl, columnLayoutDirection, setLayoutDirection)
                    k3_2.c0(impl, columnViewConfiguration, setViewConfiguration)
                    impl.r()
                    columnContent.invoke(e2_2(impl), impl, 0)
                    impl.c0(2058660585)

                    val headerModifier = ck.f_2.h0(
                        z0.i_2.b,
                        fj.l0_2.F(R.dimen.spacing_24, impl),
                        fj.l0_2.F(R.dimen.spacing_16, impl)
                    )
                    val header = un.f0_2.U(R.string.badges_mepage_card_header, impl)
                    val fontSize = yg.g_2.z(32)
                    val fontFamily = ud.c_2.a
                    val headerColor = ud.a_2.b
                    // Header style combining colour ud.a_2.b, the font size from yg.g_2.z(32) and
                    // font family ud.c_2.a.
                    val headerStyle = y1.z_2(headerColor, fontSize, null, null, fontFamily, 0L, null, null, 0L, 4194268)
                    androidx.compose.material3.y1_2.b(
                        header, headerModifier, 0L, 0L, null, null, null, 0L, null, j2.l_2(5), 0L,
                        0, false, 0, 0, null, headerStyle, impl, 0, 0, 65020
                    )
                    val bodyModifier = ck.f_2.j0(
                        z0.i_2.b,
                        fj.l0_2.F(R.dimen.spacing_24, impl),
                        fj.l0_2.F(R.dimen.spacing_0, impl),
                        fj.l0_2.F(R.dimen.spacing_16, impl),
                        fj.l0_2.F(R.dimen.spacing_16, impl)
                    )
                    val body = un.f0_2.U(R.string.badges_mepage_card_body, impl)
                    val bodyStyle = y1.z_2.a(
                        ud.c_2.f, ud.a_2.m, 0L, null, null, 0L, null, j2.l_2(5), 0L, null,
                        4177918
                    )
                    androidx.compose.material3.y1_2.b(
                        body, bodyModifier, 0L, 0L, null, null, null, 0L, null, j2.l_2(5),
                        0L, 0, false, 0, 0, null, bodyStyle, impl, 0, 0, 65020
                    )
                    org.bouncycastle.jcajce.provider.digest.a_2.J(impl, false, true, false, false)

                    // The value passed to l1_2.i is the b field of arg1's state value, read on
                    // every pass, then combined with the spacing_24 dimension through i0.
                    val imageModifier = ck.f_2.i0(
                        l1_2.i(z0.i_2.b, (heightState.value as k2.d_2).b),
                        fj.l0_2.F(R.dimen.spacing_24, impl),
                        0.0f,
                        2
                    )
                    val alignment = yc.s0_2.g
                    val alignedModifier = imageModifier.i(a0.l_2(alignment))
                    // The gfx_falling_badges drawable is resolved through ej.b_2.e0 and drawn with
                    // alignedModifier, which appends an a0.l_2 built from yc.s0_2.g.
                    wg.a_2.c(
                        ej.b_2.e0(R.drawable.gfx_falling_badges, impl), null, alignedModifier, null, fh.a_2.y, 0.0f, null,
                        impl, 24632, 104
                    )
                    org.bouncycastle.jcajce.provider.digest.a_2.J(impl, false, true, false, false)
                }
                return Unit
            }
        }
    }
}
