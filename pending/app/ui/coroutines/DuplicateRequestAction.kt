/*
 * A single zero-argument function object serves many unrelated call sites, and the integer type
 * picked at construction decides which body runs against the two captured values func1 and func2.
 * invoke handles a few types itself and hands the boolean-producing types 0, 1, 6 and 9 to
 * invokeBoolean. Every type invoke does not list goes to invokeUnit, which returns nothing, so
 * invoke then returns Unit. Each branch casts func1 and func2 to the classes that body needs, so a
 * type paired with values of other classes fails with ClassCastException when invoked, not when
 * built. Nothing is kept between calls beyond the three constructor values, and several bodies
 * start background work or open screens as side effects.
 */
package app.ui.coroutines

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.google.android.gms.internal.measurement.k3_2
import contactus.SupportRequestTask
import destinations.Destination
import helpcenter.FaqEvent
import helpcenter.HowItWorksEvent
import helpcenter.MyAccountEvent
import app.helpdesk.HelpDeskObject
import home.TabFragment
import mainscreen.FetchOrderTask
import mainscreen.RefreshTask
import notifications.OrderDetailsNotification
import notifications.OrderNotification
import notifications.RefreshNotification
import purchase.PurchaseResult
import repository.UpdateDemographicsTask
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Zero-argument lambda shared by many call sites; [type] selects which body runs, with
 * [func1] and [func2] as its captured values.
 */
@Suppress("UNCHECKED_CAST")
class DuplicateRequestAction(
    val func1: Any?,
    val type: Int,
    val func2: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Takes func2 first; swapping arguments between the constructors silently moves values into
     * the wrong slot.
     */
    constructor(func2: Any?, func1: Any?, type: Int) : this(func1, type, func2)

    /** Bodies that produce a boolean result. */
    fun invokeBoolean(): Boolean {
        // Type 9 and any other unlisted type reach the sheet branch.
        return when (type) {
            // func2 is not invoked when the state is already true.
            0 -> (func1 as n0.f1_2<Boolean>).value || (func2 as () -> Boolean).invoke()

            // Runs the call on func2 first; the branch's boolean result is whatever x0_2.d returns
            // when given func1.
            1 -> {
                (func2 as c1.j_2).a(i0.n1_2.z)
                x0_2.d(func1 as n0.f1_2<Boolean>)
            }

            6 -> {
                // For this branch func1 must be a k0.g0_2 and func2 a un.c0_2, or the casts throw.
                val drawerState = func1 as k0.g0_2
                // The close is launched only when the state accepts Closed; the result is true
                // either way.
                if (drawerState.a.b.invoke(k0.h0_2.Closed) as Boolean) {
                    n5.h0_2.C(func2 as un.c0_2, null, null, k0.y_2(drawerState, null), 3)
                }
                true
            }

            else -> {
                // Reached by type 9 and by every type with no branch above. func1 must be a g1_2
                // and func2 the un.c0_2 that n5.h0_2.C is given.
                val sheetState = func1 as androidx.compose.material3.g1_2
                // The collapse is launched only when the state accepts PartiallyExpanded; the
                // result is true either way.
                if (sheetState.c.b.invoke(androidx.compose.material3.h1_2.PartiallyExpanded) as Boolean) {
                    n5.h0_2.C(func2 as un.c0_2, null, null, androidx.compose.material3.d0_2(sheetState, null), 3)
                }
                true
            }
        }
    }

    /** Bodies that produce no result. */
    fun invokeUnit() {
        // Each branch returns nothing. When invoke has no branch of its own for a type, it runs
        // the matching branch here and then returns Unit.
        when (type) {
            4 -> {
                // func2 holds the candidate value and func1 the holder whose value it may replace.
                val modifier = func2 as e2.g0_2
                val rectangle = func1 as n0.f1_2<e2.g0_2>
                // The state is left untouched when both fields already match.
                if (y1.y_2.a(modifier.b, rectangle.value.b)) {
                    val modifierData = rectangle.value.c
                    if (modifier.c == modifierData) return
                }
                // For example, a candidate with the same b but a different c still replaces the
                // held value.
                rectangle.value = modifier
            }

            // a0.a_2.v is applied to func1 here and again inside the branch, so it runs twice when
            // holder.a is non-null.
            8 -> {
                a0.a_2.v(func1)
                val holder = func2 as k0.o0_2
                // With a null holder.a, nothing runs beyond the first a0.a_2.v call.
                if (null != holder.a) {
                    val entries = holder.b
                    a0.a_2.v(func1)
                    zm.d0_2.p(entries, k0.r2_2(1))
                    // The last step runs only when holder.c is set, and q is called only if that
                    // scope's b is non-null. holder.c must then be an n0.s1_2, or the cast throws.
                    val recomposeScope = holder.c
                    if (recomposeScope != null) {
                        val scopeImpl = recomposeScope as n0.s1_2
                        val composition = scopeImpl.b
                        composition?.q(scopeImpl, null)
                    }
                }
            }

            // Both captured values go unchanged to the static a of w1_2, with func1 cast to that
            // same class.
            10 -> androidx.compose.material3.w1_2.a(func1 as androidx.compose.material3.w1_2, func2)

            11 -> {
                a0.a_2.v(func2)
                throw NullPointerException()
            }

            12 -> {
                // values.b is used as the element count, so indices 0 up to b minus 1 are read,
                // and a count of 0 skips the loop.
                val values = func1 as o0.c_2
                // func2 must be both an n0.i0_2 and an n0.e0_2, since it is cast to each. x
                // receives every element in index order.
                val observer = func2 as n0.i0_2
                for (index in 0 until values.b) {
                    val value = values.get(index)
                    (observer as n0.e0_2).x(value)
                }
            }

            // The e field of func1 and func2, taken as a function, are passed to ui.e_2.f.
            13 -> ui.e_2.f((func1 as x0.z_2).e, func2 as () -> Any?)

            // v() is called on func2 on every invoke, and its result overwrites the ref's element.
            // A caller holding the same Ref.ObjectRef therefore reads the latest value afterwards.
            14 -> (func1 as Ref.ObjectRef<Any?>).element = (func2 as c1.p_2).v()

            15 -> {
                val func = func1 as b1.d_2
                val drawParams = func2 as t1.e_2
                // The draw parameters and the result slot c live on the same object b, which
                // func.c receives.
                val cacheParams = func.b
                // c is cleared first so the check below sees only a result set by this call, not
                // one left from an earlier draw.
                cacheParams.b = drawParams
                cacheParams.c = null
                // If func.c returns without setting c, the check below throws
                // IllegalStateException.
                func.c.invoke(cacheParams)
                if (cacheParams.c == null) {
                    throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
                }
            }

            16 -> (func1 as t1.a1_2).t0(func2 as e1.p_2)

            17 -> {
                val state = func1 as n0.f1_2<Boolean>
                // Flips the boolean, so false becomes true and true becomes false. Only after that
                // is e on func2 set to true.
                state.value = !state.value
                (func2 as o2.r_2).e = true
            }

            19 -> {
                val navigatorState = func2 as p4.m_2
                // Calls c on each entry of the collection currently held in f; an empty collection
                // makes no calls.
                for (entry in navigatorState.f.value as Iterable<p4.j_2>) {
                    navigatorState.c(entry)
                }
            }

            // func2 runs first, and only then does func1 receive Destination.Favorite.
            22 -> {
                (func2 as () -> Any?).invoke()
                (func1 as (Any?) -> Any?).invoke(Destination.Favorite)
            }

            23 -> {
                val model = func1 as HelpCenterViewModel
                val event = func2 as HelpDeskObject
                // Maps by ordinal, so reordering the type enum changes which event fires; other
                // ordinals do nothing.
                when (event.type.ordinal) {
                    0 -> model.onEvent(HowItWorksEvent())
                    1 -> model.onEvent(FaqEvent())
                    2 -> model.onEvent(MyAccountEvent())
                }
            }

            24 -> {
                val mainActivity = func1 as MainActivity
                val order = (func2 as OrderNotification).order
                // The order is stored even without an id; only the fetch needs one.
                mainActivity.viewModel.currentOrder = order
                val orderId = order.orderId
                if (orderId != null) {
                    val model: MainActivityViewModel = mainActivity.viewModel
                    // The fetch is started through n5.h0_2.C on the scope k3_2.M gives for the
                    // view model. Unlike the refresh in type 25, it passes un.p0_2.b as the second
                    // argument.
                    n5.h0_2.C(k3_2.M(model), un.p0_2.b, null, FetchOrderTask(model, orderId, null), 2)
                }
                // binding must be non-null here or this throws.
                mainActivity.notificationQueue.showNext(mainActivity.binding!!)
            }

            25 -> {
                // A notification whose refresh flag is false does nothing, and func2 is not cast
                // in that case.
                if ((func1 as RefreshNotification).refresh) {
                    val mainActivity = func2 as MainActivity
                    // Reset and refresh happen only when a tab is showing.
                    if (mainActivity.navigator.currentFragment() is TabFragment) {
                        val tabFragment = mainActivity.navigator.currentFragment() as TabFragment
                        // The tab fragment is reset before the refresh task is started.
                        tabFragment.reset()
                        val model: MainActivityViewModel = mainActivity.viewModel
                        n5.h0_2.C(k3_2.M(model), null, null, RefreshTask(model, null), 3)
                    }
                }
            }

            26 -> {
                // Here func1 is the notification and func2 the activity, the reverse of the order
                // type 24 uses.
                val notification = func1 as OrderDetailsNotification
                val orderId = notification.order.orderId
                if (orderId != null) {
                    val navigator = (func2 as MainActivity).navigator
                    val orderType = notification.order.orderType
                    // A missing order type defaults to MAGICBAG.
                    navigator.openOrder(orderId, orderType ?: OrderType.MAGICBAG)
                }
                // The queue advances even when there is no order id to open.
                val mainActivity = func2 as MainActivity
                val notificationQueue = mainActivity.notificationQueue
                notificationQueue.showNext(mainActivity.binding!!)
            }

            27 -> {
                // Nothing runs for a null or ACTIVE order, or when func2 is null.
                val order = func1 as Order?
                if (order != null && order.state != OrderState.ACTIVE) {
                    (func2 as (() -> Any?)?)?.invoke()
                }
            }

            else -> {
                // Reached for types 20, 21 and every number above 28, since invoke handles 18 and
                // 28 itself. func2 must be the support request id string.
                val activity = func1 as ContactUsActivity
                val supportRequestId = func2 as String
                // Progress is shown before the request is launched.
                activity.showProgress()
                val model: ContactUsViewModel = activity.viewModel
                n5.h0_2.C(k3_2.M(model), null, null, SupportRequestTask(model, supportRequestId, null), 3)
            }
        }
    }

    /**
     * Types 0, 1, 6 and 9 return a boolean; types with no branch here fall through to invokeUnit
     * and return Unit.
     */
    override fun invoke(): Any? {
        // Types 2, 3, 5, 7, 18 and 28 are handled inline. Type 4, for example, has no branch here,
        // so it runs invokeUnit's type 4 body and returns Unit.
        return when (type) {
            0 -> invokeBoolean()

            1 -> invokeBoolean()

            2 -> {
                // func2 is cast only when a() holds. For example, an h() of 2.5 gives 3.5.
                val system = func1 as d0.a0_2
                // When a() holds, the result is one more than func2's h().
                if (system.a()) {
                    (func2 as d0.n_2).h() + 1f
                } else {
                    // Otherwise func1's own e() is the result and func2 is never touched.
                    system.e()
                }
            }

            // A non-null func1 is returned as it is. Otherwise the result comes from func2's j(),
            // and a null j() makes the whole result null.
            3 -> {
                (func1 as d1.d_2?) ?: (func2 as f0.i_2).j()?.let {
                    kotlin.jvm.internal.p_2.j(d1.c_2.c, ef.l0_2.m0(it.J()))
                }
            }

            // Magnifier center for the dragged text selection handle.
            5 -> {
                // func2 must be a j0.y_2, and func1 must hold a k2.i_2 whose a is the packed size
                // read further down.
                val manager = func2 as j0.y_2
                val magnifierSize = (func1 as n0.f1_2<k2.i_2>).value.a
                // Every early exit from this block yields the same fallback d1.c_2.e. A missing
                // layout, field, coordinate or drag position all give that fallback.
                val center = run center@{
                    // Empty text leaves nothing to magnify, so the fallback value is returned.
                    if (manager.j().a.b.length == 0) return@center d1.c_2.e
                    // A null handle maps to -1 and so to the fallback, as does any ordinal that
                    // the table in j0.b0_2 maps to -1.
                    val handle = manager.n.value as i0.h0_2?
                    val handleCase = if (handle == null) -1 else j0.b0_2.`$EnumSwitchMapping$0`[handle.ordinal]
                    if (handleCase == -1) return@center d1.c_2.e
                    // Cases 1 and 2 take the selection start from the high 32 bits; case 3 takes
                    // the end; any other mapped value throws.
                    val rawOffset = if (handleCase != 1 && handleCase != 2) {
                        if (handleCase != 3) throw NoWhenBranchMatchedException()
                        y1.y_2.c(manager.j().b)
                    } else {
                        (manager.j().b shr 32).toInt()
                    }
                    // The selection offset is passed through manager.b.j first, so the clamp below
                    // works on the mapped offset.
                    var textOffset = manager.b.j(rawOffset)
                    val layoutResult = manager.d?.c()?.a ?: return@center d1.c_2.e
                    val text = manager.d?.a?.a ?: return@center d1.c_2.e
                    // Clamps the offset to a valid index of the laid-out text.
                    textOffset = textOffset.coerceIn(text.indices)
                    val offsetCenter = layoutResult.b(textOffset).a()
                    val fieldState = manager.d ?: return@center d1.c_2.e
                    val fieldCoordinates = fieldState.g ?: return@center d1.c_2.e
                    val layoutCoordinates = fieldState.c()?.b ?: return@center d1.c_2.e
                    val dragPosition = manager.o.value as d1.c_2? ?: return@center d1.c_2.e
                    // localX is the drag position's x after conversion from the field's
                    // coordinates into the layout's.
                    val localX = d1.c_2.d(layoutCoordinates.u(fieldCoordinates, dragPosition.a))
                    // The line is found from the clamped offset, and its start and end offsets
                    // give the x bounds computed below.
                    val line = layoutResult.f(textOffset)
                    val lineStart = layoutResult.j(line)
                    val lineEnd = layoutResult.e(line, true)
                    // Selection is reversed when its start, the high 32 bits, is past its end.
                    val reversed = (manager.j().b shr 32).toInt() > y1.y_2.c(manager.j().b)
                    val startX = ej.b_2.I(layoutResult, lineStart, true, reversed)
                    val endX = ej.b_2.I(layoutResult, lineEnd, false, reversed)
                    // Clamps the drag position into the horizontal span of the current line,
                    // whichever end lies further left.
                    val centerX = localX.coerceIn(min(startX, endX), max(startX, endX))
                    // The high 32 bits of the packed size are the width. With width 200, a line
                    // spanning x 10..150 and a drag at 260, centerX is 150 and the gap of 110
                    // exceeds 100, so the fallback is returned.
                    if (abs(localX - centerX) > (magnifierSize shr 32).toInt() / 2) {
                        d1.c_2.e
                    } else {
                        // Converts back into field coordinates, with y taken from the character's
                        // centre.
                        fieldCoordinates.u(layoutCoordinates, fj.l0_2.l(centerX, d1.c_2.e(offsetCenter)))
                    }
                }
                // The block's value, fallback or computed point, is wrapped in d1.c_2 as the
                // result.
                d1.c_2(center)
            }

            6 -> invokeBoolean()

            // Builds a new k0.g0_2 from the two values on every call.
            7 -> k0.g0_2(
                func1 as k0.h0_2,
                func2 as (Any?) -> Any?,
            )

            9 -> invokeBoolean()

            18 -> {
                // func2 is the preferences file name and func1 the context it is opened through,
                // in private mode.
                val sharedPreferences: SharedPreferences =
                    (func1 as Context).getSharedPreferences(func2 as String, Context.MODE_PRIVATE)
                sharedPreferences
            }

            28 -> {
                // Forwards both values to the static handler and returns Unit, not anything the
                // handler produces.
                PostPurchaseActivity.onPurchaseResult(
                    func1 as PostPurchaseActivity,
                    func2 as PurchaseResult,
                )
                Unit
            }

            else -> {
                // All other types, including 4, 8 and 10 to 27, run invokeUnit. Its else branch
                // catches any type that has no branch there.
                invokeUnit()
                Unit
            }
        }
    }
}
