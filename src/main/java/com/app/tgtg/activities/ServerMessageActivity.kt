/*
 * Shows a server message page in a WebView, taking its URL and a blocking flag from the launching
 * intent. onCreate reads both extras, relabels the button as an upgrade action when blocking, and
 * loads the URL. The button listener and back callback receive the activity and read the two
 * values through the accessors. The back callback is removed in onDestroy before the base
 * teardown.
 */
package com.app.tgtg.activities

import android.os.Bundle
import androidx.databinding.h_2
import app.ui.BaseActivity
import app.ui.ServerMessageClickListener
import app.binding.AbstractWebBinding
import com.app.tgtg.R
import extensions.setOnClick
import androidx.activity.result.contract.ActivityResultContracts
import web.MessageWebViewClient

class ServerMessageActivity : BaseActivity() {
    private var messageUrl: String? = null
    private var blockApp: Boolean = false

    fun messageUrl(): String? = messageUrl

    fun blockApp(): Boolean = blockApp

    lateinit var binding: AbstractWebBinding
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), h_2(0, this))
    private val backPressedCallback: BackPressCallbacks = BackPressCallbacks(3, this)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = AbstractWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Add Back button callback
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Get intent extras
        messageUrl = intent.getStringExtra("MESSAGE_URL")
        // Both extras are optional: a missing URL stays null and a missing flag reads as false.
        blockApp = intent.getBooleanExtra("BLOCK_APP", false)

        // Adjust UI
        if (blockApp) {
            // Show update button, can't continue using the app
            binding.okBtn.setText(R.string.server_message_force_upgrade_button)
        }
        binding.okBtn.setOnClick(ServerMessageClickListener(this, 0))

        // WebView settings
        val webSettings = binding.webView.settings
        webSettings.domStorageEnabled = true
        // DOM storage and JavaScript are enabled so the loaded page's scripts and storage work.
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        // Overview mode with a wide viewport fits the page to the screen width.
        webSettings.useWideViewPort = true

        // WebView client
        binding.webView.webViewClient = MessageWebViewClient(this, 1)

        // With no URL extra nothing is loaded, but setup still finishes.
        messageUrl?.let { binding.webView.loadUrl(it) }
        finishSetup()
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}

// The message's link and blocking flag, as its button (app.ui.ServerMessageClickListener) and back press
// (BackPressCallbacks) read them.
val ServerMessageActivity.messageUrl get() = messageUrl()

val ServerMessageActivity.blockApp get() = blockApp()
