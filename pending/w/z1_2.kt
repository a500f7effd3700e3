/*
 * Many no-argument callbacks share this one class, which uses kind to pick a behaviour and the
 * slots first, second and third to hold captured values. Each branch casts those slots to its own
 * types, so a mismatch between kind and slot contents fails with a ClassCastException. invoke
 * answers kinds 0 to 4 directly, runs performAction for kinds 5 to 16 and returns Unit for them,
 * and sends every other kind to certificateChain. The two secondary constructors fix kinds 1 and
 * 15 and reorder their parameters into the slots.
 */
package w

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.widget.TextView
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import com.google.android.gms.internal.measurement.k3_2
import java.security.cert.X509Certificate
import java.util.ArrayList
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import tracking.TrackingEvent
import tracking.TrackingParam

/**
 * Merged side-effect and value lambdas; [kind] selects the behaviour and
 * [first], [second] and [third] hold the captured values.
 */
class z1_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The parameter order differs from the slot order: selection goes to first, lambdaState to
     * second and rangeState to third.
     */
    constructor(lambdaState: n0.f1_2, selection: c0.q0_2, rangeState: n0.f1_2) : this(1, selection, lambdaState, rangeState)

    /**
     * Kind 15 keeps scope in first and animatable in second, and moves visibleState last into
     * third.
     */
    constructor(scope: un.c0_2, visibleState: n0.f1_2, animatable: v.d_2) : this(15, scope, animatable, visibleState)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val current = third as n0.f1_2
            val providerOffset = (((second as n0.t2_2).value as Function1<Any?, Any?>).invoke(first as k2.b_2) as d1.c_2).a
            // d1.c_2.h combines the stored value and the provider's result only when fj.l0_2.d0
            // accepts both; otherwise the constant d1.c_2.e is wrapped instead.
            val packed = if (fj.l0_2.d0((current.value as d1.c_2).a) && fj.l0_2.d0(providerOffset)) {
                d1.c_2.h((current.value as d1.c_2).a, providerOffset)
            } else {
                d1.c_2.e
            }
            d1.c_2(packed)
        }
        1 -> {
            // A fresh c0.j0_2 is filled by the function held in second's state, and then its a and
            // b fields feed c0.r_2.
            val scope = c0.j0_2()
            ((second as n0.t2_2).value as Function1<Any?, Any?>).invoke(scope)
            c0.r_2(scope.a, scope.b, first as c0.q0_2, (third as n0.t2_2).value as IntRange)
        }
        2 -> {
            val count = ((first as Function0<*>).invoke() as Number).toInt()
            val width = ((second as Function0<*>).invoke() as Number).toInt()
            val offset = ((third as Function0<*>).invoke() as Number).toInt()
            // The start is count rounded down to a multiple of width, widened by offset on both
            // sides with the lower end clamped at 0. With count 23, width 10 and offset 3, start
            // is 20 and the bounds are 17 and 33. With count 1 the lower bound max(-3, 0) is 0,
            // and a width of 0 throws ArithmeticException.
            val start = (count / width) * width
            rn.k_2.j(maxOf(start - offset, 0), start + width + offset)
        }
        3 -> {
            val adapter = first as f0.o_2
            val operation = f0.o_2.k(adapter, second as r1.r_2, third as Function0<*>)
            // A null operation from f0.o_2.k short-circuits to null. Otherwise adapter.e must be
            // set, and if it is missing, Intrinsics.l is called with "responder" and a
            // NullPointerException follows.
            if (operation == null) null else {
                val parent = adapter.e ?: run {
                    Intrinsics.l("responder")
                    throw NullPointerException()
                }
                val pinned = (parent as x.e_2).k
                // Throws IllegalStateException when k2.i_2.a finds the parent's k equal to 0L.
                check(!k2.i_2.a(pinned, 0L)) { "Expected BringIntoViewRequester to not be used before parents are placed." }
                val delta = parent.o(pinned, operation)
                // Both components of the delta are negated before they reach operation.d.
                operation.d(fj.l0_2.l(-d1.c_2.d(delta), -d1.c_2.e(delta)))
            }
        }
        4 -> {
            val sheet = first as androidx.compose.material3.g1_2
            // The coroutine is started only when sheet.c reports Expanded, but the branch returns
            // true either way.
            if (sheet.c.b(androidx.compose.material3.h1_2.Expanded) as Boolean) {
                n5.h0_2.C(second as un.c0_2, null, null, androidx.compose.material3.c0_2(third as androidx.compose.material3.g1_2, null), 3)
            }
            true
        }
        // performAction is reached only for these twelve kinds, so its final branch runs for kind
        // 16 alone.
        5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> {
            performAction()
            Unit
        }
        else -> certificateChain()
    }

    /**
     * For kind 17, first's b may be null, in which case the list in second is used unchanged; a
     * null answer from c also falls back to that list. Every element is then cast to
     * X509Certificate, so any other element type throws. For any other kind, b is asserted
     * non-null and a null b throws NullPointerException.
     */
    fun certificateChain(): List<*>? = when (kind) {
        17 -> {
            val android = (first as ko.h_2).b
            val chain = if (android != null) android.c(third as String, second as List<*>) ?: (second as List<*>) else second as List<*>
            chain.map { it as X509Certificate }
        }
        else -> {
            val android = (first as ko.h_2).b!!
            android.c((third as ko.a_2).i.d, (second as ko.q_2).a())
        }
    }

    private fun performAction() {
        when (kind) {
            5 -> {
                val content = first as Function2<Any?, Any?, Any?>?
                val composer = second as n0.y_2
                // Content in first is run inside a group keyed 200. Failing that, third is run the
                // same way, but only when composer.v is set and third is neither null nor the
                // sentinel fh.a_2.n. With neither, an empty composer.r means only the skipped
                // count is advanced.
                if (content != null) {
                    composer.a0(200, n0.z_2.a)
                    k3_2.O(composer, content)
                    composer.s(false)
                } else if (composer.v && third != null && third != fh.a_2.n) {
                    composer.a0(200, n0.z_2.a)
                    k3_2.O(composer, third as Function2<Any?, Any?, Any?>)
                    composer.s(false)
                } else if (composer.r.isEmpty()) {
                    // The reader's n() result is added to the count already held in composer.l.
                    val skipped = composer.l
                    composer.l = composer.D.n() + skipped
                } else {
                    // Re-enter the current group from the reader and skip its content.
                    val reader = composer.D
                    val groupKey = reader.f()
                    val groupStart = reader.g
                    val groupEnd = reader.h
                    val groups = reader.b
                    val dataKey = if (groupStart < groupEnd) reader.k(groupStart, groups) else null
                    val aux = reader.e()
                    composer.i0(dataKey, groupKey, aux)
                    composer.b0(null, k3_2.g(reader.g, groups))
                    composer.M()
                    reader.d()
                    composer.j0(dataKey, groupKey, aux)
                }
            }
            6 -> {
                // Each child's j flag is first saved into k and then cleared, so the last loop can
                // pick out the children whose j was not set again while third's h0().e() ran
                // between the G calls with h0_2.j and h0_2.k. Those children get c0().
                val layoutDelegate = first as t1.j0_2
                val children = layoutDelegate.q.a.z()
                val childCount = children.d
                for (index in 0 until childCount) {
                    val child = (children.b[index] as t1.e0_2).E.l!!
                    child.k = child.j
                    child.j = false
                }
                val nodes = (second as t1.m0_2).a.z()
                val nodeCount = nodes.d
                for (index in 0 until nodeCount) {
                    val node = nodes.b[index] as t1.e0_2
                    // Children of second marked InLayoutBlock are reset to NotUsed before the pass
                    // runs.
                    if (node.z == t1.c0_2.InLayoutBlock) {
                        node.z = t1.c0_2.NotUsed
                    }
                }
                layoutDelegate.G(t1.h0_2.j)
                (third as t1.o0_2).h0().e()
                layoutDelegate.G(t1.h0_2.k)
                val placed = layoutDelegate.q.a.z()
                val placedCount = placed.d
                for (index in 0 until placedCount) {
                    val child = (placed.b[index] as t1.e0_2).E.l!!
                    if (!child.j) {
                        child.c0()
                    }
                }
            }
            7 -> {
                val measureDelegate = first as t1.m0_2
                val root = measureDelegate.a
                // Each child's previous v is saved in w, and v is set to Int.MAX_VALUE as a marker
                // before the pass.
                root.x = 0
                val children = root.z()
                val childCount = children.d
                for (index in 0 until childCount) {
                    val child = children.b[index] as t1.e0_2
                    child.w = child.v
                    child.v = Int.MAX_VALUE
                    if (child.y == t1.c0_2.InLayoutBlock) {
                        child.y = t1.c0_2.NotUsed
                    }
                }
                val lookahead = second as t1.l0_2
                lookahead.G(t1.h0_2.n)
                (third as t1.e0_2).v().h0().e()
                val owner = measureDelegate.a
                val placed = owner.z()
                val placedCount = placed.d
                for (index in 0 until placedCount) {
                    val child = placed.b[index] as t1.e0_2
                    // A child whose v changed triggers N() and C() on the owner. If the pass never
                    // set v, K() is also called. For example, a child with v 2 that the pass sets
                    // to 5 gets only N and C; one left at MAX_VALUE also gets K; one set back to 2
                    // gets nothing.
                    if (child.w != child.v) {
                        owner.N()
                        owner.C()
                        if (child.v == Int.MAX_VALUE) {
                            child.K()
                        }
                    }
                }
                lookahead.G(t1.h0_2.o)
            }
            8 -> {
                // Two removals happen: the attach-state listener in second comes off the view, and
                // the listener in third is taken out of the a collection of the object yg.g_2.w
                // returns for that view.
                val aComposeView = first as androidx.compose.ui.platform.a_2
                aComposeView.removeOnAttachStateChangeListener(second as m.f_2)
                val listener = third as bp.d_2
                val coroutineSynchronizedKt = yg.g_2.w(aComposeView)
                coroutineSynchronizedKt.a.remove(listener)
            }
            9 -> {
                val measurables = first as List<*>
                val state = second as o2.w_2
                val scope = third as o2.r_2
                // The constraint work runs only for measurables whose h() is an o2.n_2. Each of
                // those builds an o2.e_2 from b.a, lets c fill it, and calls every collected
                // function with state.
                for (index in measurables.indices) {
                    val parentData = (measurables[index] as r1.e0_2).h() as? o2.n_2
                    if (parentData != null) {
                        val constraints = o2.e_2(parentData.b.a)
                        parentData.c.invoke(constraints)
                        for (function in constraints.b as ArrayList<Function1<Any?, Any?>>) {
                            function.invoke(state)
                        }
                    }
                    scope.g.add(parentData)
                }
            }
            // n5.h0_2.C is given the scope from first and a w8.a_2 built from second and third.
            10 -> n5.h0_2.C(first as un.c0_2, null, null, w8.a_2(second as Function0<*>, third as n0.f1_2, null), 3)
            11 -> {
                val state = third as n0.f1_2
                val invoke = first as Function1<Any?, Any?>
                // An empty text reports "skip" and passes null on, while any other text reports
                // "answer" and passes the text itself.
                if ((state.value as String).length == 0) {
                    invoke("skip")
                    (second as Function1<Any?, Any?>).invoke(null)
                } else {
                    invoke("answer")
                    (second as Function1<Any?, Any?>).invoke(state.value as String)
                }
            }
            // Kinds 12 and 13 report "answer" first and then hand the typed value in third to
            // second.
            12 -> {
                (first as Function1<Any?, Any?>).invoke("answer")
                (second as Function1<Any?, Any?>).invoke(third as DietaryPreferences)
            }
            13 -> {
                (first as Function1<Any?, Any?>).invoke("answer")
                (second as Function1<Any?, Any?>).invoke(third as UserGender)
            }
            14 -> {
                val track = first as Function2<Any?, Any?, Any?>
                // The tracking call with its two fixed parameters happens before the item in third
                // is handed to second.
                track.invoke(TrackingEvent.CORE_PURCHASE_STARTED, zm.s0_2.f(
                    Pair(TrackingParam.ITEM_TYPE, "SAVE_NOW_ITEM"),
                    Pair(TrackingParam.SOURCE, "SaveNowBucket")
                ))
                (second as Function1<Any?, Any?>).invoke(third as SeltaRiaItem)
            }
            15 -> {
                val state = third as n0.f1_2
                // The state is flipped to the negation of qe.g_2.f(state) before the coroutine is
                // launched, so the launched work is created after the new value is set.
                state.setValue(!qe.g_2.f(state))
                n5.h0_2.C(first as un.c0_2, null, null, gb.b_2(second as v.d_2, state, null), 3)
            }
            else -> {
                // A non-null callback in first receives the span's URL. Otherwise the URL is
                // opened through a VIEW intent started from the TextView's context.
                val callback = first as Function1<Any?, Any?>?
                if (callback != null) {
                    callback.invoke((second as URLSpan).url)
                } else {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse((second as URLSpan).url))
                    (third as TextView).context.startActivity(intent)
                }
            }
        }
    }
}
