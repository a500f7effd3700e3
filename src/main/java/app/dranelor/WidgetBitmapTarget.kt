/*
 * Draws each image stage Coil reports into a bitmap and pushes it to an app widget. onStart,
 * onSuccess and onError all go through updateWidget, which converts the drawable, sets it on the
 * shared RemoteViews and calls updateAppWidget with componentName. Because the provider's
 * ComponentName is used, the same views go to every widget instance of that provider.
 */
package app.dranelor

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import coil.target.Target

/**
 * Coil target that turns each load stage (start placeholder, result, error drawable) into a bitmap
 * on the widget's RemoteViews' image view [imageViewId] and republishes the views.
 */
class WidgetBitmapTarget(
    private val context: Context,
    private val componentName: ComponentName,
    private val remoteViews: RemoteViews,
    private val imageViewId: Int
) : Target {

    /**
     * A null placeholder clears the image view until a result or error arrives.
     */
    override fun onStart(image: Drawable?) = updateWidget(image)

    private fun updateWidget(result: Drawable?) {
        val bitmapToShow: Bitmap? = if (result != null) {
            val width = result.intrinsicWidth
            val height = result.intrinsicHeight
            if (result is BitmapDrawable) {
                requireNotNull(result.bitmap) { "bitmap is null" }
                // Example: a BitmapDrawable whose intrinsic size is 96x96 over a 192x192 bitmap is
                // scaled down to 96x96 with filtering. When the sizes already match, the
                // drawable's own bitmap is used without a copy.
                if (width != result.bitmap.width || height != result.bitmap.height) {
                    Bitmap.createScaledBitmap(result.bitmap, width, height, true)
                } else {
                    result.bitmap
                }
            } else {
                // Other drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size.
                // Their current bounds are saved first so they can be put back after drawing.
                val bounds = result.bounds
                val left = bounds.left
                val top = bounds.top
                val right = bounds.right
                val bottom = bounds.bottom
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                    result.setBounds(
                        0,
                        0,
                        width,
                        height
                    )  // required drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight()); to draw the bitmap.
                    result.draw(Canvas(it))
                    result.setBounds(
                        left,
                        top,
                        right,
                        bottom
                    )  // reverse the drawable's bounds change.
                }
            }
        } else {
            // A null drawable gives a null bitmap, which empties the image view.
            null
        }
        // The same RemoteViews object is changed at each stage, so the result or error bitmap
        // replaces the placeholder in this one image view.
        remoteViews.setImageViewBitmap(imageViewId, bitmapToShow)
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)
    }

    override fun onSuccess(result: Drawable) = updateWidget(result)

    override fun onError(error: Drawable?) = updateWidget(error)

}
