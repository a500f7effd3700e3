/*
 * Builds share content for an activity. It creates a plain-text ACTION_SEND intent for a link and
 * square share buttons tagged with their target. It also makes a JPEG by drawing the localized
 * title centred on a resource image, returned as a FileProvider content URI. Image files go into a
 * tgtg_share folder under the app's files directory, named with a per-instance counter. Each call
 * on one helper writes a new file, but a new helper starts again at 0 and overwrites the earlier
 * files.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.ui.lambda.StringUtils
import compat.ColorUtils
import com.app.tgtg.R
import app.resources.ResourceUtils
import resources.ResourceColors
import sharing.ShareType as ShareTarget2
import utils.DimensionUtils
import java.io.File
import java.io.FileOutputStream

class ShareHelper(context: FragmentActivity) {
    /**
     * Stored as a plain Context. The extension property after the class reads it through
     * context().
     */
    private val context: Context = context

    fun context(): Context = context
    /**
     * Prefix of each image file name. It grows by one on every createShareImageUri call.
     */
    private var fileCounter: Int = 0
    private val buttonSize: Int = DimensionUtils.dp(48)
    private val buttonMargin: Int = DimensionUtils.dp(10)
    /**
     * Not converted with dp, so the button elevation is 10 pixels on any screen density.
     */
    private val buttonElevation: Int = 10

    companion object {
        @JvmStatic
        fun createShareIntent(
            sharingUrl: String,
            subject: String?
        ): Intent {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, sharingUrl)
            // A null subject leaves EXTRA_SUBJECT unset instead of storing null.
            if (subject != null) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            return shareIntent
        }
    }

    /** [createShareButton] under the name the purchase-success screen calls it by. */
    fun createButton(target: ShareTarget2, backgroundRes: Int): Button = createShareButton(target, backgroundRes)

    fun createShareButton(target: ShareTarget2, backgroundRes: Int): Button {
        return Button(context).also { shareBtn ->
            shareBtn.width = buttonSize
            shareBtn.height = buttonSize
            shareBtn.elevation = buttonElevation.toFloat()
            val imageLayoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // The bottom margin is twice the others: 10dp on the sides and top, 20dp below.
            imageLayoutParams.setMargins(
                buttonMargin,
                buttonMargin,
                buttonMargin,
                2 * buttonMargin
            )
            imageLayoutParams.height = buttonSize
            imageLayoutParams.width = buttonSize
            shareBtn.layoutParams = imageLayoutParams
            // The tag holds the target. When accessibility is enabled, its toString becomes the
            // content description.
            shareBtn.tag = target
            shareBtn.background = ResourceUtils.getDrawable(context, backgroundRes)
            if (DimensionUtils.isAccessibilityEnabled(context)) {
                shareBtn.contentDescription = shareBtn.tag.toString()
            }
        }
    }

    fun createShareImageUri(
        imageRes: Int
    ): Uri {
        val overlay: Bitmap =
            BitmapFactory.decodeResource(context.resources, imageRes)
        val shareTitleText =
            context.getString(R.string.purchase_success_shareable_image_title)
        var bitmap: Bitmap = overlay
        val config: Bitmap.Config? = bitmap.config
        // set default bitmap config if none
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap =
            bitmap.copy(config ?: Bitmap.Config.ARGB_8888, true)
        // Draws onto the mutable copy, so the decoded resource bitmap itself is left unchanged.
        val canvas = Canvas(bitmap)
        // new antialised Paint
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color =
            ColorUtils.getColor(context, R.color.neutral_10)
        // text size in pixels
        paint.textSize = DimensionUtils.dp(70).toFloat()
        paint.typeface =
            ResourceColors.getTypeface(context, R.font.tenon_bold)
        // text span's bounds
        val textW: Int = canvas.width - DimensionUtils.dp(200)
        val layout = StaticLayout(
            shareTitleText,
            paint,
            textW,
            Layout.Alignment.ALIGN_CENTER,
            1.0f,
            0.0f,
            false
        )
        val textH = layout.height
        // text position
        val textX =
            (bitmap.width - textW) / 2.0f
        val textY =
            (bitmap.height - textH) / 2.0f
        // save and restore undo the translate once the layout has been drawn at the offset.
        canvas.save()
        canvas.translate(textX, textY)
        layout.draw(canvas)
        canvas.restore()
        val temp_str = context.filesDir.toString()
        val folder =
            File(StringUtils.join(temp_str, "/tgtg_share"))
        // mkdir creates only this last folder level; the files directory above it is already
        // provided by the platform.
        if (!folder.exists()) {
            folder.mkdir()
        }
        val out =
            File(folder, fileCounter.toString() + "_latestShare.jpg")
        // The counter advances even if the write below fails.
        fileCounter++
        try {
            FileOutputStream(out).use { fos ->
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    fos
                )
                fos.flush()
                fos.close()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val uri =
            FileProvider.getUriForFile(
                context,
                "com.app.tgtg",
                out
            )
        return uri
    }
}

/** The activity the helper shares from, as the purchase-success screen reads it. */
val ShareHelper.context get() = context()
