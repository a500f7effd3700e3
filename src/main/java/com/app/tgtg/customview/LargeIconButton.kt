/*
 * Inflates an icon-and-label row into itself and fills its text and image from two XML attributes.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import app.binding.IconLabelBinding
import app.di.ResourceAttrIds

class LargeIconButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    init {
        val label = IconLabelBinding.inflate(LayoutInflater.from(context), this, true)

        // Read label text and icon from the XML attributes
        val attributes = attrs?.let {
            context.obtainStyledAttributes(
                attrs, ResourceAttrIds.switchAttrs, 0, 0
            )
        }

        // With no attrs nothing is set, so the inflated layout's own text and icon stay. Otherwise
        // index 1 of switchAttrs gives the label string and index 0 the icon, each falling back to
        // the store sign-up resources when unset.
        if (attributes != null) {
            val labelText = resources.getText(
                attributes.getResourceId(
                    1, R.string.me_menu_tab_title_store_login_sign_up_your_store
                )
            )
            label.labelText.setText(labelText)

            val iconRes = attributes.getResourceId(
                0, R.drawable.system_icon_store_sign_up
            )
            label.iconImage.setImageResource(iconRes)

            attributes.recycle()
        }
    }
}
