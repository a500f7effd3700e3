/*
 * WorkManager job that turns a "type" input into a widget update broadcast for either the large or
 * the small favourites widget. It looks up the placed widget ids for the chosen provider and sends
 * them with the standard update action. This sends the widgets back through their own onUpdate
 * path.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class WidgetUpdateWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {

        // Without a type, the job fails and sends nothing.
        if (inputData.getString("type") == null) {
            return Result.failure()
        }
        lateinit var intent: Intent
        // Only the exact string "largeWidget" picks the large widget. Any other type, such as
        // "small", goes to the small widget.
        if (inputData.getString("type") == "largeWidget") {
            intent =
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, appContext, FavouritesLargeWidget::class.java)
        } else {
            intent =
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, appContext, FavouritesSmallWidget::class.java)
        }
        // The id lookup uses the same provider as the intent. It gives an empty array when no
        // widget of that kind is placed.
        val ids: IntArray = if (inputData.getString("type") == "largeWidget") {
            AppWidgetManager.getInstance(
                appContext
            ).getAppWidgetIds(
                ComponentName(appContext,
                    FavouritesLargeWidget::class.java)
            )
        } else {
            AppWidgetManager.getInstance(
                appContext
            ).getAppWidgetIds(
                ComponentName(appContext,
                    FavouritesSmallWidget::class.java)
            )
        }

        // "appWidgetIds" is the key that AppWidgetManager.EXTRA_APPWIDGET_IDS names, which the
        // provider reads to pick the widgets it updates.
        intent.putExtra("appWidgetIds", ids)

        appContext.sendBroadcast(intent)

        // Success means the broadcast was sent, not that the widgets finished redrawing.
        return Result.success()
    }

}
