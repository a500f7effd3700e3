/*
 * Reacts to the home-screen widget's broadcasts. Enabling and disabling add and remove the
 * "smallWidget" entry through the repository, a refresh broadcast asks it to refresh the widgets,
 * and updates run UpdateWidgetsCoroutine on an IO thread.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import app.dranelor.BaseFavouritesWidget
import app.dranelor.DraneLorRepository
import app.dranelor.UpdateWidgetsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The small favourites home-screen widget: the user's favourites in short, with a refresh button. */
class FavouritesSmallWidget : BaseFavouritesWidget(1) {

    /**
     * Every override reads it, so it must be assigned before the first broadcast, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var draneLorRepository: DraneLorRepository

    override fun onDisabled(context: Context) {
        // Must use the same key that onEnabled adds.
        draneLorRepository.widgetStore.removeWidget("smallWidget")
    }

    override fun onEnabled(context: Context) {
        draneLorRepository.addWidget("smallWidget")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // super runs first; a null intent has no action and refreshes nothing.
        if (intent?.action == "ACTION_REFRESH") draneLorRepository.refreshWidgets()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Returns at once; the work runs in a new scope that is not kept, so nothing cancels it.
        CoroutineScope(Dispatchers.IO).launch(block = UpdateWidgetsCoroutine(this, context, appWidgetIds, appWidgetManager))
    }
}
