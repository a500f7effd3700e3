/*
 * Builds a horizontal row of a checkbox and a text in which the terms and privacy phrases become
 * tappable links once setLinks supplies their pages. refresh rebuilds the text from string
 * resources, finds each phrase by its position in the formatted line, and gives it a ClickableSpan
 * that opens the page from the stored activity. onConsentChanged forwards a consent change to the
 * lambda from setOnChecked, and setCountry clears the box when the country's iso differs.
 */
package com.app.tgtg.activities.login.terms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.login.terms.TermsConsentCheckListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/**
 * The consent line of the terms steps: a checkbox and "I accept the Terms and Conditions and the
 * Privacy Policy", each linking to the chosen country's page. Checking or unchecking the box is
 * reported to the listener set with [setOnChecked]; choosing another country takes the consent
 * back, as its terms are others.
 */
class TermsConsentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val checkbox = CheckBox(context)
    private val text = TextView(context)
    private var country: Country? = null
    private var activity: Activity? = null
    private var termsUrl = ""
    private var privacyUrl = ""
    private var onChecked: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        checkbox.id = R.id.termsCheckbox
        checkbox.setOnCheckedChangeListener(TermsConsentCheckListener(this, 0))
        // Without this movement method the ClickableSpans would still be drawn, but taps on them
        // would not reach onClick.
        text.movementMethod = LinkMovementMethod.getInstance()
        addView(checkbox)
        // Width 0 with weight 1 gives the text the row's space left over after the checkbox, and
        // the text wraps within it.
        addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Running refresh here shows the text at once; both urls are still empty, so no span is
        // added until setLinks calls refresh again.
        refresh()
    }

    /** The country whose terms are shown; another country than before takes the consent back. */
    fun setCountry(country: Country?) {
        // Compares iso codes. A null country replacing null keeps the box as it is; moving from
        // one iso to another, or between null and a country, unchecks it. The checkbox reports
        // that as a change only when it was checked.
        if (country?.iso != this.country?.iso) checkbox.isChecked = false
        this.country = country
    }

    /** The terms and privacy pages the line links to, opened from [activity]. */
    fun setLinks(activity: Activity, termsUrl: String, privacyUrl: String) {
        this.activity = activity
        this.termsUrl = termsUrl
        this.privacyUrl = privacyUrl
        refresh()
    }

    fun setCheckboxVisible(visible: Boolean) {
        checkbox.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the consent line again with the current links. */
    fun refresh() {
        val terms = context.getString(R.string.terms_consent_terms)
        val privacy = context.getString(R.string.terms_consent_privacy)
        val line = context.getString(R.string.terms_consent_text, terms, privacy)
        val spanned = SpannableStringBuilder(line)
        // indexOf gives the first place the phrase occurs in the formatted line; a translation
        // that leaves the phrase out gives -1, and link then adds no span.
        link(spanned, line.indexOf(terms), terms.length, termsUrl)
        link(spanned, line.indexOf(privacy), privacy.length, privacyUrl)
        text.text = spanned
    }

    /** Sets the listener told of each change of the consent. */
    fun setOnChecked(listener: (Boolean) -> Unit) {
        onChecked = listener
    }

    /** The box was checked or unchecked. */
    fun onConsentChanged(isChecked: Boolean) {
        onChecked?.invoke(isChecked)
    }

    private fun link(text: SpannableStringBuilder, start: Int, length: Int, url: String) {
        if (start < 0 || url.isEmpty()) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
