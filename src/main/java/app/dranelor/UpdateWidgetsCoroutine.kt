/*
 * Draws the current widget state into RemoteViews for the given ids and hands them to the
 * AppWidgetManager. It reads the repository's state and loads only while that state is still
 * Loading. It then updates each id that belongs to this provider on the main thread, building the
 * views again for each one. Rows come from a fixed table of view ids: four for the large widget
 * and the first two for the small one. Each row is filled from the favourite at the same index, or
 * hidden.
 */
package app.dranelor

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.BaseApplication
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws the favourites widgets [appWidgetIds] of [widget]'s kind: the favourites with their stores
 * and how many bags are left (the large widget lists more), or why there are none, the time they were
 * loaded and a refresh button. The favourites are loaded first when none were loaded yet.
 */
class UpdateWidgetsCoroutine(
    private val widget: BaseFavouritesWidget,
    private val context: Context,
    private val appWidgetIds: IntArray,
    private val appWidgetManager: AppWidgetManager,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = (context.applicationContext as BaseApplication).component.reviewRepository.get()
        // A Loading state starts a load here and the loaded state is drawn; any other state is
        // drawn as it stands.
        val state = repository.widgetState.value.takeIf { it != Loading } ?: repository.loadWidgetState()
        // Drawn on the main thread, one update after another, as the widget host applies them; only
        // this provider's widgets (Robolectric also hands a widget's explicit update to the other kind).
        val own = appWidgetManager.getAppWidgetIds(ComponentName(context, widget.javaClass)).toSet()
        withContext(Dispatchers.Main) { for (id in appWidgetIds) if (id in own) appWidgetManager.updateAppWidget(id, views(state)) }
    }

    private fun views(state: DraneLorInfo): RemoteViews {
        // kind 0 is the large widget, as BaseFavouritesWidget sets it.
        val large = widget.kind == 0
        val views = RemoteViews(context.packageName, if (large) R.layout.widget_favourites_large else R.layout.widget_favourites_small)
        val rows = if (large) LARGE_ROWS else SMALL_ROWS
        // Only Available carries items, so every other state hides all the rows.
        val items = (state as? Available)?.items.orEmpty()
        // Example: three favourites on the small widget fill rows 0 and 1, and the third is not
        // shown; one favourite on the large widget shows row 0 and hides rows 1 to 3.
        rows.forEachIndexed { i, (row, store, left) ->
            val item = items.getOrNull(i)
            views.setViewVisibility(row, if (item == null) View.GONE else View.VISIBLE)
            views.setTextViewText(store, item?.storeName)
            // The count chooses the plural form and is also the number written into it.
            views.setTextViewText(left, item?.let { context.resources.getQuantityString(R.plurals.widget_items_left, it.itemsAvailable, it.itemsAvailable) })
        }
        // Available gets no message and every other state gets a string, so only one of the
        // message and the list carries content.
        val message = when (state) {
            is Available -> null
            Loading -> R.string.widget_loading
            NoUser -> R.string.widget_signed_out
            MyStoreUser -> R.string.widget_store_account
            NoFavourites -> R.string.widget_no_favourites
            NoInternet -> R.string.widget_no_internet
            is Unavailable, Failure -> R.string.widget_unavailable
        }
        // A null message becomes empty text, and the time is shown only for Available.
        views.setTextViewText(R.id.widgetMessage, message?.let(context::getString) ?: "")
        views.setTextViewText(R.id.widgetTime, (state as? Available)?.currentTime ?: "")
        // A tap on refresh sends a broadcast back to this provider class with the refresh action.
        val refresh = Intent(context, widget.javaClass).setAction("ACTION_REFRESH")
        // The request code is kind, so the two widget kinds keep separate pending intents.
        // FLAG_UPDATE_CURRENT updates an existing one with this intent's extras, and
        // FLAG_IMMUTABLE stops the receiving side from changing it.
        views.setOnClickPendingIntent(R.id.widgetRefresh,
            PendingIntent.getBroadcast(context, widget.kind, refresh, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        return views
    }

    private companion object {
        /** The rows of the large widget (row, store, bags left), then the small one's. */
        val LARGE_ROWS = listOf(
            Triple(R.id.widgetItem0, R.id.widgetItemStore0, R.id.widgetItemLeft0),
            Triple(R.id.widgetItem1, R.id.widgetItemStore1, R.id.widgetItemLeft1),
            Triple(R.id.widgetItem2, R.id.widgetItemStore2, R.id.widgetItemLeft2),
            Triple(R.id.widgetItem3, R.id.widgetItemStore3, R.id.widgetItemLeft3),
        )
        /**
         * The small widget uses the first two rows of the large table.
         */
        val SMALL_ROWS = LARGE_ROWS.take(2)
    }
}
