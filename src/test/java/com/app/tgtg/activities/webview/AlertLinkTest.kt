package com.app.tgtg.activities.webview

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.ui3.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link in an alert's text (links enabled) opens the web view screen on the link's address. */
@RunWith(RobolectricTestRunner::class)
class AlertLinkTest {

    @Test
    fun aLinkInAnAlertsTextOpensTheWebView() {
        val host = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        val popup = AlertDialogBuilder(host).apply {
            linksEnabled = true
            description = HtmlCompat.fromHtml("See the <a href=\"https://shop.example/allergens\">allergens</a>.", 0)
        }.show()!!
        val textView = popup.contentView.findViewById<TextView>(R.id.tvDescription)
        val text = textView.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(textView)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("https://shop.example/allergens", intent.getStringExtra("URL"))
    }
}
