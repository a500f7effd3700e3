/*
 * A horizontal, clickable row inflated from menu_item_view, whose title comes from the
 * MenuItemView title attribute. Setters show or hide the value text and the breadcrumb dot.
 * setValue and setSubTitle both write the same value view, so the later call wins.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/**
 * An item of the Me page's menu: its title (attribute title), a value on the right (an impact figure), and a dot
 * that draws attention to the item (an expired card in the settings).
 */
class MenuItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val title: TextView
    private val value: TextView
    private val breadcrumb: View

    init {
        orientation = HORIZONTAL
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.menu_item_view, this, true)
        title = findViewById(R.id.menuItemTitle)
        value = findViewById(R.id.menuItemValue)
        breadcrumb = findViewById(R.id.menuItemBreadcrumb)
        // The typed array is recycled once the title is read; an unset attribute leaves the title
        // empty.
        context.obtainStyledAttributes(attrs, R.styleable.MenuItemView).apply {
            title.text = getString(R.styleable.MenuItemView_title)
            recycle()
        }
    }

    /** Shows [text] as the item's value. */
    fun setValue(text: String) {
        value.text = text
        // The value is always shown here, even for an empty text, unlike in setSubTitle.
        value.visibility = View.VISIBLE
    }

    /** What a screen reader says for the item's title. */
    fun setTitleContentDescription(description: String) {
        title.contentDescription = description
    }

    /** Shows the dot when the user has expired payment methods. */
    fun setExpiredPaymentBreadcrumb(hasExpiredPaymentMethods: Boolean) {
        breadcrumb.visibility = if (hasExpiredPaymentMethods) View.VISIBLE else View.GONE
    }

    /** Shows [text] under the title (a profile row's current value); empty or null hides it. */
    fun setSubTitle(text: String?) {
        value.text = text
        // Null or "" hides the view, and any other text shows it.
        value.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
