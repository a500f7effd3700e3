/*
 * Packs many small two-argument function bodies into one object: `kind` picks the body, and
 * `target` and `argument` hold the values each body captured. `invoke` handles pointer tracking,
 * measuring, launching animation or save tasks, building a composition-local map and an app-bar
 * listener callback itself. It sends kinds 1, 5 and 8 to `updateFloats` and every other kind to
 * `composeContent`. `composeContent` treats `a` as the composer and `b` as an int, and emits UI
 * nodes and groups for lazy items, popups, vectors and several app screens. The three fields are
 * never reassigned here, so a body changes state only through the refs and states it is handed.
 */
package app.ui.lambdas

import alignment.Alignments
import appbarlisteners.OffsetChangedListener
import backsteps.PreviousStepAction
import badgedetails.BadgeDetails
import badgelist.BadgeList
import badgeloading.LoadBadgeDetailsTask
import badgescallbacks.FragmentCallback
import badgescallbacks.HideDetailsCallback
import badgescallbacks.SelectBadgeCallback
import callbacks.DisposeCallback
import callbacks.OrderRatingCallback
import com.app.tgtg.R
import com.app.tgtg.activities.badges.BadgesViewModel
import com.app.tgtg.activities.badges.pages.BadgesFragment
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.material.appbar.AppBarLayout
import common.CommonComposables
import components.Components
import composable.ComposableLambdas
import constraintlayout.ConstraintLayouts
import constraints.ConstraintLayoutScope
import constraints.Measurer
import contexts.EmptyContext
import coroutinebuilders.Builders
import coroutines.CoroutineScope
import coroutines.SharedFunctions
import defaults.ComposerDefaults
import demographics.SaveAnswerTask
import effects.Effects
import focus.FocusManager
import focus.FocusRequester
import geometry.Offset
import helpcenter.HelpTopic
import helpcentercallbacks.HelpCenterCallback
import immutable.PersistentHashMapBuilder
import insets.InsetsHolders
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.Arrangements
import layout.BoxMeasurePolicies
import layout.ColumnMeasurePolicies
import layout.InsetsPaddingModifier
import layout.LayoutErrors
import layout.SizeModifiers
import layout.WindowInsets
import lazyitems.ItemContentLambda
import lazylayout.CachedItemContent
import lazylayout.ItemContentFactory
import lazylayout.ItemProvider
import lazylayout.MeasureScopeImpl
import material.AnimateToTargetTask
import material.AnimatedOffsetState
import material.SwipeState
import material.SwipeTarget
import material.Texts
import measure.MeasurePolicy
import measure.MeasureResult
import measure.NodeState
import measure.OnSizeChangedModifier
import measure.SubcomposeMeasureScope
import modifier.ModifierCompanion
import modifiers.Modifiers
import navigation.BackAction
import node.ComposeUiNodes
import orderrating.RatingHandler
import paddings.PaddingModifiers
import pager.PagerStates
import persistent.PersistentMap
import pointer.PointerInputChange
import popup.PopupContentLambda
import popup.PopupLayout
import popup.PopupMeasurePolicy
import popup.PopupSemantics
import popup.PopupSizeCallback
import ratingquestions.OrderChangedEffect
import ratingquestions.PageChangedEffect
import app.rating.compose.RatingQuestionsContent
import compose.runtime.Applier
import runtime.ComposeNodeLifecycleCallback
import compose.runtime.Composer
import compose.runtime.ComposerImpl
import compose.runtime.ComposerKt
import runtime.CompositionLocal
import runtime.CompositionScopedCoroutineScopeCanceller
import runtime.GroupSlotAction
import runtime.MutableState
import runtime.ProvidedValue
import runtime.RecordedChange
import runtime.SkippableUpdater
import runtime.State
import steps.NextStepAction
import theme.Colors
import theme.Typography
import tracking.VelocityTracker
import unit.Constraints
import unit.Density
import unit.LayoutDirection
import vector.VectorGroup
import vector.VectorPainter
import vectors.VectorContent
import velocity.VelocityTrackers

// Several two-argument lambda bodies share this class; kind selects the body.
class SwitchedLambda(
  @JvmField val target: Any?,
  @JvmField val kind: Int,
  @JvmField val argument: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  /**
   * Each branch casts `a`, `b`, `target` and `argument` to the types it expects, so a wrong
   * pairing of kind and values fails with a cast exception. Only kinds 3 and 10 return a value.
   * Kinds 3 and 10 return a MeasureResult and a persistent map, and all other kinds end in Unit.
   * Kinds not listed in this `when`, including 2, 7, 9, 11–15, 17, 19, 20 and any unknown number,
   * go to `composeContent`.
   */
  override fun invoke(a: Any?, b: Any?): Any? {
    when (kind) {
      // Pointer drag step: the change goes into the velocity tracker, is marked consumed, and the
      // offset from `b` is kept in the LongRef.
      0 -> {
        a as PointerInputChange
        // The offset is unpacked before the tracker call, and the same packed long is what ends up
        // in `argument`.
        val value = (b as Offset).packedValue
        VelocityTrackers.addPointerInputChange(target as VelocityTracker, a)
        a.consume()
        (argument as Ref.LongRef).element = value
      }
      // Any Number works here, for example an Int 3 becomes 3.0f, before the body is chosen again
      // by kind inside `updateFloats`.
      1, 5, 8 -> updateFloats((a as Number).toFloat(), (b as Number).toFloat())
      3 -> {
        // Measure step for a subcomposed layout: the scope is wrapped together with the item
        // content factory, and measuring is handed to the lambda in `argument`.
        a as SubcomposeMeasureScope
        val constraints = (b as Constraints).value
        // Constraints are rebuilt from their raw value so the delegate gets a real Constraints
        // object rather than the value read from `b`.
        val measureScope = MeasureScopeImpl(target as ItemContentFactory, a)
        // The delegate's result must be a MeasureResult, or the cast throws.
        return (argument as (Any?, Any?) -> Any?).invoke(measureScope, Constraints(constraints)) as MeasureResult
      }
      4 -> {
        // Starts an AnimateToTargetTask in the scope held by `target`, passing the swipe state,
        // the target taken from `a` and the float from `b`. The two nulls and the 3 are passed
        // straight through to `Builders.launch`.
        a as SwipeTarget
        val progress = (b as Number).toFloat()
        Builders.launch(target as CoroutineScope, null, null, AnimateToTargetTask(argument as SwipeState, a, progress, null), 3)
      }
      6 -> {
        // Same launch pattern as kind 4, built from the material3 types named in the casts.
        a as androidx.compose.material3.h1_2
        val progress = (b as Number).toFloat()
        Builders.launch(
          target as CoroutineScope, null, null,
          androidx.compose.material3.j0_2(argument as androidx.compose.material3.g1_2, a, progress, null), 3,
        )
      }
      10 -> {
        // Builds the composition local map from the provided values.
        (b as Number).toInt()
        val composer = a as ComposerImpl
        // Group nesting here is outer group, map group, then one group per provided value. Each
        // per-value group is closed inside the loop, and the map group and outer group are closed
        // after `build`. Changing the order of these starts and ends would break the pairing of
        // groups.
        composer.startReplaceableGroup(935231726)
        // `target` holds the values being provided, and `argument` is the parent scope's map,
        // which is only read.
        val values = target as Array<ProvidedValue<*>>
        val parentScope = argument as PersistentMap
        composer.startReplaceableGroup(721128344)
        val builder = PersistentHashMapBuilder(SharedFunctions.persistentHashMapOf())
        for (provided in values) {
          composer.startReplaceableGroup(680853375)
          // A value that can't override is added only when the parent scope has no entry for its
          // local. A value that can override is added whatever the parent holds. Example: if the
          // parent already has local L, a non-overriding value for L is skipped, while an
          // overriding one is put into the builder.
          if (!provided.canOverride) {
            if (!(parentScope as Map<*, *>).containsKey(provided.compositionLocal)) {
              val local = provided.compositionLocal as CompositionLocal<Any?>
              // Each entry stores what `updatedStateOf` returns for the provided value, not the
              // raw value.
              builder.put(local, local.updatedStateOf(provided.value, composer))
            }
          } else {
            val local = provided.compositionLocal as CompositionLocal<Any?>
            builder.put(local, local.updatedStateOf(provided.value, composer))
          }
          composer.end(false)
        }
        // The result holds only the entries added in the loop. Nothing is copied from the parent
        // map.
        val result = builder.build()
        composer.end(false)
        composer.end(false)
        return result
      }
      16 -> {
        a as String
        b as String
        // Saves an answer: the two strings from `a` and `b` go to a SaveAnswerTask with the
        // fragment's view model. The task is launched in the scope returned by
        // `k3_2.M(viewModel)`.
        val fragment = target as DemographicsQuestionsFragment
        val viewModel = fragment.viewModel
        // The callback in `argument` is invoked right after the launch call returns, and nothing
        // here waits for the task.
        Builders.launch(k3_2.M(viewModel), null, null, SaveAnswerTask(viewModel, a, b, null), 3)
        (argument as () -> Unit).invoke()
      }
      18 -> {
        // Nothing happens when `b` is false. When `b` is true, the `target` callback runs first
        // and then the listener is removed through the app bar's `i` field, if that field is
        // non-null.
        val listener = a as OffsetChangedListener
        if (b as Boolean) {
          (target as () -> Unit).invoke()
          (argument as AppBarLayout).i?.remove(listener)
        }
      }
      else -> composeContent(a as Composer, (b as Number).toInt())
    }
    // Unit is returned by every branch that did not return early above.
    return Unit
  }

  /**
   * Kind 1 keeps the last seen value in a FloatRef and hands only the change to the consumer.
   * Example: element 10 and a = 15 give a delta of 5. If the consumer takes 3, element becomes 13,
   * and a later call with 15 offers 2. `b` is ignored for kind 1.
   */
  fun updateFloats(a: Float, b: Float) {
    when (kind) {
      1      -> { val c = target as Ref.FloatRef; c.element += (argument as DeltaConsumer).consume(a - c.element) }
      // Kind 5 writes `a` as the offset and `b` as the velocity, and mirrors `a` into the FloatRef
      // in `argument`.
      5      -> { val c = target as AnimatedOffsetState; c.offset.value = a; (argument as Ref.FloatRef).element = a; c.velocity.value = b }
      else   -> { val c = target as androidx.compose.material3.w1_2; c.i.value = a; (argument as Ref.FloatRef).element = a; c.j.value = b }
    }
  }

  /**
   * Emits composable UI for the kinds `invoke` did not handle. `a` must be a ComposerImpl wherever
   * it is cast. Worked skip test: b = 2 gives 2 and 11 = 2, b = 6 also gives 2, so both may skip.
   * b = 3 gives 3, so the body runs. The skip happens only when the composer reports `skipping`.
   */
  fun composeContent(a: Composer, b: Int) {
    // Skips the body when nothing changed and the composer is skipping.
    if ((b and 0xb) == 2) {
      val composer = a as ComposerImpl
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    when (kind) {
      2 -> {
        // Lazy item content: the current index of the cached key is looked up in the provider's
        // key map.
        val m = target as ItemContentFactory
        val provider = m.itemProvider.invoke() as ItemProvider
        val cached = argument as CachedItemContent
        val index = provider.keyToIndexMap()[cached.key] as Int?
        val lastKnownIndex = cached.lastKnownIndex
        val start: Int
        // When the key is found, its index is stored as the last known one. When it is gone, the
        // stored index is used. Example: a key that moved from 4 to 7 gives start 7 and stores 7.
        // If that key is then removed, start stays 7.
        if (index != null) {
          lastKnownIndex.value = index
          start = index
        } else {
          start = (lastKnownIndex.value as Number).toInt()
        }
        val composer = a as ComposerImpl
        composer.startReplaceableGroup(-715770513)
        val count = provider.itemCount()
        val label0 = cached.key
        // The item is composed only when the start index is in range and the key at that index
        // still equals the cached key. Example: if the list shrank to 5 items and start is 7, the
        // group stays empty.
        if (start < count) {
          val label = provider.getKey(start)
          if (label == label0) {
            // The item lambda is wrapped as a composable lambda and passed to the saveable state
            // holder under the item's key.
            val whenDone = ComposableLambdas.composableLambda(a, -1238863364, ItemContentLambda(provider, start, 1))
            m.saveableStateHolder.provide(label, whenDone, a, 568)
          }
        }
        composer.end(false)
        // The disposable effect is set up after the group closes, keyed on the cached key, so it
        // is set up again only when that key changes.
        Effects.disposableEffect(label0, DisposeCallback(14, cached), a)
      }
      7 -> {
        // Box-style node: a semantics modifier plus insets padding from the WindowInsets in
        // `target`, measured by a top-start box policy. The content comes from the State in
        // `argument`.
        val modifier = Modifiers.semantics(ModifierCompanion.instance, false, androidx.compose.material3.q0_2.h)
        val insets = target as WindowInsets
        val padded = PaddingModifiers.applyInsets(
          modifier.then(InsetsPaddingModifier(insets, androidx.compose.ui.platform.g0_2.q)),
        )
        val content = argument as State<*>
        val composer = a as ComposerImpl
        composer.startReplaceableGroup(733328855)
        val measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.topStart, false, a)
        composer.startReplaceableGroup(-1323940314)
        // Density, layout direction and view configuration are read from composition locals before
        // the node is opened, and are then set on the node.
        val density = composer.consume(androidx.compose.ui.platform.d1_2.e) as Density
        val layoutDirection = composer.consume(androidx.compose.ui.platform.d1_2.k) as LayoutDirection
        val viewConfiguration = composer.consume(androidx.compose.ui.platform.d1_2.p) as androidx.compose.ui.platform.g2_2
        val factory = ComposeUiNodes.factory
        val skippableContent = androidx.compose.ui.layout.a_2.l(padded)
        // If `k3_2.N` returns, a NullPointerException is thrown, so nothing below runs unless the
        // applier is an Applier.
        if (composer.applier !is Applier<*>) {
          k3_2.N()
          throw NullPointerException()
        }
        composer.startReusableNode()
        // While inserting, a new node comes from the factory. Otherwise the node already at this
        // position is used.
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        composer.reusing = false
        // The four `c0` calls each pass the composer, a value and the matching setter, in this
        // order: measure policy, density, layout direction, view configuration.
        k3_2.c0(a, measurePolicy, ComposeUiNodes.setMeasurePolicy)
        k3_2.c0(a, density, ComposeUiNodes.setDensity)
        k3_2.c0(a, layoutDirection, ComposeUiNodes.setLayoutDirection)
        k3_2.c0(a, viewConfiguration, ComposeUiNodes.setViewConfiguration)
        composer.endNode()
        // The modifier content runs after `endNode`, using a SkippableUpdater over this composer.
        skippableContent.invoke(SkippableUpdater(a), a, 0)
        composer.startReplaceableGroup(2058660585)
        (content.value as (Any?, Any?) -> Any?).invoke(a, 0)
        org.bouncycastle.jcajce.provider.digest.a_2.J(composer, false, true, false, false)
      }
      // Delegates to `LayoutErrors.throwUnsupported` with `target`, and the explicit throw stops
      // execution if that call returns.
      9      -> { LayoutErrors.throwUnsupported(target); throw NullPointerException() }
      11 -> {
        val painter = argument as VectorPainter
        (target as VectorContent).render(painter.vector.viewportWidth, painter.vector.viewportHeight, a, 0)
      }
      // Renders the vector group in `target` with the map in `argument`. The 64 and 0 are passed
      // through unchanged.
      12     -> SharedFunctions.renderVectorGroup(target as VectorGroup, argument as Map<*, *>, a, 64, 0)
      13 -> {
        // Reusable content host: deactivates the group when it is no longer active.
        val active = (target as NodeState).active.value as Boolean
        val content = argument as (Any?, Any?) -> Any?
        val composer = a as ComposerImpl
        // The reusable group is keyed by the current `active` value.
        composer.startReusableGroup(active)
        // `activeChanged` records whether `active` differs from the value remembered at the last
        // composition, and it picks between the skip and the full walk below.
        val activeChanged = composer.changed(active)
        if (active) {
          content.invoke(a, 0)
        } else {
          // Deactivation requires that this group has emitted no nodes so far; otherwise a runtime
          // error is raised.
          if (composer.groupNodeCount != 0) {
            ComposerKt.composeRuntimeError("No nodes can be emitted before calling dactivateToEndGroup")
            throw NullPointerException()
          }
          // While inserting there is nothing old to deactivate, so the inactive group stays empty.
          if (!composer.inserting) {
            // Still inactive since the last pass: the reader jumps past the group with no further
            // work.
            if (!activeChanged) {
              composer.skipReaderToGroupEnd()
            } else {
              // Just turned inactive: every group from the current one to the group end is walked
              // in order.
              val reader = composer.reader
              val start = reader.currentGroup
              val end = reader.currentEnd
              var group = start
              while (group < end) {
                if (composer.reader.isNode(group)) {
                  val node = composer.reader.node(group)
                  // Nodes that implement ComposeNodeLifecycleCallback get a RecordedChange with
                  // code 0 recorded.
                  if (node is ComposeNodeLifecycleCallback) {
                    composer.record(RecordedChange(0, node))
                  }
                }
                val groupReader = composer.reader
                val action = GroupSlotAction(composer, group)
                // Each group's slots run from its own data start up to the next group's data
                // start. `group` is incremented first, so the end bound belongs to the following
                // group. After the last group, the end bound is `slotsSize`. Example: data starts
                // at 10 and the next group's at 14, so slots 10–13 are passed with relative
                // indexes 0–3.
                val dataStart = k3_2.k(group, groupReader.groups)
                group++
                val table = groupReader.table
                val dataEnd = if (group < table.groupsSize) table.groups[group * 5 + 4] else table.slotsSize
                for (slot in dataStart until dataEnd) {
                  action.invoke(slot - dataStart, groupReader.slots[slot])
                }
              }
              // Invalidations in the walked range are dropped, then the reader is moved back to
              // the start and skipped past the group end.
              ComposerKt.removeRange(start, end, composer.invalidations)
              composer.reader.reposition(start)
              composer.reader.skipToGroupEnd()
            }
          }
        }
        // Reuse mode is left once the reader's parent is the reuse group: the reuse group becomes
        // -1 and `reusing` becomes false.
        if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
          composer.reusingGroup = -1
          composer.reusing = false
        }
        composer.end(false)
      }
      14 -> {
        // Popup node: semantics from PopupSemantics, a size-changed callback bound to the popup
        // layout, and the content from the State in `argument`.
        val modifier = Modifiers.semantics(ModifierCompanion.instance, false, PopupSemantics.properties)
        val popupLayout = target as PopupLayout
        val onSizeChanged = PopupSizeCallback(popupLayout, 1)
        // The float passed to `a_2.a` is 1.0 when the popup can calculate its position and 0.0
        // otherwise.
        val sized = androidx.compose.ui.draw.a_2.a(
          modifier.then(OnSizeChangedModifier(onSizeChanged)),
          if (popupLayout.canCalculatePosition) 1.0f else 0.0f,
        )
        val content = ComposableLambdas.composableLambda(a, 606497925, PopupContentLambda(2, argument as State<*>))
        val composer = a as ComposerImpl
        composer.startReplaceableGroup(1406149896)
        // The measure policy is a shared instance and is not remembered per composition.
        val measurePolicy = PopupMeasurePolicy.instance
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(androidx.compose.ui.platform.d1_2.e) as Density
        val layoutDirection = composer.consume(androidx.compose.ui.platform.d1_2.k) as LayoutDirection
        val viewConfiguration = composer.consume(androidx.compose.ui.platform.d1_2.p) as androidx.compose.ui.platform.g2_2
        val factory = ComposeUiNodes.factory
        val skippableContent = androidx.compose.ui.layout.a_2.l(sized)
        if (composer.applier !is Applier<*>) {
          k3_2.N()
          throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        k3_2.c0(a, measurePolicy, ComposeUiNodes.setMeasurePolicy)
        k3_2.c0(a, density, ComposeUiNodes.setDensity)
        k3_2.c0(a, layoutDirection, ComposeUiNodes.setLayoutDirection)
        k3_2.c0(a, viewConfiguration, ComposeUiNodes.setViewConfiguration)
        skippableContent.invoke(SkippableUpdater(a), a, 0)
        composer.startReplaceableGroup(2058660585)
        // The popup content is invoked with changed flags 6.
        content.invoke(a, 6)
        // The four ends close, in order: the content group, the node (`end(true)`), the
        // node-property group and the outer popup group.
        composer.end(false)
        composer.end(true)
        composer.end(false)
        composer.end(false)
      }
      15 -> {
        // Both screen states come from `rememberSaveable` with initializers from `c1_2`, so they
        // are restored rather than reset when saved state is available.
        val showDetails = CommonComposables.rememberSaveable(arrayOf<Any?>(), null, androidx.compose.ui.platform.c1_2.w, a, 6) as MutableState<*>
        val selectedBadge = CommonComposables.rememberSaveable(arrayOf<Any?>(), null, androidx.compose.ui.platform.c1_2.v, a, 6) as MutableState<*>
        val modifier = PaddingModifiers.applyInsets(
          SizeModifiers.fillMaxHeight(
            SizeModifiers.fillMaxWidth(
              Modifiers.background(ModifierCompanion.instance, Colors.mainColor, CommonComposables.rectangleShape),
            ),
          ),
        )
        // `target` is the fragment that supplies the view model and callbacks, and `argument` is
        // an IntRef read later as the index passed to the details dialog.
        val fragment = target as BadgesFragment
        val badgeRef = argument as Ref.IntRef
        val composer = a as ComposerImpl
        composer.startReplaceableGroup(-483455358)
        val arrangement = Arrangements.top
        val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(arrangement, Alignments.start, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(androidx.compose.ui.platform.d1_2.e) as Density
        val layoutDirection = composer.consume(androidx.compose.ui.platform.d1_2.k) as LayoutDirection
        val viewConfiguration = composer.consume(androidx.compose.ui.platform.d1_2.p) as androidx.compose.ui.platform.g2_2
        val factory = ComposeUiNodes.factory
        val skippableContent = androidx.compose.ui.layout.a_2.l(modifier)
        // The applier check is made once, and its result is reused for the inner column's node.
        val hasApplier = composer.applier is Applier<*>
        if (!hasApplier) {
          k3_2.N()
          throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        composer.reusing = false
        k3_2.c0(composer, measurePolicy, ComposeUiNodes.setMeasurePolicy)
        k3_2.c0(composer, density, ComposeUiNodes.setDensity)
        k3_2.c0(composer, layoutDirection, ComposeUiNodes.setLayoutDirection)
        k3_2.c0(composer, viewConfiguration, ComposeUiNodes.setViewConfiguration)
        composer.endNode()
        skippableContent.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // The top bar is the first child of the outer column, so it sits above the inner column.
        // Its back action is BackAction kind 9 bound to the fragment.
        CommonComposables.topBar(null, true, BackAction(9, fragment), composer, 48, 1)
        composer.startReplaceableGroup(-483455358)
        val innerPolicy = ColumnMeasurePolicies.columnMeasurePolicy(arrangement, Alignments.start, composer)
        composer.startReplaceableGroup(-1323940314)
        val innerDensity = composer.consume(androidx.compose.ui.platform.d1_2.e) as Density
        val innerLayoutDirection = composer.consume(androidx.compose.ui.platform.d1_2.k) as LayoutDirection
        val innerViewConfiguration = composer.consume(androidx.compose.ui.platform.d1_2.p) as androidx.compose.ui.platform.g2_2
        val innerContent = androidx.compose.ui.layout.a_2.l(ModifierCompanion.instance)
        if (!hasApplier) {
          k3_2.N()
          throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        composer.reusing = false
        k3_2.c0(composer, innerPolicy, ComposeUiNodes.setMeasurePolicy)
        k3_2.c0(composer, innerDensity, ComposeUiNodes.setDensity)
        k3_2.c0(composer, innerLayoutDirection, ComposeUiNodes.setLayoutDirection)
        k3_2.c0(composer, innerViewConfiguration, ComposeUiNodes.setViewConfiguration)
        composer.endNode()
        innerContent.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // The badge list is read from the view model's `badges` through `k3_2.q`. While the value
        // is null, no list is emitted.
        val badges = k3_2.q((fragment.viewModelLazy.value as BadgesViewModel).badges, composer).value as UserBadgesResponse?
        composer.startReplaceableGroup(920417493)
        if (badges != null) {
          composer.startReplaceableGroup(511388516)
          // The select callback is rebuilt only when either state object changes or nothing is
          // remembered yet. Otherwise the remembered instance is reused.
          val changed = composer.changed(selectedBadge) or composer.changed(showDetails)
          var onSelect = composer.rememberedValue()
          if (changed || onSelect === ComposerDefaults.empty) {
            onSelect = SelectBadgeCallback(selectedBadge, showDetails, 0)
            composer.updateRememberedValue(onSelect)
          }
          composer.end(false)
          BadgeList.badgesList(null, badges, onSelect as (Int) -> Unit, composer, 64, 1)
        }
        org.bouncycastle.jcajce.provider.digest.a_2.J(composer, false, false, true, false)
        composer.end(false)
        composer.startReplaceableGroup(20191654)
        // The details part depends only on `showDetails`, and the id comes from `selectedBadge` at
        // this composition.
        if (showDetails.value as Boolean) {
          val viewModelLazy = fragment.viewModelLazy
          val viewModel = viewModelLazy.value as BadgesViewModel
          val badgeId = (selectedBadge.value as Number).toInt()
          // The load runs as an effect keyed by the badge id, so it starts again only when the
          // selected badge changes or the details are shown anew.
          Effects.launchedEffect(badgeId, LoadBadgeDetailsTask(viewModel, badgeId, null), composer)
          // The dialog appears only after the details value is non-null. Until then this group
          // emits nothing.
          val details = k3_2.q((viewModelLazy.value as BadgesViewModel).badgeDetails, composer).value as UserBadgeDetailsResponse?
          if (details != null) {
            // The index is read from the IntRef at composition time, and a later change to the ref
            // is seen only on a later composition.
            val badgeIndex = badgeRef.element
            composer.startReplaceableGroup(1157296644)
            // The dismiss callback is remembered and rebuilt only when the `showDetails` state
            // object changes.
            val changed = composer.changed(showDetails)
            var onDismiss = composer.rememberedValue()
            if (changed || onDismiss === ComposerDefaults.empty) {
              onDismiss = HideDetailsCallback(showDetails, 0)
              composer.updateRememberedValue(onDismiss)
            }
            composer.end(false)
            // The two FragmentCallback instances, kinds 0 and 1, are created fresh on each
            // composition.
            BadgeDetails.badgeDetailsDialog(
              null, details, badgeIndex, onDismiss as () -> Unit,
              FragmentCallback(fragment, 0), FragmentCallback(fragment, 1), composer, 64, 1,
            )
          }
        }
        org.bouncycastle.jcajce.provider.digest.a_2.J(composer, false, false, true, false)
        composer.end(false)
      }
      17 -> {
        val modifier = SizeModifiers.fillMaxWidth(PaddingModifiers.padding(ModifierCompanion.instance, 16f))
        // Help-center topic view: the column draws the model's selected topic first and then the
        // HelpTopic in `argument`, which may be null.
        val model = target as HelpCenterViewModel
        val topic = argument as HelpTopic?
        val composer = a as ComposerImpl
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(androidx.compose.ui.platform.d1_2.e) as Density
        val layoutDirection = composer.consume(androidx.compose.ui.platform.d1_2.k) as LayoutDirection
        val viewConfiguration = composer.consume(androidx.compose.ui.platform.d1_2.p) as androidx.compose.ui.platform.g2_2
        val factory = ComposeUiNodes.factory
        val skippableContent = androidx.compose.ui.layout.a_2.l(modifier)
        if (composer.applier !is Applier<*>) {
          k3_2.N()
          throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        composer.reusing = false
        k3_2.c0(composer, measurePolicy, ComposeUiNodes.setMeasurePolicy)
        k3_2.c0(composer, density, ComposeUiNodes.setDensity)
        k3_2.c0(composer, layoutDirection, ComposeUiNodes.setLayoutDirection)
        k3_2.c0(composer, viewConfiguration, ComposeUiNodes.setViewConfiguration)
        composer.endNode()
        skippableContent.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // `model.selectedTopic` is read anew at each place it is used below, not once for the
        // whole body.
        val current = model.selectedTopic
        // The header text wins unless it is unset.
        val titleRes: Int? = if (current != null && current.headerRes == 0) current.titleRes else current?.headerRes
        composer.startReplaceableGroup(-1223674797)
        // Worked cases for the title: headerRes 0 with titleRes 5 gives 5, headerRes 7 gives 7,
        // and a null topic gives null with no title drawn.
        if (titleRes != null) {
          Texts.text(
            SharedFunctions.stringResource(titleRes, composer), SizeModifiers.fillMaxWidth(ModifierCompanion.instance),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.title, composer, 48, 1572864, 65532,
          )
        }
        composer.end(false)
        // The second title comes only from `argument`. If that topic or its `titleRes` is null, no
        // title is drawn for it.
        val topicTitleRes = topic?.titleRes
        composer.startReplaceableGroup(-1223674489)
        if (topicTitleRes != null) {
          Texts.text(
            SharedFunctions.stringResource(topicTitleRes, composer), SizeModifiers.fillMaxWidth(ModifierCompanion.instance),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.title, composer, 48, 1572864, 65532,
          )
        }
        composer.end(false)
        val bodyRes = model.selectedTopic?.bodyRes
        composer.startReplaceableGroup(-1223674176)
        // `topicBody` is declared here but filled only by the second block. The first block builds
        // its own `body`.
        var topicBody = ""
        if (bodyRes != null) {
          composer.startReplaceableGroup(-1223674107)
          var body = ""
          // The body string resources are joined with no separator. Example: resources reading "A"
          // and "B" give "AB". An empty list still draws an empty text.
          for (res in bodyRes as List<*>) {
            val line = SharedFunctions.stringResource((res as Number).toInt(), composer)
            body = body + line
          }
          composer.end(false)
          Texts.text(
            body, SizeModifiers.fillMaxWidth(PaddingModifiers.paddingDefault(ModifierCompanion.instance, 0f, 12f, 0f, 0f, 13)),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.body, composer, 48, 1572864, 65532,
          )
        }
        composer.end(false)
        val topicBodyRes = topic?.bodyRes
        composer.startReplaceableGroup(-1223673718)
        if (topicBodyRes != null) {
          composer.startReplaceableGroup(-1223673649)
          // Same joining rule for the argument topic's body.
          for (res in topicBodyRes as List<*>) {
            val line = SharedFunctions.stringResource((res as Number).toInt(), composer)
            topicBody = topicBody + line
          }
          composer.end(false)
          Texts.text(
            topicBody, SizeModifiers.fillMaxWidth(PaddingModifiers.paddingDefault(ModifierCompanion.instance, 0f, 12f, 0f, 0f, 13)),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.body, composer, 48, 1572864, 65532,
          )
        }
        composer.end(false)
        composer.startReplaceableGroup(-1223673279)
        val selected = model.selectedTopic
        // The action button needs `showButton` true and a non-null button text resource. If either
        // is missing, the button is left out.
        if ((selected?.showButton ?: false) && selected?.buttonTextRes != null) {
          val buttonRes = selected?.buttonTextRes
          Components.actionButton(buttonRes!!, HelpCenterCallback(model, 0), composer, 0)
        }
        composer.end(false)
        composer.startReplaceableGroup(1152135831)
        val latest = model.selectedTopic
        // The second button needs the topic flag and a non-empty `instagramUrl` from the
        // repository settings. The settings are fetched at each composition that reaches this
        // point.
        val showInstagram = if (latest?.showInstagram ?: false) {
          val instagramUrl = model.repository.settings().instagramUrl
          !(instagramUrl == null || instagramUrl.length == 0)
        } else {
          false
        }
        if (showInstagram) {
          Components.instagramButton(HelpCenterCallback(model, 1), composer, 0)
        }
        org.bouncycastle.jcajce.provider.digest.a_2.J(composer, false, false, true, false)
        composer.end(false)
      }
      19 -> {
        val modifier = SizeModifiers.fillMaxWidth(PaddingModifiers.paddingDefault(ModifierCompanion.instance, 0f, 16f, 0f, 24f, 5))
        // Overall-rating column: `target` may be null, and `argument` is the callback handed to
        // the rating callback.
        val order = target as Order?
        val onRatingChanged = argument as (Any?) -> Any?
        val composer = a as ComposerImpl
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.center, Alignments.centerHorizontally, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(androidx.compose.ui.platform.d1_2.e) as Density
        val layoutDirection = composer.consume(androidx.compose.ui.platform.d1_2.k) as LayoutDirection
        val viewConfiguration = composer.consume(androidx.compose.ui.platform.d1_2.p) as androidx.compose.ui.platform.g2_2
        val factory = ComposeUiNodes.factory
        val skippableContent = androidx.compose.ui.layout.a_2.l(modifier)
        if (composer.applier !is Applier<*>) {
          k3_2.N()
          throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        composer.reusing = false
        k3_2.c0(composer, measurePolicy, ComposeUiNodes.setMeasurePolicy)
        k3_2.c0(composer, density, ComposeUiNodes.setDensity)
        k3_2.c0(composer, layoutDirection, ComposeUiNodes.setLayoutDirection)
        k3_2.c0(composer, viewConfiguration, ComposeUiNodes.setViewConfiguration)
        composer.endNode()
        skippableContent.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // The question text comes from a string resource and is placed above the rating bar.
        val question = SharedFunctions.stringResource(R.string.order_rating_overall_question, composer)
        Texts.text(
          question, PaddingModifiers.paddingDefault(ModifierCompanion.instance, 0f, 0f, 0f, 10f, 7),
          0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.heading, composer, 48, 1572864, 65532,
        )
        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        if (remembered === ComposerDefaults.empty) {
          // The start value is the order's overall rating, or 0 when the order or its rating is
          // null. The value is remembered with no key, so a later order doesn't reset it.
          remembered = k3_2.U(order?.overallRating ?: 0)
          composer.updateRememberedValue(remembered)
        }
        composer.end(false)
        val ratingState = remembered as MutableState<*>
        val rating = (ratingState.value as Number).toInt()
        val color = Colors.mainColor
        // The rating bar shows the remembered state. OrderRatingCallback kind 24 receives the
        // order, that state and the change callback, and 3456 and 1 are passed through.
        Components.ratingBar(null, rating, color, color, OrderRatingCallback(24, order, ratingState, onRatingChanged), composer, 3456, 1)
        org.bouncycastle.jcajce.provider.digest.a_2.J(composer, false, true, false, false)
      }
      20 -> {
        // Rating questions screen: a pager state, a composition scope, two flags, a focus
        // requester and a constraint layout, all used by RatingQuestionsContent.
        val pagerState = PagerStates.rememberPagerState(a)
        val composer = a as ComposerImpl
        val remembered = org.bouncycastle.jcajce.provider.digest.a_2.r(composer, 773894976, -492369756)
        // On first composition a new composition coroutine scope is created and passed through
        // `a_2.B`. Later compositions reuse the remembered holder.
        val scopeHolder = if (remembered === ComposerDefaults.empty) {
          org.bouncycastle.jcajce.provider.digest.a_2.B(Effects.createCompositionCoroutineScope(EmptyContext.instance, composer), composer)
        } else {
          remembered
        }
        composer.end(false)
        val scope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
        composer.end(false)
        val fragment = target as RatingQuestionsFragment
        // Only the current number of questions is used here, read from the view model through
        // `k3_2.q`.
        val size = (k3_2.q(fragment.viewModel.questions, composer).value as List<*>).size
        composer.startReplaceableGroup(-492369756)
        var firstFlag = composer.rememberedValue()
        if (firstFlag === ComposerDefaults.empty) {
          // Both flags start false, are remembered with no key, and are shared with the next-step
          // action and the content.
          firstFlag = k3_2.U(false)
          composer.updateRememberedValue(firstFlag)
        }
        composer.end(false)
        val firstFlagState = firstFlag as MutableState<*>
        composer.startReplaceableGroup(-492369756)
        var secondFlag = composer.rememberedValue()
        if (secondFlag === ComposerDefaults.empty) {
          secondFlag = k3_2.U(false)
          composer.updateRememberedValue(secondFlag)
        }
        composer.end(false)
        val secondFlagState = secondFlag as MutableState<*>
        composer.startReplaceableGroup(-492369756)
        var requester = composer.rememberedValue()
        if (requester === ComposerDefaults.empty) {
          requester = FocusRequester()
          composer.updateRememberedValue(requester)
        }
        composer.end(false)
        val focusRequester = requester as FocusRequester
        val focusManager = composer.consume(androidx.compose.ui.platform.d1_2.f) as FocusManager
        composer.startReplaceableGroup(-664428688)
        composer.startReplaceableGroup(-1466917860)
        val insetsHolder = InsetsHolders.current(composer)
        composer.end(false)
        val density = composer.consume(androidx.compose.ui.platform.d1_2.e) as Density
        // `imeVisible` is derived from whether the IME's bottom inset, in the current density, is
        // above zero. The result is passed through `k3_2.Z`.
        val imeVisible = k3_2.Z(insetsHolder.ime.getBottom(density) > 0, composer)
        composer.end(false)
        // Next and previous actions are built anew at each composition from the current focus
        // manager, scope, fragment and pager state.
        val onNext = NextStepAction(focusManager, scope, fragment, pagerState, firstFlagState, secondFlagState, 1)
        val onPrevious = PreviousStepAction(focusManager, scope, fragment, pagerState, 6)
        // The first effect is keyed by the order, so OrderChangedEffect starts again only when the
        // order object changes.
        val order = argument as Order?
        Effects.launchedEffect(order, OrderChangedEffect(fragment, pagerState, null), composer)
        // The second effect is keyed by the current page, so PageChangedEffect restarts on each
        // page change and receives the focus requester.
        Effects.launchedEffect(
          (pagerState.currentPage.value as Number).toInt(), PageChangedEffect(fragment, pagerState, focusRequester, null), composer,
        )
        val modifier = PaddingModifiers.applyInsets(
          SizeModifiers.fillMaxHeight(
            SizeModifiers.fillMaxWidth(
              Modifiers.background(ModifierCompanion.instance, Colors.mainColor, CommonComposables.rectangleShape),
            ),
          ),
        )
        composer.startReplaceableGroup(-270267587)
        composer.startReplaceableGroup(-3687241)
        // Measurer, layout scope and flag are each remembered once, in this order, and are shared
        // with the measure policy and the content.
        var rememberedMeasurer = composer.rememberedValue()
        if (rememberedMeasurer === ComposerDefaults.empty) {
          rememberedMeasurer = Measurer()
          composer.updateRememberedValue(rememberedMeasurer)
        }
        composer.end(false)
        val measurer = rememberedMeasurer as Measurer
        composer.startReplaceableGroup(-3687241)
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope === ComposerDefaults.empty) {
          rememberedScope = ConstraintLayoutScope()
          composer.updateRememberedValue(rememberedScope)
        }
        composer.end(false)
        val layoutScope = rememberedScope as ConstraintLayoutScope
        composer.startReplaceableGroup(-3687241)
        var rememberedFlag = composer.rememberedValue()
        if (rememberedFlag === ComposerDefaults.empty) {
          rememberedFlag = k3_2.U(false)
          composer.updateRememberedValue(rememberedFlag)
        }
        composer.end(false)
        // `rememberMeasurePolicy` returns a pair: the measure policy first and a helpers-changed
        // function second. Both go to the layout call below.
        val pair = ConstraintLayouts.rememberMeasurePolicy(layoutScope, rememberedFlag as MutableState<*>, measurer, composer)
        val measurePolicy = pair.first as MeasurePolicy
        val onHelpersChanged = pair.second as () -> Any?
        androidx.compose.ui.layout.a_2.a(
          Modifiers.semantics(modifier, false, MeasurerSemantics(measurer, 1)),
          ComposableLambdas.composableLambda(
            composer, -819894182,
            RatingQuestionsContent(
              layoutScope, onHelpersChanged, order, fragment, pagerState, onPrevious, secondFlagState, size, onNext,
              imeVisible, firstFlagState, focusRequester,
            ),
          ),
          measurePolicy, composer, 48, 0,
        )
        composer.end(false)
      }
      else   -> {
        // Fallback rating bar for any kind not matched above. `target` is cast to a non-null
        // Order, so a null target throws here, unlike kind 19.
        val rating = target as Order
        val composer = a as ComposerImpl
        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        if (remembered === ComposerDefaults.empty) {
          val overallRating = rating.overallRating
          // The state starts from the overall rating, or 0 when that is null, and is remembered
          // with no key.
          remembered = k3_2.U(overallRating ?: 0)
          composer.updateRememberedValue(remembered)
        }
        composer.end(false)
        val ratingState = remembered as MutableState<*>
        // OrderRatingCallback kind 25 ties the order, the state and the RatingHandler in
        // `argument` together. The 0L colors and the trailing 0 and 13 are passed through.
        Components.ratingBar(
          null, (ratingState.value as Number).toInt(), 0L, 0L,
          OrderRatingCallback(25, rating, ratingState, argument as RatingHandler), composer, 0, 13,
        )
      }
    }
  }
}
