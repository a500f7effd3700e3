/*
 * Builds a horizontal row in code from a title TextView and a SwitchCompat, taking the title from
 * android:text. Every state change, whether from a tap on the row or on the switch, passes through
 * the switch's checked-change listener. setToggle raises settingQuietly around its own change so
 * that listener skips the callback.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/**
 * One switch of the notification settings: its title (android:text of the layout) and the switch.
 * Tapping the row or the switch turns it over and tells the listener; [setToggle] sets it quietly.
 */
class NotificationToggleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val switch = SwitchCompat(context)
    /**
     * Null until setListener is called, so switches turned before then tell no one.
     */
    private var listener: ((Boolean) -> Unit)? = null
    /**
     * True only while setToggle is inside its own setChecked call.
     */
    private var settingQuietly = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The attribute array holds only android:text, which is why the title is read at index 0.
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        titleView.text = values.getText(0)
        values.recycle()
        // Zero width with weight 1 lets the title take all remaining space and pushes the switch
        // to the end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        switch.setOnCheckedChangeListener { _, checked ->
            if (!settingQuietly) listener?.invoke(checked)
        }
        // Tapping anywhere on the row toggles the switch, which reaches the listener through the
        // same checked-change path as a direct tap on the switch.
        setOnClickListener { switch.toggle() }
    }

    /** Runs [listener] with the new state each time the user turns the switch. */
    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    /** Shows the switch [on] or off without telling the listener. */
    fun setToggle(on: Boolean) {
        // setChecked calls the listener synchronously, so raising and clearing the flag around it
        // is enough. Setting the state it already has fires no callback.
        settingQuietly = true
        switch.isChecked = on
        settingQuietly = false
    }
}
