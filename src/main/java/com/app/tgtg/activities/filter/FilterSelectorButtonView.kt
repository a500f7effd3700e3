/*
 * Inflates a layout of an icon and a title into this horizontal container and fills both from XML
 * attributes at construction time. Callers then switch it between two looks with setSelectedState.
 * That method records the View's selected flag and swaps the text colour, icon tint, background
 * and elevation, while applySelectedStyle changes only the look.
 */
package com.app.tgtg.activities.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import binding.FiltersButtonItemBinding
import androidx.core.content.ContextCompat as ColorUtils
import com.app.tgtg.R
import imagestyle.setToAdvancedColor
import styleables.Styleables
import viewstyle.setBackgroundColorRes
import viewstyle.setElevationCompat

class FilterSelectorButtonView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    var binding: FiltersButtonItemBinding

    init {
        // The layout is inflated without attaching so it can be added explicitly; its root becomes
        // the only child here, and the binding wraps that root.
        val view = LayoutInflater.from(context).inflate(R.layout.filters_button_item, this, false)
        addView(view)
        binding = FiltersButtonItemBinding.bind(view)

        // With no attributes, as when the view is built from code, the icon and title keep
        // whatever the layout defines.
        attrs?.also {
            context.obtainStyledAttributes(it, Styleables.filterSelectorButtonView, 0, 0).apply {
                binding.apply {
                    // Index 0 of the styleable holds the icon; the -1 default marks it absent, and
                    // the icon is then made GONE so it takes no space.
                    getResourceId(0, -1).let { imgResId ->
                        if (imgResId == -1) {
                            icon.visibility = View.GONE
                        } else
                            icon.setImageResource(
                                imgResId
                            )
                    }
                    title.text = getString(
                        1
                    )
                }
                // The TypedArray is recycled only after both reads, because it must not be used
                // afterwards.
                recycle()
            }
        }
    }

    fun applySelectedStyle(isSelected: Boolean) {
        binding.apply {
            // Selected gives neutral_10 text and icon on a primary_30 background with no
            // elevation; unselected swaps those colours and raises the container by ELEVATION_PX.
            title.setTextColor(
                ColorUtils.getColor(
                    context,
                    if (isSelected) R.color.neutral_10 else R.color.primary_30
                )
            )
            // tint for normal state for text and image
            icon.setToAdvancedColor(
                ColorStateList.valueOf(
                    ColorUtils.getColor(
                        context,
                        if (isSelected) R.color.neutral_10 else R.color.primary_30
                    )
                )
            )
            container.setBackgroundColorRes(
                ColorStateList.valueOf(
                    ColorUtils.getColor(
                        context,
                        if (isSelected) R.color.primary_30 else R.color.neutral_10
                    )
                )
            )
            container.setElevationCompat(
                if (isSelected) {
                    0f
                } else {
                    ELEVATION_PX
                }
            )
        }
    }

    /** Shows the option as chosen ([isSelected]) or not; the filter sheet's name for [applySelectedStyle]. */
    fun setSelectedState(isSelected: Boolean) {
        this.isSelected = isSelected
        applySelectedStyle(isSelected)
    }

    companion object {
        const val ELEVATION_PX = 10f
    }
}
