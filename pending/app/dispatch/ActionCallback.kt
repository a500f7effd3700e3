/*
 * Runs one of many no-argument jobs against a fixed target, chosen by action: registering a
 * DataStore file, building navigation objects, creating a SQLite helper, decoding images and
 * several screen actions. invoke returns a value for the actions it lists, sends 7 and 8 to
 * decode, and hands every other action to perform, whose Unit becomes the result. decode holds a
 * BitmapFactory path (bounds, then EXIF, then one subsampled and density-scaled decode, then flip
 * and rotation) and an SVG path that parses, sizes and rasterizes the document. Each action casts
 * target to its own type, so a mismatched pair throws ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.datastore.core.SingleProcessDataStore
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.analytics.TrackingEvent
import app.analytics.TrackingParam
import app.discover2.CareersCardView
import app.buckets.ManufacturerBucketView
import app.databinding.OrderCollectionBinding
import app.dialogs.DialogController
import app.navigation.ActivityLauncher
import app.navigation.LaunchAction
import app.navigation.MainTab
import app.permissions.NotificationPermissionView
import app.pickers.RangeItems
import app.prompts.PromptCardView
import app.ui3.LoadingDialog
import app.reporting.CrashReporter
import app.settings.UserSettings
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.ExceptionCatchingSource
import coil.decode.ExifData
import coil.decode.ExifInterfaceInputStream
import coil.decode.ExifOrientationPolicy
import coil.decode.ResourceMetadata
import coil.decode.SvgDecoder
import coil.size.Scale
import com.app.tgtg.R
import com.app.tgtg.activities.badges.pages.BadgesFragment
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.activities.tabdiscover.discoverbuckets.CareersCardViewModel
import com.braze.Braze
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import okio.buffer

/**
 * A no-argument callback shared by several call sites; [action] selects which body runs
 * and [target] is the object that body works on.
 */
class ActionCallback(
    @JvmField val action: Int,
    @JvmField val target: Any
) : Lambda<Any?>(0), () -> Any? {

    fun decode(): DecodeResult {
        return when (action) {
            7 -> {
                val decoder = target as BitmapFactoryDecoder
                val options = BitmapFactory.Options()
                val source = decoder.source
                // All three reads (bounds, EXIF and the final decode) go through
                // safeBufferedSource, so errors from any of them collect in safeSource.exception.
                val safeSource = ExceptionCatchingSource(source.source())
                // The buffered source is the only reader of safeSource; peek() copies of it serve
                // the first two passes and the buffer itself serves the last.
                val safeBufferedSource = safeSource.buffer()

                // Read only the image bounds first.
                options.inJustDecodeBounds = true
                // peek() reads through a copy, so this bounds pass consumes nothing and the full
                // decode below still starts at the first byte.
                BitmapFactory.decodeStream(safeBufferedSource.peek().inputStream(), null, options)
                // ExceptionCatchingSource records read errors instead of letting BitmapFactory
                // swallow them, so every read pass is followed by a rethrow.
                safeSource.exception?.let { throw it }
                // This is reset so the final decode returns pixels; left true, decodeStream would
                // return only bounds and the null check below would fail.
                options.inJustDecodeBounds = false

                // outMimeType comes from the bounds pass and is null when BitmapFactory could not
                // recognise the format.
                val outMimeType = options.outMimeType
                // IGNORE never reads EXIF and RESPECT_ALL always does; RESPECT_PERFORMANCE reads
                // it only when outMimeType is non-null and contained in m6.m_2.a.
                val readExif = when (decoder.exifOrientationPolicy) {
                    ExifOrientationPolicy.IGNORE -> false
                    ExifOrientationPolicy.RESPECT_PERFORMANCE ->
                        outMimeType != null && m6.m_2.a.contains(outMimeType)
                    ExifOrientationPolicy.RESPECT_ALL -> true
                }
                val exifData = if (readExif) {
                    // EXIF is also read through peek(), so the stream position stays at the start
                    // for the final decode.
                    val exif = ExifInterface(ExifInterfaceInputStream(safeBufferedSource.peek().inputStream()))
                    // Only the flip flag and the rotation degrees are kept from the EXIF data.
                    ExifData(exif.isFlipped, exif.rotationDegrees)
                } else {
                    ExifData.NONE
                }
                safeSource.exception?.let { throw it }

                // The decoded bitmap stays immutable; when a transform is needed, drawing goes
                // into a separate new bitmap rather than into this one.
                options.inMutable = false
                val requestOptions = decoder.options
                // inPreferredColorSpace exists only on API 26 and later, so a requested color
                // space has no effect on older devices.
                if (Build.VERSION.SDK_INT >= 26) {
                    val colorSpace = requestOptions.colorSpace
                    if (colorSpace != null) {
                        options.inPreferredColorSpace = colorSpace
                    }
                }
                options.inPremultiplied = requestOptions.premultipliedAlpha

                // config starts as the request's value, which may be null, and the two checks
                // below may replace it before it becomes inPreferredConfig.
                var config = requestOptions.config
                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                // Flipping or rotating needs a software bitmap.
                if ((isFlipped || rotationDegrees > 0) && (config == null || ck.f_2.Y(config))) {
                    // For example, a rotated image with a null config decodes as ARGB_8888.
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is only chosen for JPEG, which has no alpha channel, so dropping alpha
                // loses nothing.
                if (requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    // For example, with allowRgb565 set, a JPEG requested as ARGB_8888, possibly
                    // after the rotation change above, decodes as RGB_565.
                    config = Bitmap.Config.RGB_565
                }
                // A half-float source keeps RGBA_F16 on API 26+ unless a hardware bitmap was asked
                // for, so its wider range is not narrowed to the requested config.
                options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config

                // For a resource with a size passing fj.l0_2.Z, BitmapFactory scales from the
                // resource's density to the screen density with no subsampling. The power-of-two
                // path below handles every other source with known bounds.
                val metadata = source.metadata
                val context = requestOptions.context
                val size = requestOptions.size
                if (metadata is ResourceMetadata && fj.l0_2.Z(size)) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    // inTargetDensity is the screen's densityDpi, so a resource at a lower density
                    // is enlarged by BitmapFactory and one at a higher density is shrunk.
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // With a 90 or 270 degree rotation the decoded width becomes the displayed
                    // height, so the target is compared against the rotated dimensions.
                    val swapped = rotationDegrees == 90 || rotationDegrees == 270
                    val srcWidth = if (swapped) options.outHeight else options.outWidth
                    val srcHeight = if (swapped) options.outWidth else options.outHeight
                    val scale = requestOptions.scale
                    // When fj.l0_2.Z holds for size, the target equals the source, which gives a
                    // sample size of 1 and a multiplier of 1.0, so nothing is scaled. Otherwise
                    // each requested side goes through z6.e_2.e with the scale.
                    val dstWidth = if (fj.l0_2.Z(size)) srcWidth else z6.e_2.e(size.width, scale)
                    val dstHeight = if (fj.l0_2.Z(size)) srcHeight else z6.e_2.e(size.height, scale)

                    // Integer division and highestOneBit give a power-of-two ratio. For example,
                    // 4000x3000 into 1000x1000 gives 4 and 2, so FIT takes 4 and FILL takes 2.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    // FILL takes the smaller ratio, so both sampled sides stay at or above the
                    // target. FIT takes the larger one, so only the side with that ratio is sure
                    // to.
                    var sampleSize = when (scale) {
                        Scale.FILL -> min(widthRatio, heightRatio)
                        Scale.FIT -> max(widthRatio, heightRatio)
                    }
                    // When the target is larger than the source, the ratio is 0, and
                    // highestOneBit(0) is 0, so it is clamped to no subsampling.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    val sampled = sampleSize.toDouble()
                    // This is the residual scale after subsampling. FILL at sample 2 leaves
                    // 2000x1500, giving 0.5 and 0.667, and max picks 0.667. FIT at sample 4 leaves
                    // 1000x750, giving 1.0 and 1.333, and min picks 1.0, so no scaling is needed.
                    val widthPercent = dstWidth / (srcWidth / sampled)
                    val heightPercent = dstHeight / (srcHeight / sampled)
                    var multiplier = when (scale) {
                        Scale.FILL -> max(widthPercent, heightPercent)
                        Scale.FIT -> min(widthPercent, heightPercent)
                    }
                    // With inexact sizes allowed the bitmap is never enlarged, so the result may
                    // be smaller than requested.
                    if (requestOptions.allowInexactSize && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    // In the FIT example the multiplier is exactly 1.0, so inScaled is false and
                    // the density fields are left untouched.
                    options.inScaled = multiplier != 1.0
                    if (options.inScaled) {
                        // Express the scale factor as a density ratio.
                        if (multiplier > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity. The larger side
                            // is pinned to Int.MAX_VALUE so the ratio keeps the most precision
                            // without overflowing.
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            // For a shrink, the target side carries the fraction instead. For
                            // example, 0.5 gives inDensity Int.MAX_VALUE and inTargetDensity
                            // 1073741824, a ratio of one half.
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    // With unknown bounds (width or height not positive), the image is decoded at
                    // its stored size.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use() closes the source once this final decode finishes, so no later pass may
                // read from it.
                var bitmap = safeBufferedSource.use {
                    // This is the only decode that keeps pixels. It reads the buffered source
                    // itself, not a peek, and consumes it.
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }
                // This check runs before the null check, so a read failure in the final pass
                // surfaces as its own exception instead of the generic null-bitmap message.
                safeSource.exception?.let { throw it }
                // checkNotNull throws IllegalStateException with this message when decodeStream
                // still returns null.
                checkNotNull(bitmap) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                // The bitmap density matches the resources passed to BitmapDrawable below, so the
                // drawable is not rescaled again by density.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Flip first and then rotate, both about the centre. Then shift so the mapped
                // bounds start at the origin. For example, 400x300 rotated 90 degrees maps to a
                // 300x400 rect at (50, -50), so it is translated by (-50, 50).
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    // The centre uses the decoded, subsampled size, not the original image size.
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    // The rect starts at the bitmap's own bounds, so mapRect shows where the
                    // transform moves them.
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    // A flip or a 180 degree turn about the centre maps the rect onto itself, so
                    // only 90 or 270 on a non-square bitmap needs the shift.
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // For 90 or 270 the new bitmap takes swapped sides, so 400x300 becomes 300x400
                    // and holds the shifted drawing exactly.
                    val transformed = if (rotationDegrees == 90 || rotationDegrees == 270) {
                        // bitmap.config can be null, which falls back to ARGB_8888.
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    // The transformed copy is filled by drawing the source through the matrix on a
                    // Canvas.
                    Canvas(transformed).drawBitmap(bitmap, matrix, m6.l_2.a)
                    // Only the transformed copy is returned, so the source bitmap is released
                    // right away.
                    bitmap.recycle()
                    bitmap = transformed
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true when subsampling or density scaling changed the decoded size.
                DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            else -> {
                // The SVG branch never subsamples; it always renders a fresh bitmap at the
                // computed size.
                val decoder = target as SvgDecoder
                // The source is closed as soon as the document is parsed; rendering below works
                // only from the parsed SVG.
                val svg = decoder.source.source().use { SVG.getFromInputStream(it.inputStream()) }
                // documentViewBox is null when the document declares no view box.
                val viewBox: RectF? = svg.documentViewBox

                val svgWidth: Float
                val svgHeight: Float
                // The view box dimensions are used only when requested and present; otherwise the
                // document's own width and height are used, which may be non-positive.
                if (decoder.useViewBoundsAsIntrinsicSize && viewBox != null) {
                    svgWidth = viewBox.width()
                    svgHeight = viewBox.height()
                } else {
                    svgWidth = svg.documentWidth
                    svgHeight = svg.documentHeight
                }

                val requestOptions = decoder.options
                val scale = requestOptions.scale
                val size = requestOptions.size
                // Fall back to 512px for any side the document does not define.
                val (dstWidth, dstHeight) = if (fj.l0_2.Z(size)) {
                    // The height and width fallbacks are independent, so a document with only a
                    // width gets 512 for its height alone.
                    val height = if (svgHeight > 0.0f) svgHeight else 512.0f
                    val width = if (svgWidth > 0.0f) svgWidth else 512.0f
                    width to height
                } else {
                    // With a size that fails fj.l0_2.Z, each requested side is passed with the
                    // scale to ye.k_2.l0, and the 512 fallback does not apply.
                    ye.k_2.l0(size.width, scale) to ye.k_2.l0(size.height, scale)
                }

                val bitmapWidth: Int
                val bitmapHeight: Int
                // The scale keeps the aspect ratio. For example, a 100x50 document into 400x400
                // gives 4 and 8, so FIT yields 400x200 and FILL yields 800x400.
                if (svgWidth > 0.0f && svgHeight > 0.0f) {
                    // Each percent is the target over the intrinsic size. FILL takes the larger so
                    // the bitmap covers the target, and FIT takes the smaller so it fits inside.
                    val widthPercent = dstWidth / svgWidth
                    val heightPercent = dstHeight / svgHeight
                    val multiplier = when (requestOptions.scale) {
                        Scale.FILL -> max(widthPercent, heightPercent)
                        Scale.FIT -> min(widthPercent, heightPercent)
                    }
                    // toInt truncates toward zero, so a product of 333.9 becomes 333 pixels.
                    bitmapWidth = (multiplier * svgWidth).toInt()
                    bitmapHeight = (multiplier * svgHeight).toInt()
                } else {
                    // With no usable intrinsic size, the target dimensions become the bitmap size
                    // directly.
                    bitmapWidth = dstWidth.roundToInt()
                    bitmapHeight = dstHeight.roundToInt()
                }

                // Without a view box, one matching the intrinsic size is added so the 100% width
                // and height below stretch the drawing to the whole bitmap.
                if (viewBox == null && svgWidth > 0.0f && svgHeight > 0.0f) {
                    svg.setDocumentViewBox(0.0f, 0.0f, svgWidth, svgHeight)
                }
                svg.setDocumentWidth("100%")
                svg.setDocumentHeight("100%")

                val config = requestOptions.config
                val bitmap = Bitmap.createBitmap(
                    bitmapWidth,
                    bitmapHeight,
                    if (config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) {
                        Bitmap.Config.ARGB_8888
                    } else {
                        config
                    }
                )
                a0.a_2.v(requestOptions.parameters.entry("coil#css"))
                svg.renderToCanvas(Canvas(bitmap), RenderOptions())

                val drawable = BitmapDrawable(requestOptions.context.resources, bitmap)
                // SVG output is always reported as scaled, since it is rasterized at a computed
                // size.
                DecodeResult(drawable, true)
            }
        }
    }

    /**
     * Handles every action that invoke does not list. Each branch acts only through side effects
     * on its target.
     */
    fun perform() {
        when (action) {
            11 -> {
                val activity = target as DeepLinkActivity
                val model = activity.loginViewModel
                // The login is tracked as an email login of a store user before the Braze step and
                // the relaunch.
                model.trackEvent(
                    TrackingEvent.CORE_LOGGED_IN,
                    mapOf(
                        TrackingParam.METHOD to "Email",
                        TrackingParam.USER_TYPE to "Store",
                        TrackingParam.VERIFICATION_METHOD to "None"
                    )
                )
                // Flag the user as a store user in Braze only once.
                if (!UserSettings.usersettings.getBoolean("hasStoreUserSetInBraze", false)) {
                    val braze = activity.loginViewModel.tracker.braze
                    if (!braze.isEnabled) {
                        ep.d_2.a.k("Not tracking to Braze")
                    } else {
                        try {
                            // currentUser can be null; the ?. then skips the attribute without
                            // throwing.
                            val currentUser = Braze.getInstance(braze.context).currentUser
                            currentUser?.setCustomUserAttribute("Store_User", true)
                        } catch (e: Throwable) {
                            // After Braze throws once it is disabled, so later tracking calls skip
                            // it.
                            braze.isEnabled = false
                            ep.d_2.a.d(e)
                            // A Braze failure is logged and reported but never propagates, so the
                            // login flow continues.
                            CrashReporter.logException("Braze Crash", e)
                        }
                    }
                    // The flag is stored even when Braze was disabled or threw, so the attribute
                    // is never retried.
                    UserSettings.usersettings.edit().putBoolean("hasStoreUserSetInBraze", true).apply()
                }
                // completeLogin runs before the relaunch, which clears the task.
                DeepLinkActivity.completeLogin(activity)
                // The task is cleared and this activity finished, so back cannot return to the
                // deep-link screen.
                val launcher = ActivityLauncher(activity, action = LaunchAction.SHOW_SPLASH, clearTask = true)
                launcher.finishCurrent = true
                launcher.launch()
            }
            12 -> {
                (target as DatePickerDialog).show()
            }
            16 -> {
                // binding must already be set, or the !! throws NullPointerException.
                val binding = (target as EmailAccessActivity).binding!!
                binding.loadingOverlay.visibility = View.GONE
            }
            17 -> {
                val activity = target as EmailCodeAccessActivity
                o5.b0_2.f0(activity).g("UserPolling2")
                activity.loginViewModel.navigateBack("email")
            }
            20 -> {
                (target as PromptCardView).onActionClick?.invoke()
            }
            21 -> {
                // The view's context must be an Activity, or the cast below throws.
                val view: View = target as NotificationPermissionView
                val intent = Intent()
                // The package is given both as the app_package and app_uid extras used by older
                // Android versions and as android.provider.extra.APP_PACKAGE used by newer ones,
                // so the same intent opens the app's notification settings on both.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", view.context.packageName)
                intent.putExtra("app_uid", view.context.applicationInfo.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", view.context.packageName)
                val context = view.context
                (context as Activity).startActivity(intent)
            }
            22 -> {
                val binding = target as OrderCollectionBinding
                // Step 1 is hidden before step 2 is shown, so the two animations are never visible
                // at once.
                binding.animationViewStep1.visibility = View.GONE
                val animationView = binding.animationViewStep2
                animationView.visibility = View.VISIBLE
                // A file name passed to setAnimation is loaded from the app's assets.
                animationView.setAnimation("order_collection_confirmed.json")
                // Playback covers only the last 40% of the animation.
                animationView.setMinAndMaxProgress(0.6f, 1.0f)
                animationView.playAnimation()
            }
            24 -> {
                val fragment = target as NotificationExplanationFragment
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // This is the same intent as action 21, but every value comes from
                // requireActivity, which throws IllegalStateException when the fragment is not
                // attached.
                intent.putExtra("app_package", fragment.requireActivity().packageName)
                intent.putExtra("app_uid", fragment.requireActivity().applicationInfo.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().packageName)
                fragment.startActivity(intent)
            }
            26 -> {
                val fragment = target as RatingQuestionsFragment
                // Progress is saved before the activity finishes, since the fragment goes away
                // with it.
                fragment.saveProgress(false)
                // finish is called on the fragment's activity, so requireActivity throws if the
                // fragment is already detached.
                fragment.requireActivity().finish()
            }
            28 -> {
                val view = target as ManufacturerBucketView
                // With navigation disabled, the tap does nothing.
                if (view.isNavigationEnabled) {
                    val context = dagger.hilt.android.internal.managers.g_2.b(view.context)
                    // The resolved context must be a MainActivity, or this cast throws.
                    val activity = context as MainActivity
                    activity.openTab(MainTab.MANUFACTURER, "Manufacturer_Bucket")
                }
            }
            else -> {
                // Every other action expects the target to be a MainActivity.
                val activity = target as Activity
                (activity as MainActivity).showStartScreen()
            }
        }
    }

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                // produceFile is invoked on each call, and the absolute path of its file is the
                // key used for the single-owner check.
                val file = (target as SingleProcessDataStore<*>).produceFile.invoke()
                val absolutePath = file.absolutePath
                // Only one DataStore may own a given file at a time.
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    // activeFiles is read and changed here only while activeFilesLock is held.
                    val activeFiles = SingleProcessDataStore.activeFiles
                    // A path already present throws IllegalStateException before it is added, so
                    // each absolute path is held by at most one store.
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " + file +
                            ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    // The add happens under the same lock as the check, so two stores racing on
                    // one path cannot both pass.
                    activeFiles.add(absolutePath)
                }
                file
            }
            1 -> yg.g_2.x(target as ViewModelStoreOwner)
            2 -> {
                val controller = target as androidx.navigation.NavController
                // The inflater uses the controller's own context and navigator provider, so graphs
                // it inflates resolve only navigators registered on that controller.
                NavInflater(controller.context, controller.navigatorProvider)
            }
            3 -> {
                // The fragment supplies the context, lifecycle, ViewModelStore, child fragment
                // manager, saved state registry and arguments used below.
                val fragment = target as NavHostFragment
                // Before attachment the context is null, and this throws IllegalStateException.
                val context = checkNotNull(fragment.context) {
                    "NavController cannot be created before the fragment is attached"
                }
                val navHostController = NavHostController(context)
                // The fragment is both the lifecycle owner and the ViewModelStore source, so the
                // controller's state follows the fragment's lifecycle.
                navHostController.setLifecycleOwner(fragment)
                navHostController.setViewModelStore(fragment.viewModelStore)

                val provider = navHostController.navigatorProvider
                // Both navigators use childFragmentManager, so dialog and fragment destinations
                // become children of this host fragment.
                provider.addNavigator(DialogFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager))
                val id = fragment.id
                // An id of 0 or -1 (no view id) falls back to the default container id.
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                // FragmentNavigator places its destination fragments in the view with containerId.
                provider.addNavigator(FragmentNavigator(fragment.requireContext(), fragment.childFragmentManager, containerId))

                // Restored controller state is applied before the graph is set below, so setGraph
                // can rebuild the restored back stack.
                val navState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                // A null bundle means there is no saved controller state, and the controller
                // starts fresh.
                if (navState != null) {
                    navHostController.restoreState(navState)
                }
                // The provider is called on each save, so it always captures the controller's
                // current state.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                    // saveState() may return null, and an empty bundle is registered in that case.
                    navHostController.saveState() ?: Bundle.EMPTY
                }

                // The graph id follows the same consume-then-register pattern, so a recreated
                // fragment gets back the id it had before.
                val graphState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    // A restored id overwrites fragment.graphId, which is what makes it take
                    // precedence below.
                    fragment.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    // A graph id of 0 means none is set, so an empty bundle is saved and no id
                    // comes back on restore.
                    if (fragment.graphId != 0) {
                        Bundle().apply { putInt("android-support-nav:fragment:graphId", fragment.graphId) }
                    } else {
                        Bundle.EMPTY
                    }
                }

                // A graph id restored from saved state takes precedence over the one in the
                // fragment arguments.
                val graphId = fragment.graphId
                if (graphId != 0) {
                    navHostController.setGraph(navHostController.navInflater.inflate(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    var argumentGraphId = 0
                    var startDestinationArgs: Bundle? = null
                    if (arguments != null) {
                        // getInt returns 0 for a missing key, which counts as no graph.
                        argumentGraphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    if (arguments != null) {
                        // startDestinationArgs is used only with the argument graph; a graph
                        // restored from saved state is set with null arguments.
                        startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    // When neither saved state nor arguments give a graph id, no graph is set
                    // here.
                    if (argumentGraphId != 0) {
                        // For example, with no saved id and arguments holding graph id 5 and a
                        // start bundle, graph 5 is inflated and set with that bundle.
                        navHostController.setGraph(navHostController.navInflater.inflate(argumentGraphId), startDestinationArgs)
                    }
                }
                // The controller is returned even when no graph was set.
                navHostController
            }
            4 -> (target as m.d_2).g()
            5 -> {
                val owner = target as FrameworkSQLiteOpenHelper
                val helper: SQLiteOpenHelper
                // Place the database in the no-backup directory when requested.
                if (Build.VERSION.SDK_INT >= 23 && owner.name != null && owner.useNoBackupDirectory) {
                    val noBackupFilesDir = owner.context.noBackupFilesDir
                    // Only this branch builds a full path under noBackupFilesDir. The other passes
                    // owner.name as it is, which SQLiteOpenHelper resolves in the default database
                    // directory, or treats as an in-memory database when null.
                    val file = File(noBackupFilesDir, owner.name)
                    // The two helpers differ only in the path argument; context, callback and
                    // allowDataLossOnRecovery come from the owner either way.
                    helper = FrameworkSQLiteOpenHelper.OpenHelper(
                        owner.context,
                        file.absolutePath,
                        FrameworkSQLiteOpenHelper.DBRefHolder(null),
                        owner.callback,
                        owner.allowDataLossOnRecovery
                    )
                } else {
                    helper = FrameworkSQLiteOpenHelper.OpenHelper(
                        owner.context,
                        owner.name,
                        FrameworkSQLiteOpenHelper.DBRefHolder(null),
                        owner.callback,
                        owner.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging follows the owner's setting for either helper.
                helper.setWriteAheadLoggingEnabled(owner.writeAheadLoggingEnabled)
                helper
            }
            6 -> (target as l6.p_2).t.value as u6.i_2
            // Action 7 takes the BitmapFactory path in decode(); action 8 falls to its SVG branch.
            7, 8 -> decode()
            10 -> (target as PaymentViewModel).paymentState()
            13 -> RangeItems(0, target as IntRange)
            15 -> {
                val controller = target as DialogController
                androidx.activity.r_2(2, controller)
            }
            27 -> {
                val owner = fj.l0_2.M(target as CareersCardView)
                // The !! throws NullPointerException when fj.l0_2.M returns null. Otherwise
                // ViewModelProvider returns the owner's existing CareersCardViewModel or creates
                // it once.
                ViewModelProvider(owner!!).get(CareersCardViewModel::class.java)
            }
            else -> perform()
        }
    }
}
