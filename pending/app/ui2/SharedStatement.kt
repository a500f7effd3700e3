/*
 * Abstract base whose owner, running and cache fields mean different things depending on the
 * constructor, and each method only works with the matching one. With a u4.d0_2 owner, acquire
 * hands out one lazily created statement guarded by an AtomicBoolean and compiles a fresh
 * statement for any caller that finds it taken; release frees the shared one. A TaggedHolder owner
 * gets two maps plus a task posted to the main looper, and a Context owner lets wrapMenuItem cache
 * one wrapper per support item. A mismatched call throws ClassCastException.
 */
package app.ui2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import app.actions.ActionCallback
import app.holder.TaggedHolder
import app.query.QueryArgs
import app.tracking.TrackedGroup
import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedStatement {
    @JvmField
    var owner: Any? = null

    constructor(owner: Context) {
        this.owner = owner
    }

    constructor(owner: u4.d0_2) {
        this.owner = owner
        // The flag is true while the cached statement is handed out; release sets it back to
        // false.
        running = AtomicBoolean(false)
        cache = ym.j_2.a(ActionCallback(4, this)) as Serializable
    }

    abstract fun createQuery(): String
    abstract fun bind(statement: QueryArgs)

    /**
     * Each call compiles a new statement from createQuery(), after calling a() and b() on the
     * database.
     */
    fun createStatement(): y4.g_2 {
        val s = createQuery()
        val database = owner as u4.d0_2
        database.a()
        database.b()
        return database.g().g0().u(s)
    }

    fun acquire(): y4.g_2 {
        (owner as u4.d0_2).a()
        // Only the caller that flips the flag from false to true gets the cached statement; a
        // concurrent caller gets a new one. Releasing that new one leaves the flag true, because
        // release compares by identity.
        return when ((running as AtomicBoolean).compareAndSet(false, true)) {
            true -> (cache as ym.h_2<*>).value as y4.g_2
            false -> createStatement()
        }
    }

    fun release(statement: y4.g_2) {
        if (statement === (cache as ym.h_2<*>).value) {
            (running as AtomicBoolean).set(false)
        }
    }
    abstract fun invalidate()

    abstract fun onCreate()

    abstract fun onUpdate()

    abstract fun onDestroy()

    abstract fun onInvalidate()

    abstract fun onClose()

    // Holds an AtomicBoolean, a menu item cache, a float array or a map, depending on the constructor used.
    @JvmField
    var running: Any? = null

    // Holds the lazily created statement, an int array or a map, depending on the constructor used.
    @JvmField
    var cache: Serializable? = null

    constructor(holder: TaggedHolder) {
        running = HashMap<Any?, Any?>()
        cache = HashMap<Any?, Any?>()
        owner = holder
        // The posted task receives this instance and runs later on the main thread, after
        // construction has finished.
        Handler(Looper.getMainLooper()).post(app.orders.PostedTasks(29, this))
    }

    fun wrapMenuItem(item: MenuItem): MenuItem {
        when (item) {
            is h3.b_2 -> {
                val supportItem = item
                // The wrapper map is created on first use, so the Context constructor leaves
                // running null until then.
                if (running == null)
                    running = t.k_2<h3.b_2, MenuItem>()
                val menu: MenuItem? = (running as t.k_2<h3.b_2, MenuItem>).getOrDefault(supportItem, null)
                // A wrapper is created only once per support item; later calls return the cached
                // instance.
                if (menu == null) {
                    return MenuItemWrapper(owner as Context, supportItem).apply {
                        (running as t.k_2<h3.b_2, MenuItem>).put(supportItem, this)
                    }
                } else
                    return menu
            }

            else -> return item
        }
    }

    constructor(i: Int) {
        // Two floats per entry alongside one int, so i entries give 2i floats and i ints.
        running = FloatArray(i * 2)
        cache = IntArray(i)
    }
    abstract fun onEntryRemoved(obj: Any?)
    /**
     * Finds obj's group in cache and removes obj from the group's items, from the tracker's cache
     * and then via onEntryRemoved; returns false when obj has no group or isn't in its items.
     */
    fun removeEntry(obj: Any?): Boolean = ((cache as Map<Any?, *>)[obj] as TrackedGroup?)?.run {
        if (items.remove(obj)) {
            (tracker.cache as MutableMap<Any?, *>).remove(obj)
            tracker.onEntryRemoved(obj)
            true
        } else false
    } ?: false
}
