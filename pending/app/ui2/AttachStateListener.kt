/*
 * Bridges a view's attach and detach events to one of several owners, chosen by the integer type
 * and passed in as value. On detach it undoes work the owner set up: it removes the owner's global
 * layout listener (types 0 and 1) or its accessibility and touch-exploration listeners (type 2).
 * Type 3 calls d() unless a pooling-container ancestor exists, type 4 calls a(null), and other
 * types call o3.c_2.b. On attach, only type 2 and the default branch do anything, and each
 * re-registers what its detach removes. The type must match value's class, or the cast throws
 * ClassCastException.
 */
package app.ui2

import android.view.View
import com.app.tgtg.R
import n3.k1_2
import n3.n0_2

class AttachStateListener(@JvmField val type: Int, @JvmField val value: Any?) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(view: View) {
        when (type) {
            0 -> (value as BrowseFragment).let {
                val vto = it.treeObserver
                if (vto != null) {
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException when
                    // a listener is removed from it, so the view's current observer replaces the
                    // stored one first.
                    if (!vto.isAlive) {
                        it.treeObserver = view.viewTreeObserver
                    }
                    it.treeObserver.removeGlobalOnLayoutListener(it.globalLayoutListener)
                }
                // Types 0 and 1 unregister themselves after one detach; types 2 and 3 stay
                // registered so later attach and detach events reach them again.
                view.removeOnAttachStateChangeListener(this)
            }
            1 -> (value as SingleMenuPopup).let {
                val vto = it.treeObserver
                if (vto != null) {
                    if (!vto.isAlive) {
                        it.treeObserver = view.viewTreeObserver
                    }
                    it.treeObserver.removeGlobalOnLayoutListener(it.globalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            2 -> (value as androidx.compose.ui.platform.h0_2).let {
                it.j.removeCallbacks(it.D)
                val stateListener = it.g
                it.f.apply {
                    removeAccessibilityStateChangeListener(stateListener)
                    removeTouchExplorationStateChangeListener(it.h)
                }
            }
            3 -> (value as androidx.compose.ui.platform.a_2).let {
                // Walk up the parent chain looking for a view tagged as a pooling container.
                val iterator = sn.l_2.c(it.parent, k1_2.b).iterator()
                var hasPoolingContainer = false
                while (iterator.hasNext()) {
                    val parent = iterator.next()
                    if (parent is View &&
                            (parent.getTag(R.id.is_pooling_container_tag) as? Boolean ?: false)) {
                        hasPoolingContainer = true
                        break
                    }
                }
                if (!hasPoolingContainer) {
                    it.d()
                }
            }
            4 -> {
                // The listener removes itself before calling a(null), so this cleanup happens for
                // a single detach only.
                view.removeOnAttachStateChangeListener(this)
                (value as un.k1_2).a(null)
            }
            else -> (value as zi.l_2).let {
                val rc = it.v
                // Nothing happens unless both v and u are non-null.
                if (rc != null) {
                    val manager = it.u
                    if (manager != null) {
                        o3.c_2.b(manager, rc)
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(view: View) {
        when (type) {
            0, 1 -> {}
            2 -> (value as androidx.compose.ui.platform.h0_2).let {
                it.f.addAccessibilityStateChangeListener(it.g)
                it.f.addTouchExplorationStateChangeListener(it.h)
            }
            3 -> return
            4 -> return
            else -> (value as zi.l_2).let {
                if (it.v != null) {
                    val manager = it.u
                    // Re-adding also requires n0_2.b(it) to be true, a check the detach branch
                    // doesn't make.
                    if (manager != null && n0_2.b(it)) {
                        o3.c_2.a(manager, it.v)
                    }
                }
            }
        }
    }
}
