package app.logging2

import analytics.AnalyticsEventReceiver
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import breadcrumbs.BreadcrumbSource
import cache.LruCache
import com.app.tgtg.activities.main.MainActivity
import common.CoreBreadcrumbHandler
import common.WriteLogTask
import `j$`.util.concurrent.ConcurrentHashMap
import java.io.Writer
import java.lang.reflect.Field
import java.util.LinkedHashMap
import java.util.regex.Pattern
import json.JsonDataEncoderBuilder
import json.JsonValueObjectEncoderContext
import kotlinx.serialization.descriptors.SerialDescriptor
import menu.MenuBuilder
import org.json.JSONException
import org.json.JSONObject
import schema.SchemaKey
import tasks.SuccessContinuation
import tasks.Task
import tasks.Tasks
import views.StateCallback

class BreadcrumbAnalyticsBridge : MenuBuilder.Callback, AnalyticsEventReceiver, BreadcrumbSource, SuccessContinuation<Void, Boolean> {
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor() {
        target = LruCache(100, 9)
    }

    constructor(type: Int, variant: Int) {
        // Only type 9 is backed by the descriptor cache map.
        if (type == 9) {
            this.target = ConcurrentHashMap<Any, Any>(16)
        }
    }

    constructor(field: Field) {
        target = field
    }

    constructor(type: Int)

    override fun registerBreadcrumbHandler(handler: CoreBreadcrumbHandler) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null,
            )
        }
    }

    override fun onEvent(parameters: Bundle?, name: String?) {
        val bridge = target as CoreBreadcrumbHandler?
        if (bridge != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(parameters, name)
                val core = bridge.core
                // Breadcrumb timestamps are relative to the core's start time.
                val timestamp = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                controller.backgroundWorker.submit(WriteLogTask(controller, timestamp, breadcrumb))
            } catch (ignored: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null,
                )
            }
        }
    }

    companion object {
        /** Serialize the name/params to a string for recording in a breadcrumb. */
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(params: Bundle?, name: String?): String {
            val json = JSONObject()
            val columns = JSONObject()
            for (key in params!!.keySet()) {
                columns.put(key, params[key])
            }
            json.put("name", name)
            json.put("parameters", columns)
            return json.toString()
        }
    }

    fun writeTo(target: Any?, w: Writer?) {
        val context = this.target as JsonDataEncoderBuilder
        val output = JsonValueObjectEncoderContext(w, context.objectEncoders, context.valueEncoders, context.fallbackEncoder, context.ignoreNullValues)
        output.add(target)
        output.maybeUnNest()
        output.jsonWriter.flush()
    }

    fun lookupCached(serialDescriptor: SerialDescriptor, key: SchemaKey): Any? {
        val outerMap = target as Map<*, *>
        val innerMap = outerMap[serialDescriptor] as Map<*, *>?
        return innerMap?.get(key)
    }

    fun cachedPattern(pattern: String?): Pattern {
        val cache = this.target as LruCache
        var regex: Pattern? = null
        synchronized(cache) { regex = (cache.map as LinkedHashMap<*, *>)[pattern] as Pattern? }
        if (regex == null) {
            regex = Pattern.compile(pattern)
            ((this.target as LruCache).put(pattern, regex as Pattern))
        }
        return regex as Pattern
    }

    fun hideDetached(from: View) {
        if (from.parent != null) from.visibility = View.GONE
        ((this.target as StateCallback).onStateChanged(0))
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val am = this.target as NavigationBarView
        if (am.reselectedListener != null && item.itemId == am.selectedItemId) {
            am.reselectedListener as MainActivity
            return true
        }
        (am.selectedListener as MainActivity?)?.onDebugMenuItemSelected(item)
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}

    override fun then(task: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }
}
