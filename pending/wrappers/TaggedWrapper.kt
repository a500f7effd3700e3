/*
 * Wraps an int tag (kind) and an untyped value so that one class can serve many callback
 * interfaces. Each constructor sets kind and fills value, and each interface method casts value to
 * the type it expects. A method called on a wrapper built with a different kind therefore throws
 * ClassCastException. Only toString looks at kind.
 */
package wrappers

import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.c4_2
import androidx.biometric.s_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.material.button.MaterialButtonToggleGroup
import app.ui.callbacks.y0_2
import app.ui.callbacks.z0_2
import java.util.Collections
import java.util.concurrent.CountDownLatch
import app.ui2.m_2
import app.ui2.o_2
import n3.e2_2
import n3.f2_2
import n3.g2_2
import qg.f_2
import qg.p_2
import rg.j_2
import vh.h_2
import app.holder.w_2

class TaggedWrapper : h.c_2, c4_2, m_2, e3.m_2, p.a_2, rg.b_2, vh.e_2, vh.d_2, vh.b_2, p_2, fi.a_2 {
    companion object {
        @JvmField
        @Volatile
        var cachedInstance: TaggedWrapper? = null
    }

    /**
     * Records which constructor built the wrapper, and so what type value holds.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var value: Any? = null

    /**
     * The caller must pair kind with a value of the matching type; nothing here checks it.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(owner: o2.p_2) {
        this.kind = 8
        this.value = owner
    }

    constructor(source: ph.h3_2?) {
        this.kind = 24
        yc.z_2.I(source)
        this.value = source
    }

    constructor(source: xg.a_2?) {
        this.kind = 23
        yc.z_2.I(source)
        this.value = source
    }

    /**
     * The argument is ignored. Value becomes a one-count latch that onSuccess, e and b all count
     * down, so the first of those calls releases any waiters and later calls change nothing.
     */
    constructor(ignored: a0.a_2?) {
        this.kind = 27
        this.value = CountDownLatch(1)
    }

    /**
     * Kind 18 leaves value at its default null, 19 stores an empty Bundle and 20 stores null. Kind
     * 11 picks a class by SDK level, and any other kind (for example 7) gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 11) {
            when (kind) {
                18 -> {}
                19 -> this.value = Bundle()
                20 -> this.value = null
                else -> this.value = HashSet<Any?>()
            }
        } else {
            // Pick the implementation that matches the running SDK level.
            val sdk = Build.VERSION.SDK_INT
            // For example, SDK 29 takes the f2_2 branch and SDK 28 falls through to e2_2.
            if (sdk >= 30) {
                this.value = g2_2()
            } else if (sdk >= 29) {
                this.value = f2_2()
            } else {
                this.value = e2_2()
            }
        }
    }

    constructor(source: s_2?) {
        this.kind = 5
        this.value = source
    }

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        this.kind = 12
        // On SDK 25 and above the three arguments go to q3.e_2; on older levels they go to w_2
        // with tag 8.
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = q3.e_2(contentUri, description, linkUri)
        } else {
            this.value = w_2(8, contentUri, description, linkUri)
        }
    }

    constructor(group: MaterialButtonToggleGroup?) : this(29, group)

    override fun toString(): String {
        when (kind) {
            18 -> {
                // For kind 18 a null value gives an empty string, since the no-argument
                // constructor leaves it null. Other kinds use the default Object string.
                val node: oe.a1_2? = value as oe.y0_2?
                return if (node != null) {
                    String.format("<%s id=\"%s\">", node.n(), (value as oe.y0_2).c)
                } else ""
            }

            else -> return super.toString()
        }
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    override fun e(e: Exception?) {
        (value as CountDownLatch).countDown()
    }

    override fun b() {
        (value as CountDownLatch).countDown()
    }

    /**
     * Ignores value and returns a() of the first element, or null for a null or empty list.
     */
    override fun a(results: Any?): Any? {
        val list = results as List<*>?
        return if (list != null && list.size > 0) {
            (list.get(0) as w5.p_2).a()
        } else {
            null
        }
    }

    override fun c(code: Int) {
        (value as f_2).c(code)
    }

    override fun d() {
        (value as f_2).d()
    }

    override fun f(client: j_2?, result: Any?) {
        val request = value as wh.f_2
        val walletClient = client as jh.b_2

        val completionSource = result as h_2

        // The 1 here makes callback.a equal 1, so the error path at the catch below always reaches
        // G.
        val callback = jh.a_2(1, completionSource)
        try {
            val wallet: jh.j_2
            wallet = walletClient.p() as jh.j_2
            val extras = walletClient.B()
            // The write order (token, request, extras, callback binder) has to match the order in
            // which the receiving side reads them. The parcel is recycled in finally even if
            // transact throws.
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
            jh.c_2.b(parcel, request)
            jh.c_2.b(parcel, extras)
            parcel.writeStrongBinder(callback)
            try {
                wallet.a.transact(14, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
            // Completes the callback with Status.i and false instead of leaving the caller
            // waiting.
            val status = Status.i
            val bundle = Bundle.EMPTY
            when (callback.a) {
                1 -> vg.c_2.G(status, false, callback.b)
                else -> {}
            }
        }
    }


    override fun g(menu: o_2?, item: MenuItem?): Boolean {
        // Returns false when the menu view has no B callback. Otherwise the toolbar's H gets the
        // first chance at the item and listener J is only the fallback.
        return if ((this.value as ActionMenuView).B != null) {
            val callback = (this.value as ActionMenuView).B as y0_2
            var selected = false
            if ((callback.c as Toolbar).H.a(item)) {
                selected = true
            } else {
                val listener = (callback.c as Toolbar).J
                if (listener != null) {
                    // The listener must itself be a TaggedWrapper holding a z0_2.
                    selected = ((listener as TaggedWrapper).value as z0_2).b.onMenuItemSelected(0, item)
                }
            }
            selected
        } else false
    }

    /**
     * Reads field b of the entry and does not touch value.
     */
    override fun h(entry: Any?): Int {
        return (entry as d3.f_2).b
    }

    override fun i(menu: o_2?) {
        (this.value as ActionMenuView).w?.i(menu)
    }

    override fun j(entry: Any?): Boolean {
        return (entry as d3.f_2).c
    }

    /**
     * Collections.unmodifiableSet returns a read-only view, not a copy, so later changes to the
     * set show through it.
     */
    fun snapshotSet(): MutableSet<Any?> {
        val set = value as MutableSet<Any?>
        synchronized(set) {
            return Collections.unmodifiableSet(value as MutableSet<Any?>)
        }
    }

    fun queryToMap(): MutableMap<String?, String?> {
        val source = value as h3_2
        // A null cursor yields an empty map, as does a cursor with no rows.
        val query = source.a.query(source.b, h3_2.i, null, null, null)
            ?: return Collections.emptyMap()
        try {
            val count = query.count
            if (count == 0) {
                return Collections.emptyMap()
            }
            // Up to 256 rows go into t.f_2 sized to the row count. Larger results use a HashMap
            // with load factor 1, so count entries fit without a resize.
            val map: MutableMap<String?, String?> =
                if (count <= 256) t.f_2(count) else HashMap(count, 1.0f)
            while (query.moveToNext()) {
                // Column 0 is the key and column 1 the value; when a key repeats, the last row
                // wins.
                map.put(query.getString(0), query.getString(1))
            }
            return map
        } finally {
            query.close()
        }
    }
}
