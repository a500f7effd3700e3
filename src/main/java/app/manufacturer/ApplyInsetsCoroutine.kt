/*
 * Applies a BottomInsets value to the manufacturer screen. The top inset becomes the panel's top
 * padding. The list's bottom padding becomes the bottom navigation height plus the bottom inset.
 * Every other padding side keeps its current value.
 */
package app.manufacturer

import com.app.tgtg.activities.main.MainActivity
import app.ui.BottomInsets

class ApplyInsetsCoroutine(val fragment: ManufacturerFragment) {
    fun update(insets: BottomInsets) {
        val binding = fragment.binding
        // When binding is null, nothing is applied and the insets are not kept for later.
        if (binding != null) {
            // Simple top padding using getPadding and setPadding
            val manufacturerPanelLeftPadding = binding.manufacturerPanel.paddingLeft
            val manufacturerPanelRightPadding = binding.manufacturerPanel.paddingRight
            val manufacturerPanelBottomPadding = binding.manufacturerPanel.paddingBottom
            val manufacturerPanelTopPadding = insets.top
            // Apply the insets as a padding to the view.
            binding.manufacturerPanel.setPadding(
                manufacturerPanelLeftPadding,
                manufacturerPanelTopPadding,
                manufacturerPanelRightPadding,
                manufacturerPanelBottomPadding,
            )
            // Bottom padding is the bottom navigation height plus the bottom inset.
            val manufacturerListLeftPadding =  binding.manufacturerList.paddingLeft
            val manufacturerListTopPadding = binding.manufacturerList.paddingTop
            val manufacturerListRightPadding = binding.manufacturerList.paddingRight
            // For example, a navigation height of 56 and a bottom inset of 24 give a bottom
            // padding of 80. The cast needs the fragment to be attached to a MainActivity, or it
            // throws.
            val manufacturerListBottomPadding =  (fragment.activity as MainActivity).getBottomNavigationHeight(true) + insets.bottom
            binding.manufacturerList.setPadding(
                manufacturerListLeftPadding,
                manufacturerListTopPadding,
                manufacturerListRightPadding,
                manufacturerListBottomPadding,
            )
        }
    }
}
