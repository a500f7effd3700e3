/*
 * A vertical layout that builds its own EditText and an error TextView, taking the EditText's hint
 * from the layout's android:hint. Edits reach a TextCallback through a watcher that delegates to
 * InputTextListener, and onTextEdited hides the error that showError displayed. countryCode is
 * only stored for callers to read.
 */
package com.app.tgtg.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui3.InputTextListener
import app.ui3.TextCallback

/**
 * A labelled input field of the app's forms (contact details, addresses): an edit text with an
 * error line under it, shown by [showError] and hidden again as soon as the text is edited.
 */
class InputFieldView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val editText = EditText(context).apply { isSingleLine = true }

    private val errorView = TextView(context).apply { visibility = View.GONE }

    /**
     * A hint given as a resource reference arrives as "@" followed by the resource id, which is
     * resolved to its string. Any other value is used as written, and a missing hint leaves the
     * field without one.
     */
    init {
        orientation = VERTICAL
        // The field's android:hint (its label in the layout) is the edit text's hint.
        editText.hint = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "hint")
            ?.let { if (it.startsWith("@")) context.getString(it.substring(1).toInt()) else it }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The entered text, trimmed. */
    val text: String get() = editText.text.toString().trim()

    /**
     * Sets the edit text directly, so any attached watchers also fire.
     */
    fun setText(text: String?) = editText.setText(text)

    /** The calling code (without "+") a phone field's number is dialled with; empty when the number carries none. */
    var countryCode: String = ""

    fun showError(message: String) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    /** Calls [listener] with the trimmed text after each edit, once the error is hidden. */
    fun setTextChangeListener(listener: TextCallback) {
        // Each call adds another watcher, so every listener set so far stays active.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = InputTextListener(this@InputFieldView, listener, 0).invoke(s)
        })
    }

    companion object {
        /** An edit hides the field's error. */
        fun onTextEdited(view: InputFieldView) {
            // Only hides the line; showError makes it visible again with a new message.
            view.errorView.visibility = View.GONE
        }
    }
}
