/*
 * Holds one payload in items, picked by the constructor and recorded in mode: a byte grid indexed
 * by column and row, a Context used to probe which package answers instance-ID intents, an
 * EmojiEditHelper around an EditText, 256 empty DataHolder slots, or an ItemList. width and height
 * are grid sizes for grids but carry other values elsewhere, such as the cached probe result. Each
 * accessor casts items to the type it needs, so a method only works on objects built by the
 * matching constructor.
 */
package app.ui.lambda

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.EditText
import app.order4.AppHelpers
import collection.ItemList
import emoji.EmojiEditHelper
import support.PackageWrappers

class DataHolder {
    /**
     * Fixed per constructor: 0 for ItemList, 1 for EditText, 2 for Context, 4 for the no-argument
     * form, or whatever the three-int constructor is given.
     */
    val mode: Int

    var height = 0
    val items: Any?
    var width = 0

    /**
     * The grid is stored as rows, so i is the column and i2 the row.
     */
    fun getCell(i: Int, i2: Int): Byte {
        return (items as Array<ByteArray>)[i2][i]
    }

    /**
     * Returns 1 when a service answers REGISTER on builds before Oreo, otherwise 2 when a receiver
     * answers TOKEN_REQUEST; if neither resolves it falls back to 2 on Oreo or later and 1 before.
     * The result is cached in height, so later calls return at once, but 0 for a denied permission
     * is not cached and is probed again next call.
     */
    @Synchronized
    fun resolveIidPackage(): Int {
        if (height != 0) {
            return height
        }
        val am = (items as Context).packageManager
        // -1 is PackageManager.PERMISSION_DENIED, meaning the gms package does not hold the send
        // permission.
        if (PackageWrappers.packageManager(items as Context).context.packageManager
                .checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms")
            == -1
        ) {
            Log.e("Metadata", "Google Play services missing or without correct permission.")
            return 0
        }
        if (!AppHelpers.isOreoOrLater()) {
            val intent = Intent("com.google.android.c2dm.intent.REGISTER")
            intent.setPackage("com.google.android.gms")
            val resolveInfo = am.queryIntentServices(intent, 0)
            if (resolveInfo != null && resolveInfo.size > 0) {
                height = 1
                return 1
            }
        }
        val intent2 = Intent("com.google.iid.TOKEN_REQUEST")
        intent2.setPackage("com.google.android.gms")
        val resolveInfo2 = am.queryBroadcastReceivers(intent2, 0)
        if (resolveInfo2 != null && resolveInfo2.size > 0) {
            height = 2
            return 2
        }
        Log.w("Metadata", "Failed to resolve IID implementation package, falling back")
        if (AppHelpers.isOreoOrLater()) {
            height = 2
            return 2
        }
        height = 1
        return 1
    }

    fun setCell(i: Int, i2: Int, i3: Int) {
        (items as Array<ByteArray>)[i2][i] = i3.toByte()
    }

    fun setFlag(i: Int, i2: Int, z: Boolean) {
        (items as Array<ByteArray>)[i2][i] = (if (z) 1 else 0).toByte()
    }

    override fun toString(): String {
        return when (mode) {
            // A 2-wide, 1-high grid holding 1 and 5 prints as " 1  " and a newline; any byte other
            // than 0 or 1 shows as blank.
            3 -> {
                val bArr = StringBuilder(width * 2 * height + 2)
                var i = 0
                while (i < height) {
                    val bArr2 = (items as Array<ByteArray>)[i]
                    var i2 = 0
                    while (i2 < width) {
                        when (bArr2[i2]) {
                            0.toByte() -> bArr.append(" 0")
                            1.toByte() -> bArr.append(" 1")
                            else -> bArr.append("  ")
                        }
                        i2++
                    }
                    bArr.append('\n')
                    i++
                }
                bArr.toString()
            }
            else -> super.toString()
        }
    }

    constructor(i: Int, i2: Int, i3: Int) {
        mode = i3
        when (mode) {
            4 -> {
                items = null
                width = i
                // the low three bits, where 0 stands for 8
                val bits = i2 and 7
                // For example i2 = 13 gives height 5 and i2 = 16 gives 8.
                height = if (bits == 0) 8 else bits
            }
            else -> {
                // Dimensions {i2, i} allocate i2 zero-filled rows of i bytes, matching the
                // [row][column] indexing used by getCell and setCell.
                val iArr = intArrayOf(i2, i)
                items = java.lang.reflect.Array.newInstance(java.lang.Byte.TYPE, *iArr) as Array<ByteArray>
                width = i
                height = i2
            }
        }
    }

    constructor(context: Context) {
        mode = 2
        items = context
    }

    constructor(editText: EditText?) {
        mode = 1
        width = Int.MAX_VALUE
        height = 0
        if (editText == null) {
            throw NullPointerException("editText cannot be null")
        }
        items = EmojiEditHelper(editText)
    }

    constructor() {
        mode = 4
        items = arrayOfNulls<DataHolder>(256)
        width = 0
        height = 0
    }

    constructor(i: Int, i2: Int, items: ItemList) {
        mode = 0
        width = i
        height = i2
        this.items = items
    }
}
