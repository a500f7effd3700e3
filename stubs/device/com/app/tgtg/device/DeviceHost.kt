/*
 * Stand-in for a phone and its launcher: runs the app under Robolectric, as there is no device or emulator here.
 * It starts the app's launcher activity as a launcher would, follows the activities the app starts and finishes,
 * prints each screen as text, saves it as target/screens/screen-N.png where Robolectric's native graphics can draw it,
 * and takes a person's commands from standard input (end of input is quit):
 *   tap <id or text> | type <id> <text> | back | wait <seconds> | screen | account <email> | widget [large|small] | quit
 * A Google or Facebook sign-in the app starts is answered by the account services stand-in (stubs/signin) for the
 * account `account <email>` picked (the seed's user until then). `widget large` (or small) places the app's favourites
 * widget on the home screen as a launcher does and prints what it shows; `widget` alone prints the placed ones again.
 * It is the system's download manager too: a download the app enqueues is fetched and the app told it is complete.
 * Start options: -Dbackend.message=<text> puts up a message of the service, -Dbackend.forcedUpdate=<text> a forced update.
 * Run from the project root:
 *   mvn -q -B test-compile && mvn -q -B exec:java -Dexec.classpathScope=test \
 *     -Dexec.mainClass=com.app.tgtg.device.DeviceHost -Drobolectric.usePreinstrumentedJars=false -Drobolectric.enabledSdks=35
 * Commands from a pipe or file go to the second mvn only (printf 'screen\nquit\n' | mvn -q -B exec:java ...): the first
 * one's resource step hands its standard input to its script, so give it </dev/null when feeding the whole line.
 * A screen line is a shown view: its text (an empty field shows its hint in parentheses), and for a clickable view its
 * id name first in brackets, e.g. "[btnLogin] Log in". Compose content is listed from its semantics (id = test tag).
 */
package com.app.tgtg.device

import android.app.Activity
import android.app.DownloadManager
import android.appwidget.AppWidgetManager
import android.content.*
import android.graphics.*
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.AnnotatedString
import api.ApiHolder
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.favWidget.FavouritesSmallWidget
import com.app.tgtg.model.remote.Server
import com.app.tgtg.signin.AccountServices
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
class DeviceHost {
    /** One activity in the task, bottom first; [shown] while started and resumed. */
    private class Task(val ctl: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = ctl.get()
        var shown = true
    }
    /** One line of the screen; [click] may be a clickable ancestor's, [setText] is for fields. */
    private class Item(val depth: Int, val id: String?, val text: String?, val clickable: Boolean,
                       val click: (() -> Any?)?, val setText: ((String) -> Unit)?)

    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val tasks = ArrayList<Task>()
    private var shots = 0 // pictures saved
    private var toasts = 0 // toasts printed
    private val widgets = LinkedHashMap<Int, String>() // the home screen's placed widgets: id -> provider
    private val downloads = HashSet<Long>() // downloads done
    private val startFlags = java.util.WeakHashMap<Intent, Int>() // each start's flags as started: the system keeps a copy, the app may change its own after

    @Test fun run() {
        File("target/screens").apply { mkdirs() }.listFiles()?.forEach { it.delete() }
        prepareHost(app)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().addMonitor(object : android.app.Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): android.app.Instrumentation.ActivityResult? = null.also { startFlags[intent] = intent.flags }
        })
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).firstOrNull()?.activityInfo
        println("Application started: ${app.javaClass.name}")
        step { info?.let { launch(main.setClassName(it.packageName, it.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1) } }
        while (true) {
            val line = readlnOrNull()?.trim() ?: break
            val arg = line.substringAfter(' ', "").trim()
            when (line.substringBefore(' ')) {
                "" -> {}
                "quit", "exit" -> break
                "screen" -> show()
                "tap" -> step { tap(arg) }
                "type" -> step { type(arg.substringBefore(' '), arg.substringAfter(' ', "")) }
                "back" -> step { back() }
                "link" -> step { launch(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(arg)), -1) } // as a link tapped elsewhere
                "wait" -> step(((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong(), untilQuiet = false) {}
                "account" -> { AccountServices.pick = arg; println("Google and Facebook sign-ins pick $arg") }
                "widget" -> step(3000, untilQuiet = false, print = ::showWidgets) { if (arg.isNotEmpty()) placeWidget(arg) else null }
                else -> println("commands: tap <id or text> | type <id> <text> | back | link <url> | wait <seconds> | screen | account <email> | widget [large|small] | quit")
            }
        }
        println("Device off.")
    }

    /** Runs before the launcher activity starts. */
    private fun prepareHost(context: Context) {
        // As a phone does: its clock shows the real time, and the process start creates the manifest's providers
        // (androidx.startup's, which attaches the process lifecycle that AppLifecycleListener observes).
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
            .providers?.forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
        // The platform's key store, which Robolectric lacks (stubs/device/AndroidKeyStore.kt).
        AndroidKeyStore.install()
        // The backend stand-in (stubs/backend) starts here and the app's own server setting points at it; the app
        // read that setting in MainApplication.onCreate, which Robolectric ran already, so ApiHolder gets it too.
        val backend = BackendServer.start()
        System.getProperty("backend.message")?.let { synchronized(backend.state) { backend.state.postServerMessage("A message from us", it) } }
        System.getProperty("backend.forcedUpdate")?.let { synchronized(backend.state) { backend.state.postServerMessage("Update needed", it, blockApp = true) } }
        context.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE).edit().putString("currentServer", backend.server.toJson()).commit()
        ApiHolder.server = Server.fromJson(context.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE).getString("currentServer", null)) ?: Server()
        println("backend stand-in on ${backend.url}")
    }

    /** Does one thing as the person would, lets the app settle, and prints the screen; a crash is printed, not fatal. */
    private fun step(ms: Long = 2000, untilQuiet: Boolean = true, print: () -> Unit = ::show, action: () -> Any?) {
        try {
            (action() as? String)?.let { println(it); return }
            looper.idle(); follow()
            var quiet = 0
            for (t in 0 until ms / 50) { // background work posting to the main thread lands; the clock goes with time
                if (untilQuiet && quiet >= 10) break
                Thread.sleep(50)
                quiet = if (looper.isIdle) quiet + 1 else 0
                looper.idleFor(Duration.ofMillis(50)); follow()
            }
        } catch (e: Throwable) {
            println("app crashed: $e"); e.printStackTrace()
        }
        print()
    }

    /** Follows the activities the app started, and takes finished ones off the task. */
    private fun follow() {
        download()
        while (true) {
            // Robolectric hands out the latest start first; the screens open in the order the app started them
            // (startActivities puts its last one on top).
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            if (started.isEmpty()) break
            val caller = tasks.lastOrNull()?.activity
            val codes = started.map { intent -> // its request code, if started for a result
                caller?.let { a -> generateSequence { shadowOf(a).nextStartedActivityForResult }.firstOrNull { it.intent === intent }?.requestCode } ?: -1
            }
            started.forEachIndexed { i, intent ->
                val code = codes[i]
                val signIn = AccountServices.answer(intent)
                if (signIn != null && code >= 0) { // the provider's sign-in screen, which answers at once
                    println("-> ${intent.component?.className ?: intent.action}: signed in as ${AccountServices.pick} (account services stand-in)")
                    shadowOf(caller!!).receiveResult(intent, signIn.first, signIn.second)
                } else launch(intent, code)
            }
        }
        tasks.filter { it.activity.isFinishing }.forEach { done ->
            val caller = tasks.getOrNull(tasks.indexOf(done) - 1)
            val wasTop = done === tasks.last()
            tasks.remove(done)
            if (done.shown) done.ctl.pause().stop()
            done.ctl.destroy()
            if (caller != null && done.requestCode >= 0)
                shadowOf(caller.activity).receiveResult(done.intent, shadowOf(done.activity).resultCode, shadowOf(done.activity).resultIntent)
            val top = tasks.lastOrNull()
            if (wasTop && top != null && !top.shown) { top.ctl.restart().resume().topActivityResumed(true); top.shown = true }
        }
    }

    private fun launch(intent: Intent, requestCode: Int) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)
            ?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
        if (name == null) { println("-> leaves the app: $intent"); return }
        val flags = startFlags[intent] ?: intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) tasks.forEach { it.activity.finish() }
        else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) // the old instance and those above it go
            tasks.drop(tasks.indexOfFirst { it.activity.javaClass.name == name }.takeIf { it >= 0 } ?: tasks.size).forEach { it.activity.finish() }
        val below = tasks.lastOrNull()?.takeIf { it.shown }
        below?.ctl?.pause()
        // The window manager shows the new window (Robolectric leaves it hidden, and Lottie's animations wait for it).
        tasks += Task(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
            .also { (it.get().window.decorView.parent as? ViewRootImpl)?.dispatchAppVisibility(true) }, intent, requestCode)
        below?.run { ctl.stop(); shown = false }
    }

    /** The windows on screen: the top activity's, then its dialogs and pop-ups, topmost last. */
    private fun windows(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        val top = tasks.lastOrNull()?.activity
        val others = tasks.mapNotNull { t -> t.activity.takeIf { it !== top }?.window?.peekDecorView() }
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { v ->
            v.isShown && v !in others && owner(v.context).let { it == null || it === top || v === top?.window?.peekDecorView() }
        }
    }

    private fun owner(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { owner(it.baseContext) }

    private fun items(): List<Item> = ArrayList<Item>().also { out ->
        windows().forEachIndexed { i, w -> if (i > 0) out += Item(0, null, "-- over it: a dialog or pop-up --", false, null, null); walk(w, 0, null, out) }
    }

    private fun walk(v: View, depth: Int, inherited: (() -> Any?)?, out: MutableList<Item>) {
        if (v.visibility != View.VISIBLE || !v.isAttachedToWindow) return
        if (v is ViewRootForTest) return node(v.semanticsOwner.rootSemanticsNode, depth, inherited, out)
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        var text = ((v as? TextView)?.text ?: v.contentDescription)?.toString()?.takeIf { it.isNotBlank() }
        if (v is EditText && text == null) text = v.hint?.let { "($it)" } ?: "(empty)"
        if (v is CompoundButton) text = (text ?: "") + if (v.isChecked) " (on)" else " (off)"
        // A link in a text is tapped as a finger on it would (the text's first link).
        val link = ((v as? TextView)?.text as? android.text.Spanned)?.let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java).firstOrNull() }
            ?.takeIf { !v.hasOnClickListeners() }
        val click = if (link != null) ({ link.onClick(v) }) else if (v.isClickable) ({ v.performClick() }) else inherited
        val printed = v.isClickable || text != null
        val setText = (v as? EditText)?.let { e -> { s: String -> e.requestFocus(); e.setText(s) } }
        if (printed) out += Item(depth, id, text, v.isClickable, click, setText)
        if (v is android.widget.AdapterView<*>) for (i in 0 until v.childCount) {
            // A row of a list view is tapped as the list's item, as a finger on it would be.
            val row = v.getChildAt(i); val position = v.firstVisiblePosition + i
            walk(row, if (printed) depth + 1 else depth, { v.performItemClick(row, position, v.getItemIdAtPosition(position)) }, out)
        } else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), if (printed) depth + 1 else depth, click, out)
    }

    private fun node(n: SemanticsNode, depth: Int, inherited: (() -> Any?)?, out: MutableList<Item>) {
        val c = n.config
        val field = c.getOrNull(SemanticsProperties.EditableText)?.text
        val label = (c.getOrNull(SemanticsProperties.Text) ?: c.getOrNull(SemanticsProperties.ContentDescription))?.joinToString(" ")
        val text = (if (field == null) label else field.ifEmpty { label?.let { "($it)" } ?: "(empty)" })?.takeIf { it.isNotBlank() }
        val onClick = c.getOrNull(SemanticsActions.OnClick)?.action
        val click = onClick ?: inherited
        val setText = c.getOrNull(SemanticsActions.SetText)?.action?.let { a -> { s: String -> a(AnnotatedString(s)); Unit } }
        val printed = onClick != null || text != null
        if (printed) out += Item(depth, c.getOrNull(SemanticsProperties.TestTag), text, onClick != null, click, setText)
        n.children.forEach { node(it, if (printed) depth + 1 else depth, click, out) }
    }

    private fun tap(what: String): String? {
        val all = items().filter { it.click != null }
        val hit = all.firstOrNull { it.id == what } ?: all.firstOrNull { it.clickable && it.text == what } ?: all.firstOrNull { it.text == what }
        return if (hit == null) "nothing to tap: $what" else { hit.click!!(); null }
    }

    private fun type(id: String, text: String): String? {
        val field = items().firstOrNull { it.id == id && it.setText != null } ?: return "no field: $id"
        field.setText!!(text); return null
    }

    /** The back key goes to the topmost window: a dialog or pop-up takes it, else the activity's back dispatcher. */
    private fun back(): String? {
        val a = tasks.lastOrNull()?.activity ?: return "no activity"
        val w = windows().lastOrNull()
        if (w != null && w !== a.window.peekDecorView()) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) w.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        } else if (a is ComponentActivity) a.onBackPressedDispatcher.onBackPressed() else @Suppress("DEPRECATION") a.onBackPressed()
        return null
    }

    private fun show() {
        println("=== " + (tasks.lastOrNull()?.activity?.javaClass?.name ?: "no activity") + " ===")
        while (toasts < ShadowToast.shownToastCount()) { toasts++; println("toast: ${ShadowToast.getTextOfLatestToast()}") }
        items().forEach { println("  ".repeat(it.depth) + (if (it.clickable) "[${it.id ?: "?"}] " else "") + (it.text ?: "")) }
        picture()
    }

    /** Places the favourites widget of [size] as a launcher does: binds a new widget id to it, then enables and updates it. */
    private fun placeWidget(size: String): String? {
        val provider = ComponentName(app, when (size) {
            "large" -> FavouritesLargeWidget::class.java
            "small" -> FavouritesSmallWidget::class.java
            else -> return "widget large | widget small"
        })
        val manager = AppWidgetManager.getInstance(app)
        val first = manager.getAppWidgetIds(provider).isEmpty()
        val id = widgets.size + 1
        shadowOf(manager).setAllowedToBindAppWidgets(true) // the person lets the launcher place widgets
        manager.bindAppWidgetIdIfAllowed(id, provider)
        widgets[id] = provider.shortClassName
        if (first) app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        return null
    }

    /** Prints what each placed widget's RemoteViews show. */
    private fun showWidgets() {
        val manager = AppWidgetManager.getInstance(app)
        for ((id, provider) in widgets) {
            println("=== home screen: widget $id, $provider ===")
            shadowOf(manager).getViewFor(id)?.let { printWidget(it, 0) } ?: println("(not drawn yet)")
        }
    }

    private fun printWidget(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        if (text != null || v.hasOnClickListeners()) println("  ".repeat(depth) + (if (v.hasOnClickListeners()) "[${id ?: "?"}] " else "") + (text ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) printWidget(v.getChildAt(i), depth + 1)
    }

    /** The system's download manager: fetches each download the app enqueued into its destination and broadcasts its end. */
    private fun download() {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        for (id in 0L..manager.requestCount.toLong()) {
            val request = manager.getRequest(id)?.takeIf { downloads.add(id) } ?: continue
            val to = File(shadowOf(request).destination.path!!)
            to.parentFile?.mkdirs()
            to.writeBytes(java.net.URL(shadowOf(request).uri.toString()).readBytes())
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
    }

    /** Draws the windows, each where its gravity puts it, over a 1080x2340 screen, and saves a PNG. */
    private fun picture() {
        val ws = windows().ifEmpty { return }
        try {
            val w = app.resources.displayMetrics.widthPixels; val h = app.resources.displayMetrics.heightPixels
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp).apply { drawColor(-1) }
            for (v in ws) {
                val lp = v.layoutParams as? WindowManager.LayoutParams
                if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor((lp.dimAmount * 255).toInt() shl 24)
                val gravity = lp?.gravity?.takeIf { it != 0 } ?: (Gravity.TOP or Gravity.START)
                val at = Rect().also { Gravity.apply(gravity, v.width, v.height, Rect(0, 0, w, h), it) }
                canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); v.draw(canvas); canvas.restore()
            }
            val file = File("target/screens/screen-${++shots}.png")
            file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: ${file.path}")
        } catch (e: Throwable) {
            println("(no picture: $e)")
        }
    }

    companion object {
        /** Runs the one @Test under Robolectric and exits with its result. */
        @JvmStatic fun main(args: Array<String>) {
            val result = JUnitCore().run(DeviceHost::class.java)
            result.failures.forEach { println("device stopped: ${it.trace}") }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
