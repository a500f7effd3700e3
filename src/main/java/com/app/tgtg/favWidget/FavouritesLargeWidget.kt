/*
 * Home-screen widget provider for the large favourites widget, registered under the "largeWidget"
 * key. Enabling and disabling add and remove that key through the injected repository. onReceive
 * lets the base class handle each broadcast first, then reacts to custom actions. These actions
 * flip the business mode setting or mark content as updated before asking for a widget refresh.
 * Update requests hand the drawing work to a coroutine on the IO dispatcher.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import logging.DebugLogger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.continuations.UserRepository
import app.dranelor.BaseFavouritesWidget
import app.dranelor.DraneLorRepository
import app.dranelor.UpdateWidgetsCoroutine
import app.order4.AppSettings2 as AppSettings

class FavouritesLargeWidget : BaseFavouritesWidget(0) {

    lateinit var userRepository: UserRepository

    /**
     * Field injection must finish before any widget callback, or the lateinit access throws.
     */
    @Inject
    lateinit var draneLorRepository: DraneLorRepository

    override fun onDisabled(context: Context) {
        draneLorRepository.widgetStore.removeWidget("largeWidget")
    }

    override fun onEnabled(context: Context) {
        draneLorRepository.addWidget("largeWidget")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context,intent)
        DebugLogger.debug("Worker recived")
        when (intent?.action) {
            "ACTION_CUSTOMER_ACCOUNT" -> {
                // Flips the stored flag: an absent key reads as false, so the first toggle writes
                // true.
                val isEnabled = !AppSettings.settings.getBoolean("isBusinessMode", false)
                AppSettings.settings.edit().putBoolean("isBusinessMode",isEnabled).apply()
                draneLorRepository.refreshWidgets()
            }
            "ACTION_REFRESH"->draneLorRepository.refreshWidgets()
            "ACTION_CONTENT_REFRESH"->{
                // The flag is set before the refresh so the refreshed widgets can see it.
                AppSettings.setContentUpdated(true)
                draneLorRepository.refreshWidgets()
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // A fresh scope is created per call, so onUpdate returns at once without waiting for the
        // widgets to redraw.
        CoroutineScope(Dispatchers.IO).launch(block = UpdateWidgetsCoroutine(this,context,appWidgetIds,appWidgetManager))
    }
}
