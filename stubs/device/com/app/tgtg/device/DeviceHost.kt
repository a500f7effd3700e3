/*
 * Stand-in for a phone and its launcher: runs the app under Robolectric, as there is no device or emulator here.
 * It starts the app's launcher activity as a launcher would, follows the activities the app starts and finishes,
 * prints each screen as text, saves it as target/screens/screen-N.png where Robolectric's native graphics can draw it,
 * and takes a person's commands from standard input (end of input is quit):
 *   tap <id or text> | type <id or label> <text> | done <id or label> | scroll <id or text> [up] | swipe <id> | back |
 *   wait <seconds> | screen | account <email> | widget [large|small] | quit
 * Each looks in the topmost window first, as a finger on a pop-up does; a view the app disabled is not tapped. A field
 * is found by its id, its hint or label as printed, or the line over it (quoted when it has spaces: type "Postal code" 2200).
 * `scroll` moves the list or scroll view around that line by about a screen (`up` back), `swipe` drags a slider to its
 * end, `done` sends the keyboard's done key to the field.
 * A Google or Facebook sign-in the app starts is answered by the account services stand-in (stubs/signin) for the
 * account `account <email>` picked (the seed's user until then). `widget large` (or small) places the app's favourites
 * widget on the home screen as a launcher does and prints what it shows; `widget` alone prints the placed ones again.
 * It is the system's download manager too: a download the app enqueues is fetched and the app told it is complete.
 * And its browser and web view, plainly: a page on the backend stand-in is fetched and its text printed (a web view's
 * lines, or an http(s) link that leaves the app, e.g. the login email's link); another address is printed as such.
 * Start options: -Dbackend.message=<text> puts up a message of the service, -Dbackend.forcedUpdate=<text> a forced update.
 * -Ddevice.notifications=off turns the app's notifications off, as a person can in the phone's settings (the system then
 * refuses the app's request for their permission).
 * An activity's finishAffinity() closes it and every activity below it in the task, as on a phone.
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
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.core.widget.NestedScrollView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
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
@Config(qualifiers = "w360dp-h780dp-xxhdpi", shadows = [DeviceHost.AffinityShadow::class]) // a 1080x2340 phone
class DeviceHost {
    /** Activity.finishAffinity as the system does it: the activity finishes and is noted, and [follow] closes those below it. */
    @Implements(Activity::class)
    class AffinityShadow : org.robolectric.shadows.ShadowActivity() {
        @Implementation override fun finishAffinity() { super.finishAffinity(); affinityFinished += realActivity }
    }

    /** One activity in the task, bottom first; [shown] while started and resumed. */
    private class Task(val ctl: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = ctl.get()
        var shown = true
    }
    /** One line of the screen; [click] may be a clickable ancestor's, [setText] is for fields; [view] is its view (a
     *  Compose line's host view, with its semantics [node]). */
    private class Item(val depth: Int, val id: String?, val text: String?, val clickable: Boolean,
                       val click: (() -> Any?)?, val setText: ((String) -> Unit)?,
                       val hint: String? = null, val view: View? = null, val node: SemanticsNode? = null)

    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Every activity lands in this one list as a single task. FLAG_ACTIVITY_NEW_TASK, the
     * manifest's launch modes and task affinities are never read, so an activity declared
     * singleTop or singleTask is always created anew, where a phone would reuse it.
     */
    private val tasks = ArrayList<Task>()
    private var shots = 0 // pictures saved
    private var toasts = 0 // toasts printed
    private val widgets = LinkedHashMap<Int, String>() // the home screen's placed widgets: id -> provider
    private val downloads = HashSet<Long>() // downloads done
    private var backendUrl = "" // the backend stand-in's http://127.0.0.1:PORT
    private val pages = java.util.WeakHashMap<View, Pair<String?, List<String>>>() // each web view's page as read: what it loaded, its text
    private val disabled = Any() // what a disabled view's click answers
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
                "tap" -> step { tap(arg.removeSurrounding("\"")) }
                "type" -> step { (if (arg.startsWith('"')) arg.drop(1).substringBefore('"') to arg.drop(1).substringAfter('"', "").trim()
                                  else arg.substringBefore(' ') to arg.substringAfter(' ', "")).let { (f, t) -> type(f, t) } }
                "done" -> step { done(arg.removeSurrounding("\"")) }
                "scroll" -> step { scroll(arg.removeSuffix(" up").removeSurrounding("\""), arg.endsWith(" up")) }
                "swipe" -> step { swipe(arg.removeSurrounding("\"")) }
                "back" -> step { back() }
                "link" -> step { launch(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(arg)), -1) } // as a link tapped elsewhere
                "wait" -> step(((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong(), untilQuiet = false) {}
                "account" -> { AccountServices.pick = arg; println("Google and Facebook sign-ins pick $arg") }
                "widget" -> step(3000, untilQuiet = false, print = ::showWidgets) { if (arg.isNotEmpty()) placeWidget(arg) else null }
                else -> println("commands: tap <id or text> | type <id or label> <text> | done <id or label> | scroll <id or text> [up] | swipe <id> | back | link <url> | wait <seconds> | screen | account <email> | widget [large|small] | quit")
            }
        }
        println("Device off.")
    }

    /** Runs before the launcher activity starts. */
    private fun prepareHost(context: Context) {
        // As a phone does: its clock shows the real time, and the process start creates the manifest's providers
        // (androidx.startup's, which attaches the process lifecycle that AppLifecycleListener observes).
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // These providers start only now, after the application's onCreate has run, while a phone
        // creates them before it.
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
            .providers?.forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
        // The platform's key store, which Robolectric lacks (stubs/device/AndroidKeyStore.kt).
        AndroidKeyStore.install()
        // The backend stand-in (stubs/backend) starts here and the app's own server setting points at it; the app
        // read that setting in MainApplication.onCreate, which Robolectric ran already, so ApiHolder gets it too.
        val backend = BackendServer.start()
        System.getProperty("backend.message")?.let { synchronized(backend.state) { backend.state.postServerMessage("A message from us", it) } }
        System.getProperty("backend.forcedUpdate")?.let { synchronized(backend.state) { backend.state.postServerMessage("Update needed", it, blockApp = true) } }
        // The app's notifications turned off in the phone's settings (NotificationManagerCompat.areNotificationsEnabled reads it).
        if (System.getProperty("device.notifications") == "off") shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        context.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE).edit().putString("currentServer", backend.server.toJson()).commit()
        ApiHolder.server = Server.fromJson(context.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE).getString("currentServer", null)) ?: Server()
        backendUrl = backend.url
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
                } else if (code >= 0 && !app.getSystemService(android.app.NotificationManager::class.java).areNotificationsEnabled() &&
                    intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.contains(android.Manifest.permission.POST_NOTIFICATIONS) == true) {
                    // The system's prompt for notifications the person turned off in the phone's settings: refused.
                    val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
                    println("-> notification permission: refused (turned off in the phone's settings)")
                    caller!!.onRequestPermissionsResult(code, names, IntArray(names.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
                } else launch(intent, code)
            }
        }
        // An activity that finished its affinity takes every one below it in the task along (here one task, one affinity).
        tasks.take(tasks.indexOfLast { it.activity in affinityFinished } + 1).forEach { it.activity.finish() }
        // The order differs from a phone's. There, the finishing activity pauses, the one below
        // restarts and resumes, and only then does the first stop and get destroyed, with
        // onActivityResult arriving just before the caller's onResume. Here, the finished one is
        // stopped and destroyed first, and its result reaches the caller while the caller is still
        // stopped, before its restart.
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
        if (name == null) { println("-> leaves the app: $intent"); browse(intent); return }
        val flags = startFlags[intent] ?: intent.flags
        // FLAG_ACTIVITY_CLEAR_TASK is honoured here on its own, whereas the platform applies it
        // only together with FLAG_ACTIVITY_NEW_TASK. FLAG_ACTIVITY_SINGLE_TOP is not read, so
        // CLEAR_TOP always finishes and recreates the old instance instead of delivering
        // onNewIntent to it.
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
        // Windows stack in the order their roots were added, so the last one added counts as
        // topmost whatever its type, where the platform's window manager orders windows by type
        // first.
        val wm = WindowManagerGlobal.getInstance()
        val top = tasks.lastOrNull()?.activity
        val others = tasks.mapNotNull { t -> t.activity.takeIf { it !== top }?.window?.peekDecorView() }
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { v ->
            v.isShown && v !in others && owner(v.context).let { it == null || it === top || v === top?.window?.peekDecorView() }
        }
    }

    private fun owner(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { owner(it.baseContext) }

    /** The lines of each window, topmost last. */
    private fun layers(): List<List<Item>> = windows().map { w -> ArrayList<Item>().also { walk(w, 0, null, it) } }

    private fun items(): List<Item> = layers().flatMapIndexed { i, l -> if (i > 0) listOf(Item(0, null, "-- over it: a dialog or pop-up --", false, null, null)) + l else l }

    /** The line [what] names among those [ok] takes, as a finger finds it: in the topmost window first and, of the
     *  lines alike, the first that no other is drawn over; by id, then by text as printed (a clickable line first) or
     *  a field's hint, then for [labels] the first field under the line [what]. */
    private fun find(what: String, labels: Boolean = false, ok: (Item) -> Boolean): Item? = layers().asReversed().firstNotNullOfOrNull { l ->
        fun top(alike: (Item) -> Boolean) = l.filter { ok(it) && alike(it) }.let { m -> m.firstOrNull { a -> m.none { b -> over(b.view, a.view) } } }
        top { it.id == what } ?: top { it.clickable && it.text == what } ?: top { it.text == what || it.text == "($what)" || it.hint == what }
            ?: l.indexOfFirst { it.text == what }.takeIf { labels && it >= 0 }?.let { i -> l.drop(i).firstOrNull(ok) }
    }

    /** Whether [a] is drawn over [b]: where their branches part, a's is drawn later (or higher) and overlaps b's. */
    private fun over(a: View?, b: View?): Boolean {
        val up = generateSequence(b) { it.parent as? View }.toList()
        var ca = a ?: return false
        while (true) {
            val p = ca.parent as? ViewGroup ?: return false
            val i = up.indexOf(p)
            if (i > 0) { val cb = up[i - 1]; val ra = Rect(); val rb = Rect(); ca.getHitRect(ra); cb.getHitRect(rb)
                return (ca.z > cb.z || ca.z == cb.z && p.indexOfChild(ca) > p.indexOfChild(cb)) && Rect.intersects(ra, rb) }
            if (i == 0) return false
            ca = p
        }
    }

    private fun walk(v: View, depth: Int, inherited: (() -> Any?)?, out: MutableList<Item>) {
        if (v.visibility != View.VISIBLE || !v.isAttachedToWindow) return
        if (v is ViewRootForTest) return node(v, v.semanticsOwner.rootSemanticsNode, depth, inherited, out)
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        var text = ((v as? TextView)?.text ?: v.contentDescription)?.toString()?.takeIf { it.isNotBlank() }
        if (v is EditText && text == null) text = v.hint?.let { "($it)" } ?: "(empty)"
        if (v is CompoundButton) text = (text ?: "") + if (v.isChecked) " (on)" else " (off)"
        // A link in a text is tapped as a finger on it would (the text's first link).
        val link = ((v as? TextView)?.text as? android.text.Spanned)?.let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java).firstOrNull() }
            ?.takeIf { !v.hasOnClickListeners() }
        val click = if (link != null) ({ link.onClick(v) }) else if (v.isClickable) ({ if (v.isEnabled) v.performClick() else disabled }) else inherited
        val printed = v.isClickable || text != null
        val setText = (v as? EditText)?.let { e -> { s: String -> e.requestFocus(); e.setText(s) } }
        if (printed) out += Item(depth, id, text, v.isClickable, click, setText, (v as? EditText)?.hint?.toString(), v)
        // A web view's page is read as the text of its HTML: no script runs and its links can't be
        // tapped, unlike a real WebView, which renders the page and runs its JavaScript.
        if (v is android.webkit.WebView) shadowOf(v).run { lastLoadedUrl ?: lastLoadDataWithBaseURL?.data ?: lastLoadData?.data }.let { shown ->
            pages[v]?.takeIf { it.first == shown }?.second ?: page(shown).also { pages[v] = shown to it }
        }.forEach { out += Item(if (printed) depth + 1 else depth, null, it, false, null, null) }
        if (v is android.widget.AdapterView<*>) for (i in 0 until v.childCount) {
            // A row of a list view is tapped as the list's item, as a finger on it would be.
            val row = v.getChildAt(i); val position = v.firstVisiblePosition + i
            walk(row, if (printed) depth + 1 else depth, { v.performItemClick(row, position, v.getItemIdAtPosition(position)) }, out)
        } else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), if (printed) depth + 1 else depth, click, out)
    }

    private fun node(host: View, n: SemanticsNode, depth: Int, inherited: (() -> Any?)?, out: MutableList<Item>) {
        val c = n.config
        val field = c.getOrNull(SemanticsProperties.EditableText)?.text
        val label = (c.getOrNull(SemanticsProperties.Text) ?: c.getOrNull(SemanticsProperties.ContentDescription))?.joinToString(" ")
        val text = (if (field == null) label else field.ifEmpty { label?.let { "($it)" } ?: "(empty)" })?.takeIf { it.isNotBlank() }
        val onClick = c.getOrNull(SemanticsActions.OnClick)?.action?.let { a -> { if (SemanticsProperties.Disabled in c) disabled else a() } }
        val click = onClick ?: inherited
        val setText = c.getOrNull(SemanticsActions.SetText)?.action?.let { a -> { s: String -> a(AnnotatedString(s)); Unit } }
        val slider = SemanticsActions.SetProgress in c // a slider is touched, as a button is
        val printed = onClick != null || text != null || slider
        if (printed) out += Item(depth, c.getOrNull(SemanticsProperties.TestTag), text, onClick != null || slider, click, setText, label.takeIf { field != null }, host, n)
        n.children.forEach { node(host, it, if (printed) depth + 1 else depth, click, out) }
    }

    private fun tap(what: String): String? {
        val hit = find(what) { it.click != null } ?: return "nothing to tap: $what"
        return if (hit.click!!() === disabled) "disabled: ${hit.id ?: what}" else null
    }

    private fun type(what: String, text: String): String? {
        val field = find(what, labels = true) { it.setText != null } ?: return "no field: $what"
        field.setText!!(text); return null
    }

    /** The keyboard's done key on a field: its editor action (Compose: its IME action). */
    private fun done(what: String): String? {
        val field = find(what, labels = true) { it.setText != null } ?: return "no field: $what"
        if (field.node != null) field.node.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
        else (field.view as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        return null
    }

    /** Moves the list or scroll view [what] names, or the nearest one around that line, by about a screen as a fling
     *  does ([up]: back): a Compose list through its scroll semantics, a view by its smooth scroll. */
    private fun scroll(what: String, up: Boolean): String? {
        val hit = find(what) { true }
        val sign = if (up) -1 else 1
        generateSequence(hit?.node) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { n ->
            val across = SemanticsProperties.HorizontalScrollAxisRange in n.config
            val by = sign * 0.8f * if (across) n.size.width else n.size.height
            n.config[SemanticsActions.ScrollBy].action!!(if (across) by else 0f, if (across) 0f else by); return null
        }
        val v = generateSequence(hit?.view ?: byId(what)) { it.parent as? View }
            .firstOrNull { it is RecyclerView || it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is AbsListView } ?: return "nothing to scroll: $what"
        val across = v is HorizontalScrollView || (v as? RecyclerView)?.layoutManager?.canScrollHorizontally() == true
        val by = sign * 4 * (if (across) v.width else v.height) / 5
        val dx = if (across) by else 0; val dy = if (across) 0 else by
        when (v) {
            is RecyclerView -> v.smoothScrollBy(dx, dy); is NestedScrollView -> v.smoothScrollBy(dx, dy)
            is ScrollView -> v.smoothScrollBy(dx, dy); is HorizontalScrollView -> v.smoothScrollBy(dx, dy); is AbsListView -> v.smoothScrollBy(dy, 400)
        }
        return null
    }

    /** The view of id [what] that prints no line (a list, a slider), in the topmost window first. */
    private fun byId(what: String): View? = app.resources.getIdentifier(what, "id", app.packageName).takeIf { it != 0 }
        ?.let { id -> windows().asReversed().firstNotNullOfOrNull { it.findViewById<View>(id) } }

    /** Drags [what] to its end as a finger does: a Compose slider through its set-progress action, else a touch drag
     *  across it, start to end, in its window. */
    private fun swipe(what: String): String? {
        val hit = find(what) { true }
        hit?.node?.config?.let { c -> c.getOrNull(SemanticsActions.SetProgress)?.action?.let { set ->
            set(c[SemanticsProperties.ProgressBarRangeInfo].range.endInclusive); return null
        } }
        val v = hit?.view ?: byId(what) ?: return "nothing to swipe: $what"
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val r = hit?.node?.boundsInWindow?.let { RectF(it.left, it.top, it.right, it.bottom) }
            ?: RectF(at[0].toFloat(), at[1].toFloat(), (at[0] + v.width).toFloat(), (at[1] + v.height).toFloat())
        val t = android.os.SystemClock.uptimeMillis()
        for (i in 0..11) MotionEvent.obtain(t, t + 20L * i, if (i == 0) MotionEvent.ACTION_DOWN else if (i == 11) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE,
            r.left + 1 + (r.width() - 2) * minOf(i, 10) / 10, r.centerY(), 0).also { v.rootView.dispatchTouchEvent(it); it.recycle() }
        return null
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

    /** The browser: an http(s) link that left the app opens as its page (its text), as a browser would. */
    private fun browse(intent: Intent) {
        val url = intent.data?.takeIf { intent.action == Intent.ACTION_VIEW && it.scheme in listOf("http", "https") }?.toString() ?: return
        println("=== browser: $url ==="); page(url).minus(url).forEach { println("  $it") }
    }

    /** A page as plain text lines: a URL on the backend stand-in fetched (or HTML given) with its tags stripped; another address as itself. */
    private fun page(urlOrHtml: String?): List<String> {
        val s = urlOrHtml ?: return emptyList()
        val html = when {
            s.startsWith("$backendUrl/") -> runCatching { (java.net.URL(s).openConnection() as java.net.HttpURLConnection).let { c ->
                (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { String(it.readBytes()) }.orEmpty() } // an error page shows its text too
            }.getOrElse { return listOf("(can't load $s: $it)") }
            Regex("^[a-z]+:").containsMatchIn(s) -> return listOf(s) // another address: no network outside loopback
            else -> s // HTML data given
        }
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_COMPACT).lines().map { it.trim() }.filter { it.isNotEmpty() }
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
        // Widget ids are counted here from 1, rather than allocated through an AppWidgetHost as a
        // launcher does.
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
        // Each enqueued request is fetched whole and at once on the main thread whenever follow
        // runs, through a plain URL read that sends none of the request's added headers. The
        // platform's manager instead downloads in the background and with those headers.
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
            // The screen is drawn with no status or navigation bar. Every window is placed within
            // the full display, and a window without gravity sits at its top left.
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
        private val affinityFinished = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Activity, Boolean>())

        /** Runs the one @Test under Robolectric and exits with its result. */
        @JvmStatic fun main(args: Array<String>) {
            val result = JUnitCore().run(DeviceHost::class.java)
            result.failures.forEach { println("device stopped: ${it.trace}") }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
