/*
 * A single one-argument function object serves many call sites; kind, fixed at construction,
 * selects the body invoke runs on its argument and the captured receiver. Most kinds finish
 * inline. Kinds 2 and 7 build a disposal result through onDisposableEffect, and kinds 3, 14 and 17
 * pass a completion throwable to onCompletion. Kinds 21 to 28, and every kind invoke has no branch
 * for, such as 0, 20, 22 and 29 and above, open a screen through openDeepLink. Both the argument
 * and the receiver are cast per kind, so a kind used with values of other classes throws
 * ClassCastException at call time, not at construction.
 */
package app.ui4

// The kinds not in the build yet (their classes are missing); the built kinds (20 to 22) are in
// src/main/java/app/ui4/DispatchLambda.kt.
import androidx.compose.ui.graphics.a_2
import androidx.compose.ui.platform.a2_2
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.h0_2
import androidx.compose.ui.platform.t_2
import channels.BufferedChannel
import com.app.tgtg.activities.flashsales.item.SeltaRiaItemActivity
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import constraints.ConstraintTransform
import datastore.FileStore
import datastore.FinalState
import deeplink.BadOrderDeepLink
import deeplink.ItemDeepLink
import deeplink.FavoritesDeepLink
import deeplink.SeltaRiaItemDeepLink
import deeplink.SeltaRiaListDeepLink
import deeplink.ManufacturerItemDeepLink
import deeplink.MissedCollectionDeepLink
import deeplink.SplashDeepLink
import disk.DiskCache
import drawscope.DrawScope
import effects.DisposeAction
import font.FontFamilyResolver
import font.TypefaceRequest
import graphics.LayerScope
import layout.AlignmentLine
import lifecycle.EntryObserver
import navgraph.BackStackEntry
import navgraph.NavigatorState
import navgraph.Route
import navhost.EntryHost
import node.AlignmentLines
import node.AlignmentLinesOwner
import node.LayoutNode
import observers.ValueObserver
import order.SupportCategory
import app.order.SupportParams
import order.SupportTopic
import order.UserRole
import outline.Outlines
import pointer.PointerSession
import routing.Destination
import routing.DiscoverAction
import routing.NavigationBuilder
import runtime.DisposableEffectResult
import runtime.DisposableEffectScope
import runtime.ObserverHandle
import semantics.Role
import semantics.SemanticsProps
import semantics.SemanticsReceiver
import tracking.TrackedValue
import unit.Density
import vector.VectorComponent
import work.JobFuture
import java.util.concurrent.CancellationException

/**
 * One function object shared by many call sites; [kind] selects the behaviour
 * and [receiver] holds the captured value it works on.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val receiver: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds 2 and 7 land here. Kind 2 wraps an ObserverHandle in DisposeAction kind 8. Every other
     * kind casts the receiver to f1_2 and uses DisposeAction kind 10.
     */
    fun onDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            2 -> {
                val handle = receiver as ObserverHandle
                // A new DisposeAction is built on each call, wrapping the same handle the lambda
                // captured.
                return DisposeAction(8, handle)
            }
            else -> {
                // Kind 7 and any other kind routed here need receiver to be an f1_2.
                val view = receiver as f1_2
                return DisposeAction(10, view)
            }
        }
    }

    /**
     * Kinds 21 to 28 each pick a link type. The else branch takes kind 29 and anything higher, and
     * assumes a SeltaRiaItemDeepLink. A receiver of the wrong link type throws
     * ClassCastException.
     */
    fun openDeepLink(activity: Activity) {
        // Kind 22 and any kind without a branch here, 20 among them, also take the else branch.
        when (kind) {
            21 -> {
                // Opens the item from the link's value, with false as the last argument.
                NavigationHelper.openItem(activity, (receiver as ItemDeepLink).value, false)
                return
            }
            23 -> {
                // The splash value goes to a NavigationBuilder with the SHOW_SPLASH action, and
                // start() runs it straight away.
                val action = DiscoverAction.SHOW_SPLASH
                val value = (receiver as SplashDeepLink).value
                NavigationBuilder(activity, null, action, null, value, false, false, 16202).start()
                return
            }
            24 -> {
                // Both support kinds start from a fresh SupportParams built the same way, so no
                // field carries over from an earlier link.
                val params = SupportParams(null, null, false, null, null, false, null, 511)
                val link = receiver as MissedCollectionDeepLink
                // Without an order id, params keep their constructor values, so the support screen
                // opens with no order, role or topic preselected.
                if (link.orderId.length > 0) {
                    // With a non-empty order id, all seven fields are set, including the Deeplink
                    // origin that kind 25 never sets.
                    params.orderId = link.orderId
                    params.hasOrder = true
                    params.role = UserRole.CONSUMER
                    params.category = SupportCategory.BAD_ORDER_EXPERIENCE
                    params.preselected = true
                    params.topic = SupportTopic.MISSED_COLLECTION_CONTACT_AGAIN
                    params.origin = "Deeplink"
                }
                // The params travel under the entryData extra.
                val intent = Intent(activity, ContactUsActivity::class.java)
                intent.putExtra("entryData", params)
                // Request code 1000 is the code the result comes back under in the activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 1000)
                // The slide animations apply to this transition only.
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left)
                return
            }
            25 -> {
                val params = SupportParams(null, null, false, null, null, false, null, 511)
                val link = receiver as BadOrderDeepLink
                // Both branches preselect the consumer role and the bad-order category. Only the
                // order id and hasOrder depend on the link. No topic is set, unlike kind 24.
                if (link.orderId.length > 0) {
                    params.orderId = link.orderId
                    params.hasOrder = true
                    params.role = UserRole.CONSUMER
                    params.category = SupportCategory.BAD_ORDER_EXPERIENCE
                    params.preselected = true
                } else {
                    params.role = UserRole.CONSUMER
                    params.category = SupportCategory.BAD_ORDER_EXPERIENCE
                    params.preselected = true
                }
                // Same launch as kind 24: the entryData extra, request code 1000 and the same
                // slide animations.
                val intent = Intent(activity, ContactUsActivity::class.java)
                intent.putExtra("entryData", params)
                activity.startActivityForResult(intent, 1000)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left)
                return
            }
            26 -> {
                val link = receiver as ManufacturerItemDeepLink
                // An empty item id falls back to the discover screen instead of opening details.
                if (link.itemId.length > 0) {
                    // Kind 26 passes delivery as the fourth argument and null fifth. The else
                    // branch passes null fourth and MANUFACTURER fifth, and both pass the link's
                    // extras.
                    NavigationHelper.openItemDetails(ManufacturerItemDetailsActivity::class.java, activity, link.itemId,
                            "delivery", null, null, false, false, true, null, null, link.extras, 1776)
                } else {
                    NavigationHelper.openDiscover(activity, false)
                }
                return
            }
            27 -> {
                // The link's value is the third argument of the call that opens the FAVORITES tab.
                NavigationHelper.openTab(activity, Destination.FAVORITES, (receiver as FavoritesDeepLink).value, null, 8)
                return
            }
            28 -> {
                val link = receiver as SeltaRiaListDeepLink
                // An empty fillerType does nothing, unlike kind 26 and the else branch, which fall
                // back to the discover screen.
                if (link.fillerType.length > 0) {
                    val intent = Intent(activity, FlashSalesListActivity::class.java)
                    intent.putExtra("FILLER_TYPE", link.fillerType)
                    // The filler type is the only extra passed to FlashSalesListActivity.
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left)
                }
                return
            }
            else -> {
                // Kinds 20, 22 and 29 and above reach this branch, so their receiver must be a
                // SeltaRiaItemDeepLink.
                val link = receiver as SeltaRiaItemDeepLink
                if (link.itemId.length > 0) {
                    NavigationHelper.openItemDetails(SeltaRiaItemActivity::class.java, activity, link.itemId, null,
                            "MANUFACTURER", null, false, false, true, null, null, link.extras, 1768)
                } else {
                    NavigationHelper.openDiscover(activity, false)
                }
                return
            }
        }
    }

    /**
     * A null throwable means normal completion. Kinds 3 and 14 have their own branches, and every
     * other kind is treated as a JobFuture.
     */
    fun onCompletion(e: Throwable?) {
        // Kind 17 has no branch here, so it uses the JobFuture branch.
        when (kind) {
            3 -> {
                val session = receiver as PointerSession
                val task = session.pendingTask
                if (task != null) {
                    // The completion throwable, null on normal completion, is passed on as the
                    // cancellation cause.
                    task.cancel(e)
                }
                // Cleared after cancelling, so a later completion cannot cancel the same task
                // twice.
                session.pendingTask = null
                return
            }
            14 -> {
                // The final state is offered only on failure. The path is removed from activeFiles
                // on every completion.
                if (e != null) {
                    (receiver as FileStore).state.offer(FinalState(e))
                }
                // Removal comes after the offer, so the path is still listed while the final state
                // is offered.
                val lock = FileStore.activeFilesLock
                val store = receiver as FileStore
                // Uses the shared lock because activeFiles is shared by all FileStore instances.
                synchronized(lock) {
                    // Entries are keyed by the file's absolute path, so two stores for the same
                    // path share one entry.
                    FileStore.activeFiles.remove(store.getFile().absolutePath)
                }
                return
            }
            else -> {
                // The future is finished to match how the job ended: checked on normal completion,
                // cancelled on CancellationException and failed otherwise.
                val job = receiver as JobFuture
                if (e == null) {
                    // On normal completion the future must already be done. Otherwise require
                    // throws IllegalArgumentException.
                    require(job.future.isDone)
                } else if (e is CancellationException) {
                    // Cancellation is passed on with interruption allowed.
                    job.future.cancel(true)
                } else {
                    val future = job.future
                    val cause = e.cause
                    // One level of wrapping is peeled off. A wrapper around an IOException fails
                    // the future with that IOException, and an exception with no cause is used as
                    // is.
                    future.setException(cause ?: e)
                }
                return
            }
        }
    }

    /**
     * Casts param and receiver to the types the kind expects. A mismatch throws
     * ClassCastException. Every kind returns Unit except 2, 5, 7, 10, 15 and 16.
     */
    override fun invoke(param: Any?): Any? {
        // Kinds 20 and 22 have no branch here and reach the else, which passes param to
        // openDeepLink.
        when (kind) {
            1 -> {
                // The vector's root draws into the scope passed in.
                val drawScope = param as DrawScope
                (receiver as VectorComponent).root.draw(drawScope)
                return Unit
            }
            2 -> return onDisposableEffect(param as DisposableEffectScope)
            3 -> {
                onCompletion(param as Throwable?)
                return Unit
            }
            4 -> {
                val owner = param as AlignmentLinesOwner
                // An owner that is not placed adds nothing, and the call returns Unit.
                if (owner.isPlaced()) {
                    // Dirty lines are laid out first so that lineValues holds current positions
                    // before they are copied.
                    if (owner.alignmentLines().dirty) {
                        owner.layoutChildren()
                    }
                    // Each of these values is added with the owner's inner coordinator as its
                    // source.
                    val values = owner.alignmentLines().lineValues
                    val lines = receiver as AlignmentLines
                    for (entry in values.entries) {
                        AlignmentLines.addAlignmentLine(lines, entry.key as AlignmentLine,
                                (entry.value as Number).toInt(), owner.innerCoordinator())
                    }
                    // Walk from the owner's inner coordinator outwards and add each coordinator's lines.
                    var coordinator = owner.innerCoordinator().wrapped!!
                    // The loop assumes lines.owner's inner coordinator is reachable through
                    // wrapped. If the chain ends first, the !! throws NullPointerException.
                    while (coordinator != lines.owner.innerCoordinator()) {
                        // For every coordinator between the two inner coordinators, each line it
                        // holds is added at the position lines.positionOf reports for that
                        // coordinator.
                        for (line in lines.linesOf(coordinator).keys) {
                            AlignmentLines.addAlignmentLine(lines, line as AlignmentLine,
                                    lines.positionOf(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.wrapped!!
                    }
                }
                return Unit
            }
            5 -> {
                (receiver as ValueObserver).onValue(param as TrackedValue)
                // Always reports true after passing on the value.
                return true
            }
            6 -> {
                // param must be an a2_2 and the receiver an h0_2.
                val node = param as a2_2
                val view = receiver as h0_2
                if (node.m()) {
                    val snapshotObserver = view.d.snapshotObserver
                    val action = t_2(node, 1, view)
                    // The action t_2, built from node, 1 and view, runs under observeReads only
                    // when node.m() returns true.
                    snapshotObserver.observeReads(node, view.F, action)
                }
                return Unit
            }
            7 -> return onDisposableEffect(param as DisposableEffectScope)
            8 -> {
                // The argument is ignored; each call offers one Unit to the captured channel.
                val channel = receiver as BufferedChannel
                channel.offer(Unit)
                return Unit
            }
            9 -> {
                // The Role's value is set on the semantics receiver passed in.
                SemanticsProps.setRole(param as SemanticsReceiver, (receiver as Role).value)
                return Unit
            }
            10 -> {
                val request = param as TypefaceRequest
                val resolver = receiver as FontFamilyResolver
                val fontWeight = request.fontWeight
                val fontStyle = request.fontStyle
                val fontSynthesis = request.fontSynthesis
                val cacheKey = request.resourceLoaderCacheKey
                // Resolves a copy of the request whose first constructor argument is null. Weight,
                // style, synthesis and cache key are kept, and only the resolved value is
                // returned.
                return resolver.resolve(TypefaceRequest(null, fontWeight, fontStyle, fontSynthesis, cacheKey)).value
            }
            11 -> {
                // Always fails: the expected parameter is never present.
                Outlines.checkCast(param)
                throw NullPointerException("setting")
            }
            12 -> {
                (receiver as LayoutNode).applyDensity(param as Density)
                return Unit
            }
            13 -> {
                val scope = param as LayerScope
                // Each field is checked on its own, so a transform with only alpha set changes
                // only alpha.
                val transform = receiver as ConstraintTransform
                // NaN marks an unset field, and unset fields leave the layer untouched. If one
                // pivot is set, the other defaults to 0.5. For example, pivotX 0.2 with pivotY NaN
                // gives an origin of (0.2, 0.5).
                if (!transform.pivotX.isNaN() || !transform.pivotY.isNaN()) {
                    scope.transformOrigin = a_2.i(if (transform.pivotX.isNaN()) 0.5f else transform.pivotX,
                            if (!transform.pivotY.isNaN()) transform.pivotY else 0.5f)
                }
                // Rotations and translations have no defaults, so a NaN axis leaves the layer's
                // current value in place.
                if (!transform.rotationX.isNaN()) {
                    scope.rotationX = transform.rotationX
                }
                if (!transform.rotationY.isNaN()) {
                    scope.rotationY = transform.rotationY
                }
                if (!transform.rotationZ.isNaN()) {
                    scope.rotationZ = transform.rotationZ
                }
                if (!transform.translationX.isNaN()) {
                    scope.translationX = transform.translationX
                }
                if (!transform.translationY.isNaN()) {
                    scope.translationY = transform.translationY
                }
                if (!transform.translationZ.isNaN()) {
                    // Translation Z is applied as shadow elevation.
                    scope.shadowElevation = transform.translationZ
                }
                // An unset scale axis defaults to 1. Setting scaleX 2 with scaleY NaN gives (2,
                // 1), not (2, NaN).
                if (!transform.scaleX.isNaN() || !transform.scaleY.isNaN()) {
                    scope.scaleX = if (transform.scaleX.isNaN()) 1.0f else transform.scaleX
                    scope.scaleY = if (!transform.scaleY.isNaN()) transform.scaleY else 1.0f
                }
                if (!transform.alpha.isNaN()) {
                    scope.alpha = transform.alpha
                }
                return Unit
            }
            14 -> {
                onCompletion(param as Throwable?)
                return Unit
            }
            15 -> {
                val key = param as String
                val state = receiver as NavigatorState
                val pending = state.pendingKeys
                // Keys are read from the current value of routesByName on every call, so routes
                // added later are seen by the next call.
                val routes = (state.routesByName.value as Map<*, *>).values
                val list = ArrayList<Any?>()
                for (route in routes as Iterable<Route>) {
                    list.addAll(route.keys)
                }
                // For example, with reserved keys [home], route keys [cart] and pending keys
                // [pay], the key cart gives false and the key help gives true.
                val combined = list + pending
                // True only when the key appears in none of the reserved keys, any route's keys,
                // or the pending keys. A key listed more than once is treated the same as a key
                // listed once.
                return !((state.reservedKeys.value as List<*>) + combined).contains(key)
            }
            16 -> {
                val entry = param as BackStackEntry
                val host = receiver as EntryHost
                // Creates a new observer for each back stack entry.
                return EntryObserver(host, 1, entry)
            }
            17 -> {
                onCompletion(param as Throwable?)
                return Unit
            }
            // Only sets the flag; the argument is ignored.
            18 -> {
                (receiver as DiskCache).hasJournalErrors = true
                return Unit
            }
            19 -> {
                // Always fails: the expected parameter is never present.
                Outlines.checkCast(param)
                throw NullPointerException("\$dstr\$eventType\$eventProperties\$userProperties")
            }
            21 -> {
                // Kinds 21 to 28 all pass param through as an Activity, and openDeepLink then
                // picks the link type by kind.
                openDeepLink(param as Activity)
                return Unit
            }
            23 -> {
                openDeepLink(param as Activity)
                return Unit
            }
            24 -> {
                openDeepLink(param as Activity)
                return Unit
            }
            25 -> {
                openDeepLink(param as Activity)
                return Unit
            }
            26 -> {
                openDeepLink(param as Activity)
                return Unit
            }
            27 -> {
                openDeepLink(param as Activity)
                return Unit
            }
            28 -> {
                openDeepLink(param as Activity)
                return Unit
            }
            else -> {
                openDeepLink(param as Activity)
                return Unit
            }
        }
    }
}
