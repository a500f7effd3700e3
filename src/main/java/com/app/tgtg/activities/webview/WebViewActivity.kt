/*
 * Shows a web page in a WebView with a toolbar, taking options from intent extras and the title
 * and URL from the view model's saved state. onCreate configures JavaScript, optional zoom and a
 * JavaScript bridge, then loads the URL with webview=1 added. For file inputs, onShowFileChooser
 * stores the WebView's callback, makes a MediaStore entry for a camera photo and starts a chooser.
 * onActivityResult later returns the picked or photographed URI to that callback, deletes an
 * unused photo entry and clears the callback, so each chooser gets exactly one answer.
 */
package com.app.tgtg.activities.webview

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.ui.BaseActivity
import app.webview.WebAppInterface
import compat.ColorUtils
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LoadingWebBinding
import app.binding.ToolbarBinding
import com.app.tgtg.customview.setActivity
import com.app.tgtg.customview.setProgressView
import logging.DebugLogger
import utils.DimensionUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class WebViewActivity : BaseActivity() {

    private val viewModel by viewModels<WebViewViewModel>()

    /**
     * Back always finishes the activity rather than stepping back through the page's history.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private var initialized = true

    /**
     * String form of the MediaStore entry made for the latest chooser, compared against the
     * results to decide whether to delete it.
     */
    private var cameraImageUri: String? = null

    /**
     * At most one pending callback; it is answered and cleared in onActivityResult, or answered
     * with null when a new chooser replaces it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var clearCookies = false

    private var allowZoom = false

    private var storeReferral = false

    private lateinit var binding: LoadingWebBinding

    companion object {

        const val DEFAULT_FLAG = 0

        @Suppress("SimpleDateFormat")
        @Throws(IOException::class)
        fun createImageFile(activity: WebViewActivity): File {
            // The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp and "_"; createTempFile adds
            // random digits and ".jpg", and uses the default temp directory if storageDir is null.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "JPEG_" + timeStamp + "_"
            val storageDir: File? = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )

            return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // OK with no data means the camera wrote into cameraImageUri (null if no entry was made);
        // OK with data means a picked file; any other result code gives null, meaning cancelled.
        val results = when {
            // If there is not data, then we may have taken a photo
            resultCode == Activity.RESULT_OK -> {
                if (intent == null || intent.data == null) {
                    cameraImageUri?.let { arrayOf(Uri.parse(cameraImageUri)) }
                } else {
                    intent.dataString?.let {
                        arrayOf(Uri.parse(it))
                    }
                }
            }
            else -> null
        }
        // The entry made for the camera's photo is removed when no photo came back in it.
        cameraImageUri?.takeIf { uri -> results?.none { it.toString() == uri } != false }?.let {
            // A failed delete is swallowed so the callback below is still answered.
            runCatching { contentResolver.delete(Uri.parse(it), null, null) }
        }
        // The WebView needs this answer, null included, before the page can open another chooser.
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoadingWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val window: Window = window
        DimensionUtils.setStatusBarColor(window, this, R.color.beige_10)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        if (intent.hasExtra("ALLOW_ZOOM")) {
            allowZoom = intent.getBooleanExtra("ALLOW_ZOOM", false)
        }
        if (intent.hasExtra("STORE_REFERRAL")) {
            storeReferral = intent.getBooleanExtra("STORE_REFERRAL", false)
        }

        // Read here so the cache and cookie clearing below happens before the URL loads.
        clearCookies = intent.getBooleanExtra("CLEAR_COOKIES", false)

        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.loadingView.visibility = View.GONE
        binding.webView.apply {
            setProgressView(binding.loadingView)
            setActivity(this@WebViewActivity)
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to a browser.
            webViewClient = object : WebViewClient() {}

            webChromeClient = object : WebChromeClient() {

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // make sure there is no existing message
                    this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                    // Stored before launching so onActivityResult can answer it.
                    this@WebViewActivity.filePathCallback = filePathCallback


                    // Camera
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // If the insert throws or returns null, the camera intent carries no output
                    // URI and cameraImageUri stays null.
                    val imageUri = runCatching {
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                    }.getOrNull()
                    cameraImageUri = imageUri?.toString()
                    imageUri?.let {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                        // Lets the camera app write the photo into the entry and read it.
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // Filesystem.
                    val fileIntent =
                        Intent(Intent.ACTION_GET_CONTENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                        }
                    // Chooser of filesystem options.
                    val chooserIntent =
                        Intent(Intent.ACTION_CHOOSER).apply {
                            // The camera is offered next to the file picker in one chooser.
                            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePictureIntent))
                            putExtra(Intent.EXTRA_INTENT, fileIntent)
                        }

                    // Request code 0; onActivityResult does not check it, treating any result as
                    // this chooser's.
                    this@WebViewActivity.startActivityForResult(chooserIntent, 0)
                    return true
                }
            }
            settings.javaScriptEnabled = true
            if (allowZoom) {
                settings.apply {
                    builtInZoomControls = true
                    setSupportZoom(true)
                }
            }
            // Page scripts reach WebAppInterface as the global object "Android".
            addJavascriptInterface(WebAppInterface(this@WebViewActivity), "Android")
        }

        when {
            // A non-empty STRING_TITLE wins over the TITLE resource id; an id of 0 or absent
            // leaves the toolbar title unchanged.
            !viewModel.state.get<String>("STRING_TITLE").isNullOrEmpty() -> {
                binding.toolbar.titleText.text = viewModel.state.get<String>("STRING_TITLE")
            }
            else -> {
                if ((viewModel.state.get<Int>("TITLE") ?: 0) != 0) {
                    binding.toolbar.titleText.setText(viewModel.state.get<Int>("TITLE") ?: 0)
                }
            }
        }

        if (clearCookies) {
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }

        // Repaints the toolbar and status bar in primary_30, replacing the beige_10 status bar set
        // above.
        if (storeReferral) {
            binding.toolbar.toolbarBackground.background =
                ColorDrawable(ColorUtils.getColor(this, R.color.primary_30))
            binding.toolbar.backButton.setImageResource(R.drawable.system_icon_back_white)
            val window1: Window = this.window
            DimensionUtils.setStatusBarColor(window1, this, R.color.primary_30)
        }

        var url = when {
            // Only the exact lowercase "blog" picks the remote-config blog URL; a null destination
            // falls through to the URL state.
            viewModel.state.get<String>("DESTINATION").equals("blog", ignoreCase = false) -> {
                viewModel.userRepository.remoteConfig().blogUrl
            }
            else -> viewModel.state.get<String>("URL")
        }

        // The check is a plain substring, so a URL already holding webview=1 anywhere is left
        // alone; otherwise a query a=1 becomes a=1&webview=1. A null URL loads nothing.
        if (url != null && !url.contains("webview=1")) {
            val builder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("webview", "1")

            url = builder.build().toString()
        }

        url?.let {
            DebugLogger.log("setupView   URL = $it")
            binding.webView.loadUrl(it)
        }

        scheduleLayoutAdjustment()
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    /** The page's view model and binding, as its helpers outside the class read them. */
    fun viewModel(): WebViewViewModel = viewModel

    /**
     * Reading this before onCreate throws, since binding is lateinit.
     */
    fun binding(): LoadingWebBinding = binding
}

/** The page's view model, as app.webview.WebAppInterface reads it. */
val WebViewActivity.viewModel: WebViewViewModel get() = viewModel()

/** The page's binding, as clicklisteners.BackPressHandler reads it. */
val WebViewActivity.binding: LoadingWebBinding get() = binding()

// The toolbar's views under the names this page gives them (app.binding.ToolbarBinding holds them).
val ToolbarBinding.titleText get() = titleView

val ToolbarBinding.toolbarBackground get() = toolbarLayout
