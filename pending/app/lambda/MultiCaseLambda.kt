/*
 * Packs many unrelated one-argument callbacks into one function class. The integer selector, fixed
 * at construction, picks the body that invoke runs, and captured1 to captured3 are cast to
 * whatever that body needs, so a selector paired with the wrong captured types fails with a cast
 * error only when the lambda is called. The bodies cover layer properties, drawing selected text,
 * text-field key commands with undo and redo, list scrolling, navigation and fragment observers,
 * image painter states, a store list view and rating input. Several branches hand off to
 * buildDisposableEffect, scrollBy, onRatingSelected or handleThrowable, and each of these switches
 * on the same selector again, so a new selector must be matched in both places. Any selector that
 * invoke does not name, such as 12, falls through to handleThrowable and ends in its final else
 * branch.
 */
package app.lambda

import browse.adapters.MultipleStoreAdapter
import android.content.Context
import android.graphics.Path
import android.view.ViewTreeObserver
import android.view.View
import android.widget.LinearLayout
import androidx.compose.material3.g1_2
import androidx.compose.material3.m0_2
import androidx.compose.material3.n0_2
import androidx.compose.ui.graphics.a_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.m1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScreenViewBinding
import browse.SubItemActionHandler
import callbacks.UndeliveredElements
import channels.ChannelBase
import channels.ChannelSymbols
import channels.MessageChannel
import channels.ReceiveResult
import coil.request.NullRequestDataException
import collections.IterableOps
import collections.ListOps
import com.app.tgtg.model.remote.Order
import contexts.EmptyContext
import coroutines.Cancellable
import coroutines.Dispatcher
import coroutines.TaskScope
import drawer.PanelState
import drawer.PanelValue
import drawscope.DrawingScope
import editing.EditCommands
import effects.PairedDisposal
import effects.StateReset
import exceptions.ExceptionHandling
import foundation.DismissAction
import foundation.PressCleanup
import foundation.SelectionActions
import foundation.StateFlags
import fragmentnav.FragmentEntryNavigator
import geometry.Offset
import graphics.LayerScope
import graphics.PlatformPath
import graphics.TransformOrigin
import helpers.Checks
import imagestate.Empty
import imagestate.Failure
import imagestate.Loading
import imagestate.PainterState
import imagestate.Success
import interaction.InteractionEmitter
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.internal.UndeliveredElementException
import launching.Launcher
import layout.LayoutNode
import layout.NodeOwner
import app.lazylist2.LazyItemProvider
import lazylist.PinnableItem
import app.lazylist2.ScrollController
import lazylist.ScrollToIndexTask
import livedata.StateObserver
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationNavigator
import navigation.NavigationOptions
import offsets.OffsetPacking
import app.ui4.Painter
import painting.TextPainter
import paths.PathOps
import ranges.RangeSpec
import rating.RatingController
import runtime.EffectHandle
import runtime.EffectScope
import runtime.ReadableState
import runtime.WritableState
import scroll.ScrollConfig
import scroll.ScrollReceiver
import semantics.SemanticsActions
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import sizing.PreDrawCallback
import sizing.ViewSizeSource
import support.ChannelHolder
import support.StackNode
import text.ParagraphInfo
import text.TextRanges
import textcommand.SelectionEditor
import textedit.CommitText
import textedit.EditBuffer
import textedit.InputSession
import textedit.OffsetMapping
import textedit.TextValue
import textinput.DeleteActions
import textinput.KeyCommand
import textinput.KeyInputHandler
import textinput.ParagraphLookup
import textinput.TextFieldState
import viewcompat.AccessibilityCompat
import viewcompat.ImportanceCompat
import viewinterop.InteropViewHolder
import app.widgets.MultipleStoreItemView

/**
 * One Function1 shared by many call sites; [selector] picks the body that runs
 * and the captured values are cast to what that body needs.
 */
class MultiCaseLambda(
    @JvmField val selector: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The result depends on the branch. Most branches return Unit, 4 returns true, 17 returns a
     * back stack entry or null, 20 returns a painter state that may have been replaced, and 22
     * returns a RangeSpec. Selectors 1, 2, 11 and 13 return the EffectHandle built by
     * buildDisposableEffect, which switches on the same selector to choose what it builds.
     */
    override fun invoke(param1: Any?): Any? {
        when (selector) {
            0 -> {
                // Copies the current values of three captured states onto the layer each time the
                // layer block runs. Every value is read through getValue here, so whatever
                // observes these reads sees this block depend on all three states.
                val t2 = param1 as LayerScope
                val f1 = captured1 as ReadableState
                t2.alpha = (f1.getValue() as Number).toFloat()
                val f2 = captured2 as ReadableState
                // The same state drives both axes, so the scaling is always uniform. For example,
                // a value of 0.5 sets both scaleX and scaleY to 0.5.
                t2.scaleX = (f2.getValue() as Number).toFloat()
                t2.scaleY = (f2.getValue() as Number).toFloat()

                val f3 = captured3 as ReadableState
                // Stores the packed form of the origin, so captured3 must hold a TransformOrigin,
                // or the cast fails while the layer is being updated.
                t2.transformOrigin = (f3.getValue() as TransformOrigin).packedValue

                return Unit
            }
            6 -> {
                val t2 = param1 as DrawingScope
                val f1 = captured1 as TextFieldState
                // Until a layout result exists, nothing is drawn: neither the highlight nor the
                // text.
                val textLayoutResult = f1.layoutResult()
                if (textLayoutResult != null) {
                    val c = captured2 as TextValue
                    val offsetMapping = captured3 as OffsetMapping
                    val canvas = t2.drawContext().canvas()
                    val layoutResult = textLayoutResult.textLayoutResult
                    val selectionPaint = f1.selectionPaint

                    // A collapsed selection is only a cursor, so it gets no highlight, but the
                    // text is still painted further down.
                    if (!TextRanges.isCollapsed(c.selection)) {
                        val selection = c.selection
                        // Selection offsets are in the original text, and layout works on the
                        // transformed text, so both ends go through offsetMapping. Using min and
                        // max means a reversed selection, such as start 7 and end 2, still gives
                        // start 2 and end 7.
                        val selectionStart = offsetMapping.toTransformed(TextRanges.min(selection))
                        val selectionEnd = offsetMapping.toTransformed(TextRanges.max(selection))
                        // Two distinct original offsets can map to the same transformed offset,
                        // and then there is nothing to highlight.
                        if (selectionStart != selectionEnd) {
                            val multiParagraph = layoutResult.multiParagraph
                            val intrinsics = multiParagraph.intrinsics
                            // Checks the mapped range against the laid-out text length. For
                            // example, start 2 and end 9 on a 5-character text throw here rather
                            // than reaching the platform layout.
                            if (!(selectionStart >= 0 && selectionStart <= selectionEnd &&
                                    selectionEnd <= intrinsics.annotatedText.text.length)
                            ) {
                                throw IllegalArgumentException(
                                    "Start($selectionStart) or End($selectionEnd) is out of range [0.." +
                                        "${intrinsics.annotatedText.text.length}), or start > end!"
                                )
                            }
                            val path: PlatformPath
                            if (selectionStart != selectionEnd) {
                                val paragraphInfos = multiParagraph.paragraphInfos
                                // Starts from the paragraph that holds selectionStart, so
                                // paragraphs that lie wholly before the selection are never
                                // visited.
                                var index = ParagraphLookup.findByIndex(selectionStart, paragraphInfos)
                                path = a_2.h()
                                val size = paragraphInfos.size
                                // collect the selection path of every paragraph the range touches
                                while (index < size) {
                                    val info = paragraphInfos[index] as ParagraphInfo
                                    val startIndex = info.startIndex
                                    // Paragraphs are in text order, so the walk stops at the first
                                    // one that starts at or after selectionEnd. With paragraphs
                                    // [0,10) and [10,20), a selection 3..12 visits both and stops
                                    // at the third.
                                    if (startIndex >= selectionEnd) {
                                        break
                                    }
                                    // Empty paragraphs are skipped, since they contribute no
                                    // selection shape.
                                    if (startIndex != info.endIndex) {
                                        // Converts the global range into this paragraph's own
                                        // offsets, because each paragraph lays out only its own
                                        // characters.
                                        val localStart = info.toLocalIndex(selectionStart)
                                        val localEnd = info.toLocalIndex(selectionEnd)
                                        val paragraph = info.paragraph
                                        val charSequence = paragraph.charSequence
                                        // A local range outside the paragraph's characters is
                                        // reported as an AssertionError, not the
                                        // IllegalArgumentException that the global check raises.
                                        if (!(localStart >= 0 && localStart <= localEnd) || localEnd > charSequence.length) {
                                            throw AssertionError(
                                                "Start($localStart) or End($localEnd) is out of Range(0.." +
                                                    "${charSequence.length}), or start > end!"
                                            )
                                        }
                                        val segment = Path()
                                        val textLayout = paragraph.layout
                                        // The platform Layout writes the selection shape for the
                                        // local range into segment, in the paragraph's own
                                        // coordinates.
                                        textLayout.layout.getSelectionPath(localStart, localEnd, segment)
                                        val topPadding = textLayout.topPadding
                                        // Shifts the shape down by the layout's top padding. The
                                        // shift is skipped when the padding is zero or the path is
                                        // empty, since it would have no effect.
                                        if (topPadding != 0 && !segment.isEmpty) {
                                            segment.offset(0.0f, topPadding.toFloat())
                                        }
                                        val platformPath = PlatformPath(segment)
                                        // Each paragraph's shape is moved down by that paragraph's
                                        // top, so it lands in the right place in the combined
                                        // text. For example, a second paragraph whose top is 48 is
                                        // shifted by 48 pixels.
                                        val offset = OffsetPacking.pack(0.0f, info.top)
                                        val matrix = platformPath.matrix
                                        matrix.reset()
                                        matrix.setTranslate(Offset.x(offset), Offset.y(offset))
                                        platformPath.path.transform(matrix)
                                        // Appends the translated segment to the single path that
                                        // collects the highlight for all the paragraphs.
                                        PathOps.append(path, platformPath)
                                    }
                                    index++
                                }
                            } else {
                                path = a_2.h()
                            }
                            // The highlight is drawn before TextPainter paints the text, so the
                            // glyphs end up on top of the selection colour.
                            canvas.drawPath(path, selectionPaint)
                        }
                    }
                    TextPainter.paint(canvas, layoutResult)
                }
                return Unit
            }
            1 -> {
                // Selectors 1 and 2 produce their effect handle through buildDisposableEffect.
                return buildDisposableEffect(param1 as EffectScope)
            }
            2 -> {
                return buildDisposableEffect(param1 as EffectScope)
            }
            3 -> {
                // Forwards the value as a float to scrollBy, which uses selector 3 to scroll and
                // to cancel the animation when the scroll is not fully consumed.
                scrollBy((param1 as Number).toFloat())
                return Unit
            }
            4 -> {
                val intValue = (param1 as Number).toInt()
                val listState = captured1 as LazyItemProvider
                // Valid indices run from 0 up to itemCount minus 1. With 5 items, index 4 is
                // accepted and index 5 throws.
                if (intValue < 0 || intValue >= listState.itemCount()) {
                    throw IllegalArgumentException(
                        "Can't scroll to index $intValue, it is out of bounds [0, ${listState.itemCount()})"
                    )
                }
                // Starts a ScrollToIndexTask for the checked index in the captured scope and
                // scroll controller.
                Launcher.launch(
                    captured2 as TaskScope,
                    null,
                    null,
                    ScrollToIndexTask(
                        captured3 as ScrollController,
                        intValue,
                        null
                    ),
                    3
                )
                // Returns true as soon as the launch call returns.
                return true
            }
            5 -> {
                // Stores the full new value first. The callback in captured1 then runs only when
                // the plain text differs from the string already held in captured3.
                val v = param1 as TextValue
                (captured2 as WritableState).setValue(v)

                val f2 = captured3 as WritableState
                val oldString = f2.getValue() as String?
                val newString = v.annotatedText
                // If the stored string is null, any new text counts as a change. A change that
                // touches only the selection, with the text staying "abc", leaves the callback
                // uncalled.
                val isChange = !oldString.equals(newString.text)
                // The string state is updated before the callback runs, so code inside the
                // callback that reads it sees the new text.
                f2.setValue(newString.text)
                if (isChange) {
                    (captured1 as Function1<String, Unit>).invoke(newString.text)
                }
                return Unit
            }
            7 -> {
                // The session is read from the ref each time this runs, not when the lambda is
                // built, so commands go to whatever session the ref holds at that moment.
                EditCommands.process(
                    param1 as List<*>,
                    captured1 as EditBuffer,
                    captured2 as Function1<Any, Unit>,
                    (captured3 as Ref.ObjectRef<*>).element as InputSession?
                )
                return Unit
            }
            8 -> {
                val editor = param1 as SelectionEditor
                // Branches on the enum's ordinal, so the numbers below are tied to the declaration
                // order of KeyCommand, and reordering its constants changes which action each key
                // performs.
                when ((captured1 as KeyCommand).ordinal) {
                    0 -> {
                        val or = SelectionActions.MOVE_LEFT
                        // Clears the cached position before the cursor moves.
                        editor.cachedPosition.value = null
                        if (editor.annotatedText.text.length > 0) {
                            // With no selection, the cursor moves one step. Otherwise the
                            // selection collapses to one side without moving further. With
                            // selection 2..7, left-to-right text collapses to 2 and right-to-left
                            // text collapses to 7.
                            if (TextRanges.isCollapsed(editor.selection)) {
                                or.invoke(editor)
                            } else if (editor.isLtr()) {
                                val start = TextRanges.min(editor.selection)
                                editor.setSelection(start, start)
                            } else {
                                val end = TextRanges.max(editor.selection)
                                editor.setSelection(end, end)
                            }
                        }
                    }
                    1 -> {
                        val or = SelectionActions.MOVE_RIGHT
                        editor.cachedPosition.value = null
                        if (editor.annotatedText.text.length > 0) {
                            // This mirrors the left move: with selection 2..7, left-to-right text
                            // collapses to 7 and right-to-left text collapses to 2.
                            if (TextRanges.isCollapsed(editor.selection)) {
                                or.invoke(editor)
                            } else if (editor.isLtr()) {
                                val end = TextRanges.max(editor.selection)
                                editor.setSelection(end, end)
                            } else {
                                val start = TextRanges.min(editor.selection)
                                editor.setSelection(start, start)
                            }
                        }
                    }
                    2 -> editor.moveToNextWord()
                    3 -> editor.moveToPrevWord()
                    4 -> editor.moveToNextParagraph()
                    5 -> editor.moveToPrevParagraph()
                    6 -> editor.moveToLineStart()
                    7 -> editor.moveToLineEnd()
                    8 -> editor.moveToLineLeft()
                    9 -> editor.moveToLineRight()
                    // Moves the cursor by lineOffset in the -1 direction. This needs both
                    // non-empty text and a layout result, and it does nothing otherwise.
                    10 -> {
                        if (editor.annotatedText.text.length > 0) {
                            val layoutResult = editor.layoutResult
                            if (layoutResult != null) {
                                val offset = editor.lineOffset(layoutResult, -1)
                                editor.setSelection(offset, offset)
                            }
                        }
                    }
                    11 -> {
                        if (editor.annotatedText.text.length > 0) {
                            val layoutResult = editor.layoutResult
                            if (layoutResult != null) {
                                val offset = editor.lineOffset(layoutResult, 1)
                                editor.setSelection(offset, offset)
                            }
                        }
                    }
                    // Page moves work like the line moves but use layoutProxy and pageOffset, and
                    // they are skipped when either is unavailable.
                    12 -> {
                        if (editor.annotatedText.text.length > 0) {
                            val layoutProxy = editor.layoutProxy
                            if (layoutProxy != null) {
                                val offset = editor.pageOffset(layoutProxy, -1)
                                editor.setSelection(offset, offset)
                            }
                        }
                    }
                    13 -> {
                        if (editor.annotatedText.text.length > 0) {
                            val layoutProxy = editor.layoutProxy
                            if (layoutProxy != null) {
                                val offset = editor.pageOffset(layoutProxy, 1)
                                editor.setSelection(offset, offset)
                            }
                        }
                    }
                    // Collapses the cursor to offset 0. On empty text, only the cached position is
                    // cleared.
                    14 -> {
                        editor.cachedPosition.value = null
                        if (editor.annotatedText.text.length > 0) {
                            editor.setSelection(0, 0)
                        }
                    }
                    15 -> editor.moveToEnd()
                    // Copy, paste and cut go through the handler's selection manager rather than
                    // the editor.
                    16 -> (captured2 as KeyInputHandler).selectionManager.copy(false)
                    17 -> (captured2 as KeyInputHandler).selectionManager.paste()
                    18 -> (captured2 as KeyInputHandler).selectionManager.cut()
                    19 -> {
                        // deletion works out the edit commands for this kind of delete. A null
                        // result means nothing is applied to the handler.
                        val list = editor.deletion(SelectionActions.DELETE_PREV_CHAR)
                        if (list != null) {
                            (captured2 as KeyInputHandler).applyCommands(list)
                        }
                    }
                    20 -> {
                        val list = editor.deletion(SelectionActions.DELETE_NEXT_CHAR)
                        if (list != null) {
                            (captured2 as KeyInputHandler).applyCommands(list)
                        }
                    }
                    21 -> {
                        val list = editor.deletion(SelectionActions.DELETE_PREV_WORD)
                        if (list != null) {
                            (captured2 as KeyInputHandler).applyCommands(list)
                        }
                    }
                    22 -> {
                        val list = editor.deletion(DeleteActions.DELETE_NEXT_WORD)
                        if (list != null) {
                            (captured2 as KeyInputHandler).applyCommands(list)
                        }
                    }
                    23 -> {
                        val list = editor.deletion(DeleteActions.DELETE_FROM_LINE_START)
                        if (list != null) {
                            (captured2 as KeyInputHandler).applyCommands(list)
                        }
                    }
                    24 -> {
                        val list = editor.deletion(DeleteActions.DELETE_TO_LINE_END)
                        if (list != null) {
                            (captured2 as KeyInputHandler).applyCommands(list)
                        }
                    }
                    // Selects the whole text. For a 12-character text the selection becomes 0..12.
                    // Empty text keeps its selection.
                    25 -> {
                        editor.cachedPosition.value = null
                        val annotatedText = editor.annotatedText
                        if (annotatedText.text.length > 0) {
                            editor.setSelection(0, annotatedText.text.length)
                        }
                    }
                    // From here on, each command performs the same move as its plain counterpart
                    // above and then calls selectMovement.
                    26 -> {
                        editor.moveLeft()
                        editor.selectMovement()
                    }
                    27 -> {
                        editor.moveRight()
                        editor.selectMovement()
                    }
                    // This repeats the line move of command 10 inline before selectMovement, and
                    // selectMovement runs even when the move itself was skipped.
                    28 -> {
                        if (editor.annotatedText.text.length > 0) {
                            val layoutResult = editor.layoutResult
                            if (layoutResult != null) {
                                val offset = editor.lineOffset(layoutResult, -1)
                                editor.setSelection(offset, offset)
                            }
                        }
                        editor.selectMovement()
                    }
                    29 -> {
                        if (editor.annotatedText.text.length > 0) {
                            val layoutResult = editor.layoutResult
                            if (layoutResult != null) {
                                val offset = editor.lineOffset(layoutResult, 1)
                                editor.setSelection(offset, offset)
                            }
                        }
                        editor.selectMovement()
                    }
                    30 -> {
                        if (editor.annotatedText.text.length > 0) {
                            val layoutProxy = editor.layoutProxy
                            if (layoutProxy != null) {
                                val offset = editor.pageOffset(layoutProxy, -1)
                                editor.setSelection(offset, offset)
                            }
                        }
                        editor.selectMovement()
                    }
                    31 -> {
                        if (editor.annotatedText.text.length > 0) {
                            val layoutProxy = editor.layoutProxy
                            if (layoutProxy != null) {
                                val offset = editor.pageOffset(layoutProxy, 1)
                                editor.setSelection(offset, offset)
                            }
                        }
                        editor.selectMovement()
                    }
                    32 -> {
                        editor.cachedPosition.value = null
                        if (editor.annotatedText.text.length > 0) {
                            editor.setSelection(0, 0)
                        }
                        editor.selectMovement()
                    }
                    33 -> {
                        editor.moveToEnd()
                        editor.selectMovement()
                    }
                    34 -> {
                        editor.moveToPrevWord()
                        editor.selectMovement()
                    }
                    35 -> {
                        editor.moveToNextWord()
                        editor.selectMovement()
                    }
                    36 -> {
                        editor.moveToNextParagraph()
                        editor.selectMovement()
                    }
                    37 -> {
                        editor.moveToPrevParagraph()
                        editor.selectMovement()
                    }
                    38 -> {
                        editor.moveToLineStart()
                        editor.selectMovement()
                    }
                    39 -> {
                        editor.moveToLineEnd()
                        editor.selectMovement()
                    }
                    40 -> {
                        editor.moveToLineLeft()
                        editor.selectMovement()
                    }
                    41 -> {
                        editor.moveToLineRight()
                        editor.selectMovement()
                    }
                    // Collapses onto the position that TextRanges.end gives for the selection,
                    // rather than onto min or max as the arrow commands do.
                    42 -> {
                        editor.cachedPosition.value = null
                        if (editor.annotatedText.text.length > 0) {
                            val end = TextRanges.end(editor.selection)
                            editor.setSelection(end, end)
                        }
                    }
                    // A multi-line field commits a newline of length 1. A single-line field
                    // commits nothing and sets the BooleanRef in captured3 to false, which the
                    // code that created this lambda can read afterwards.
                    43 -> {
                        val handler = captured2 as KeyInputHandler
                        if (!handler.singleLine) {
                            handler.applyCommands(ListOps.singletonOf(CommitText("\n", 1)))
                        } else {
                            (captured3 as Ref.BooleanRef).element = false
                        }
                    }
                    // Same rule as the newline command, but it commits a tab character.
                    44 -> {
                        val handler = captured2 as KeyInputHandler
                        if (!handler.singleLine) {
                            handler.applyCommands(ListOps.singletonOf(CommitText("\t", 1)))
                        } else {
                            (captured3 as Ref.BooleanRef).element = false
                        }
                    }
                    // The current value is pushed onto the history before undoing, so the state
                    // being left can later be restored with redo.
                    45 -> {
                        val handler = captured2 as KeyInputHandler
                        val history = handler.undoHistory
                        if (history != null) {
                            val selection = editor.selection
                            history.snapshot(
                                TextValue.copyOf(editor.originalValue, editor.annotatedText, selection, 4)
                            )
                        }
                        val undo = handler.undoHistory
                        if (undo != null) {
                            var restored: TextValue? = null
                            val top = undo.undoStack
                            // Undo needs at least two entries. For undo stack C, B, A with C on
                            // top, C moves onto the redo stack, B becomes the top and is restored,
                            // and storedCharacters drops by the length of C's text.
                            if (top != null) {
                                val next = top.next as StackNode?
                                if (next != null) {
                                    undo.undoStack = next
                                    undo.storedCharacters -= (top.value as TextValue).annotatedText.text.length
                                    val current = top.value as TextValue
                                    val redo = undo.redoStack
                                    undo.redoStack = StackNode(redo, current)
                                    restored = next.value as TextValue
                                }
                            }
                            if (restored != null) {
                                // The handler's onValueChange is called only when an entry was
                                // actually restored. With one entry or none, nothing changes.
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }
                    // Redo reverses one undo step. The top redo entry is pushed back onto the undo
                    // stack, its text length is added to storedCharacters, and it becomes the
                    // restored value.
                    46 -> {
                        val handler = captured2 as KeyInputHandler
                        val history = handler.undoHistory
                        if (history != null) {
                            var restored: TextValue? = null
                            val redo = history.redoStack
                            if (redo != null) {
                                history.redoStack = redo.next as StackNode?
                                val current = redo.value as TextValue
                                val undo = history.undoStack
                                history.undoStack = StackNode(undo, current)
                                val stored = history.storedCharacters
                                history.storedCharacters = (redo.value as TextValue).annotatedText.text.length + stored
                                restored = redo.value as TextValue
                            }
                            if (restored != null) {
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }
                    else -> {
                    }
                }
                return Unit
            }
            9 -> {
                val receiver = param1 as SemanticsReceiver
                val s = captured1 as String
                // Sets the title semantics property to the captured string on every pass.
                SemanticsKeys.TITLE.setValue(receiver, SemanticsActions.properties[2], s)
                val panelState = captured2 as PanelState
                // The dismiss action is offered only while the panel's swipe state is Open, so a
                // closed panel exposes only its title.
                if ((panelState.swipeState.currentValue() as PanelValue) == PanelValue.Open) {
                    SemanticsActions.onDismiss(receiver, null, DismissAction(panelState, 6, captured3 as TaskScope))
                }
                return Unit
            }
            10 -> {
                scrollBy((param1 as Number).toFloat())
                return Unit
            }
            11 -> {
                return buildDisposableEffect(param1 as EffectScope)
            }
            13 -> {
                return buildDisposableEffect(param1 as EffectScope)
            }
            14 -> {
                val t2 = param1 as NodeOwner
                // The holder is registered only when the owner is an AndroidComposeView. The
                // handler's two maps record the holder-to-node link in both directions, and the
                // holder is added as a view.
                val node: AndroidComposeView? = t2 as? AndroidComposeView

                if (node != null) {
                    val holder = captured1 as InteropViewHolder
                    val layoutNode = captured2 as LayoutNode
                    node.androidViewsHandler.holderToLayoutNode.put(holder, layoutNode)
                    node.androidViewsHandler.addView(holder)
                    node.androidViewsHandler.layoutNodeToHolder.put(layoutNode, holder)
                    // The value 1 is the platform's "important for accessibility: yes" setting, so
                    // the interop view stays visible to accessibility services.
                    ImportanceCompat.setImportantForAccessibility(holder, 1)
                    AccessibilityCompat.setAccessibilityDelegate(holder, r_2(layoutNode, node, node))
                }
                // The view held in the ref is assigned to the holder even when the owner was not
                // an AndroidComposeView and no registration took place.
                val view = (captured3 as Ref.ObjectRef<*>).element

                if (view != null) {
                    (captured1 as InteropViewHolder).view = view as View
                }
                return Unit
            }
            15 -> {
                handleThrowable(param1 as Throwable?)
                return Unit
            }
            16 -> {
                handleThrowable(param1 as Throwable?)
                return Unit
            }
            17 -> {
                val entry = param1 as BackStackEntry
                // An entry whose destination is not a Destination yields null without navigating.
                val destination = entry.destination as? Destination
                var result: Any? = null
                if (destination != null) {
                    val navigator = captured1 as DestinationNavigator
                    val bundle = entry.arguments()
                    val options = captured2 as NavigationOptions?
                    Checks.verify(captured3)
                    val target = navigator.navigate(destination, bundle, options)
                    if (target != null) {
                        // If the navigator kept the same destination, the original entry is
                        // returned unchanged. Otherwise a new entry is created for the returned
                        // target, with the entry's arguments merged with that target's defaults.
                        result = if (target == destination) {
                            entry
                        } else {
                            navigator.state().createEntry(target, target.withDefaultArgs(entry.arguments()))
                        }
                    }
                }
                // Null here means the entry was dropped, either because of its destination type or
                // because navigate returned null.
                return result
            }
            18 -> {
                // Runs only for a non-null lifecycle owner.
                if ((param1 as LifecycleOwner?) != null) {
                    val navigator = captured1 as FragmentEntryNavigator
                    val set = navigator.pendingTags()
                    val fragment = captured2 as Fragment
                    // A fragment whose tag appears in the navigator's pending tags is left alone.
                    // Otherwise an observer made for the captured entry is added, but only if the
                    // fragment's view lifecycle has reached at least CREATED.
                    if (!IterableOps.contains(set, fragment.tag)) {
                        val lifecycle = fragment.viewLifecycleOwner.lifecycle
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            lifecycle.addObserver(
                                navigator.observerFactory.invoke(captured3 as BackStackEntry) as LifecycleObserver
                            )
                        }
                    }
                }
                return Unit
            }
            19 -> {
                val state = param1 as PainterState
                // Routes each state to its own optional callback: captured1 for Loading, captured2
                // for Success and captured3 for Failure. A null callback means that state is
                // ignored, and Empty triggers nothing.
                when (state) {
                    is Loading -> (captured1 as Function1<Loading, Unit>?)?.invoke(state)
                    is Success -> (captured2 as Function1<Success, Unit>?)?.invoke(state)
                    is Failure -> (captured3 as Function1<Failure, Unit>?)?.invoke(state)
                    else -> {
                        val isEmpty = state is Empty
                    }
                }
                return Unit
            }
            20 -> {
                // Replaces the painter in some states. Loading takes the captured1 painter, a
                // failure caused by a request with null data takes captured2, and any other
                // failure takes captured3. When the chosen painter is null, or the state is
                // Success or Empty, the state is returned unchanged.
                var state = param1 as PainterState
                if (state is Loading) {
                    val painter = captured1 as Painter?
                    if (painter != null) {
                        state = Loading(painter)
                    }
                } else if (state is Failure) {
                    val result = state.result
                    if (result.throwable is NullRequestDataException) {
                        val painter = captured2 as Painter?
                        if (painter != null) {
                            state = Failure(painter, result)
                        }
                    } else {
                        val painter = captured3 as Painter?
                        if (painter != null) {
                            state = Failure(painter, result)
                        }
                    }
                }
                return state
            }
            21 -> {
                handleThrowable(param1 as Throwable?)
                return Unit
            }
            22 -> {
                // Reads three Int values from the map under the captured keys. A missing key makes
                // the cast fail. Start 3 and end 7 give the inclusive range 3..7.
                val safeArgs = param1 as Map<*, *>
                val startIndex = safeArgs[captured1 as String] as Int
                val endIndex = safeArgs[captured2 as String] as Int
                val intRange = IntRange(startIndex, endIndex)
                val statusFilter = safeArgs[captured3 as String] as Int
                return RangeSpec(statusFilter, intRange)
            }
            23 -> {
                val item = captured1 as MultipleStoreItemView
                // Tells the sub-item listener, if one is set, that the sub-items are now shown.
                val subItemActionListener = item.getSubItemActionListener()
                if (subItemActionListener != null) {
                    (subItemActionListener as SubItemActionHandler).setSubItemsShown(true)
                }

                val binding = captured2 as ScreenViewBinding
                (binding.expandedContainer as ConstraintLayout).setVisibility(0)
                (binding.collapsedContainer as LinearLayout).setVisibility(8)
                binding.detailsView.setVisibility(8)

                // A new adapter and layout manager are created each time this runs, replacing any
                // that the list already had.
                val adapter = MultipleStoreAdapter(item.getSubItemActionListener())
                val itemsList = binding.itemsList as RecyclerView
                itemsList.setAdapter(adapter)
                // Orientation 1 is vertical, and false keeps the normal, unreversed order.
                itemsList.setLayoutManager(
                    LinearLayoutManager(
                        item.getContext(),
                        1,
                        false
                    )
                )
                // Copies the captured items into the adapter's list, replacing whatever it held,
                // and then notifies the adapter so that every row is rebound.
                val clear1 = captured3 as ArrayList<Any?>

                (adapter.items.getValue() as ArrayList<Any?>).clear()
                (adapter.items.getValue() as ArrayList<Any?>).addAll(clear1)

                adapter.notifyDataSetChanged()
                return Unit
            }
            24 -> {
                // Selectors 24 and 25 both go to onRatingSelected, which switches on the selector
                // to decide how the rating is stored.
                onRatingSelected((param1 as Number).toInt())
                return Unit
            }
            25 -> {
                onRatingSelected((param1 as Number).toInt())
                return Unit
            }
            26 -> {
                // The throwable-taking selectors all go to handleThrowable, which switches on the
                // selector to choose the cleanup.
                handleThrowable(param1 as Throwable?)
                return Unit
            }
            else -> {
                handleThrowable(param1 as Throwable?)
                return Unit
            }
        }
    }

    /**
     * Builds the handle for selectors 1, 2 and 11. Every other selector, in practice 13, takes the
     * fragment branch.
     */
    fun buildDisposableEffect(scope: EffectScope): EffectHandle {
        when (selector) {
            1 -> {
                // Wraps the captured state, map and interaction emitter in a PressCleanup handle
                // and returns it.
                return PressCleanup(
                    0,
                    captured1 as WritableState,
                    captured2 as Map<Any?, Any?>,
                    captured3 as InteractionEmitter
                )
            }
            2 -> {
                // Only when the flag state in captured2 is true is the captured item pinned and
                // stored in captured3. A null item stores null. Either way, the returned
                // StateReset is built over captured3.
                if (StateFlags.isTrue(captured2 as WritableState)) {
                    val f2 = captured3 as WritableState
                    val f1 = captured1 as PinnableItem?
                    var pinned: PinnableItem? = null
                    if (f1 != null) {
                        f1.pin()
                        pinned = f1
                    }
                    f2.setValue(pinned)
                }
                val f = captured3 as WritableState
                return StateReset(1, f)
            }
            11 -> {
                // Starts observing the LiveData with the captured owner straight away and returns
                // a handle that holds both the LiveData and the observer.
                val observer = StateObserver(0, captured3 as WritableState)
                val liveData = captured1 as LiveData<Any?>
                liveData.observe(captured2 as LifecycleOwner, observer)
                return PairedDisposal(liveData, 6, observer)
            }
            else -> {
                // Looks for the fragment in the captured container, first through the fragment's
                // child manager and otherwise through the activity's manager.
                val fragment = captured1 as Fragment?
                // the fragment's own child manager, else the hosting activity's manager
                var childFragmentManager: FragmentManager? = fragment?.childFragmentManager
                if (childFragmentManager == null) {
                    val context = captured2 as Context?
                    childFragmentManager = (context as? FragmentActivity)?.supportFragmentManager
                }
                // Looks the fragment up by the container view's id. If neither manager could be
                // found, both found and the manager passed on are null.
                val found = childFragmentManager?.findFragmentById((captured3 as FragmentContainerView).id)
                return PairedDisposal(found, 8, childFragmentManager)
            }
        }
    }

    /**
     * Selector 3 scrolls the receiver directly. Any other selector hands the value to a launched
     * task instead.
     */
    fun scrollBy(param1: Float) {
        when (selector) {
            3 -> {
                // The sign flips the delta unless reverseDirection is set, and the consumed amount
                // is multiplied by the same sign so it is compared in the caller's direction.
                val direction = if ((captured1 as ScrollConfig).reverseDirection) 1f else -1f
                val delta = direction * param1
                val consumed = (captured2 as ScrollReceiver).scrollBy(delta) * direction
                // With reverseDirection false and an input of 10, the delta is -10. If the
                // receiver uses all of -10, consumed is 10 and the scroll goes on. If it uses only
                // -4, consumed is 4, which is less than 10, so the animation job in captured3 is
                // cancelled.
                if (abs(consumed) < abs(param1)) {
                    (captured3 as Cancellable).cancel(
                        CancellationException(
                            "Scroll animation cancelled because scroll was not consumed ($consumed < $param1)"
                        ).apply { initCause(null) }
                    )
                }
            }
            else -> {
                val sheetState = captured2 as g1_2
                // Launches a task built from the state in captured2 and the value in the scope
                // from captured1, and attaches a completion callback built from the same state and
                // captured3.
                Launcher.launch(
                    captured1 as TaskScope,
                    null,
                    null,
                    n0_2(sheetState, param1, null),
                    3
                ).onCompletion(
                    m0_2(sheetState, captured3 as Function0<Unit>, 1)
                )
            }
        }
    }

    /**
     * A rating is accepted only while the order is not yet rated.
     */
    fun onRatingSelected(rating: Int) {
        when (selector) {
            // After the first accepted rating, the order is marked as rated, so later calls in
            // this branch do nothing. A null order is ignored.
            24 -> {
                val order = captured1 as Order?
                if (order != null && !order.isRated()) {
                    (captured2 as WritableState).setValue(rating)
                    (captured3 as Function1<Int, Unit>).invoke(rating)
                    order.setRated(true)
                }
            }
            else -> {
                // This branch expects a non-null order and passes the rating to the captured
                // RatingController without marking the order as rated.
                if (!(captured1 as Order).isRated()) {
                    (captured2 as WritableState).setValue(rating)
                    RatingController.select(captured3 as RatingController, rating)
                }
            }
        }
    }

    fun handleThrowable(cause: Throwable?) {
        when (selector) {
            // Reports the cause first, then closes the channel with it.
            15 -> {
                (captured1 as Function1<Throwable?, Unit>).invoke(cause)
                val holder = captured2 as ChannelHolder
                (holder.channel as MessageChannel).close(cause)
                // hand every element still buffered to the captured callback
                do {
                    // Drains the closed channel one element at a time and passes each element with
                    // the cause to captured3. The loop ends on the first null that poll yields.
                    val element = ReceiveResult.valueOrNull((holder.channel as MessageChannel).poll())
                    val unit = if (element == null) {
                        null
                    } else {
                        (captured3 as Function2<Any, Throwable?, Unit>).invoke(element, cause)
                        Unit
                    }
                } while (unit != null)
            }
            16 -> {
                val dispatcher = captured1 as Dispatcher
                val context = EmptyContext.INSTANCE
                // Removes the lifecycle observer directly when the dispatcher does not need to
                // dispatch. Otherwise the removal is sent through the dispatcher.
                if (dispatcher.needsDispatch()) {
                    dispatcher.dispatch(
                        context,
                        m1_2(captured2 as Lifecycle, captured3 as LifecycleObserver, 1)
                    )
                } else {
                    (captured2 as Lifecycle).removeObserver(captured3 as LifecycleObserver)
                }
            }
            21 -> {
                val source = captured1 as ViewSizeSource
                val it = captured2 as ViewTreeObserver
                val it2 = captured3 as PreDrawCallback

                // A ViewTreeObserver that is no longer alive cannot be used, so the listener is
                // removed through the view's current observer instead.
                if (it.isAlive()) {
                    it.removeOnPreDrawListener(it2)
                } else {
                    source.view.getViewTreeObserver().removeOnPreDrawListener(it2)
                }
            }
            26 -> {
                if (captured1 !== ChannelSymbols.SENTINEL) {
                    val onUndeliveredElement = (captured2 as ChannelBase).onUndeliveredElement
                    Checks.verify(captured3)
                    throw NullPointerException()
                }
            }
            else -> {
                // Runs the undelivered-element callback on captured2. If that callback fails, the
                // failure is passed to the exception handling of the captured coroutine context.
                val function = captured1 as Function1<Any?, Unit>
                val context = captured3 as CoroutineContext
                val undelivered: UndeliveredElementException? =
                    UndeliveredElements.invokeCatching(function, captured2, null)
                if (undelivered != null) {
                    ExceptionHandling.handle(context, undelivered)
                }
            }
        }
    }
}
