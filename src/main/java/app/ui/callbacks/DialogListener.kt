/*
 * On click, expands a DescriptionModuleView's text by lifting its line limit and hiding its fade
 * and its button.
 */
package app.ui.callbacks

import android.view.View
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView

/**
 * Clicks of the offer screen's modules, one per [kind]: 2 "Read more" of the description module ([target]) shows the
 * whole description, without its fade and the button.
 */
class DialogListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = (target as DescriptionModuleView).binding
        binding.descriptionText.maxLines = Int.MAX_VALUE
        // INVISIBLE keeps the fade's space in the layout, while GONE removes the button's space.
        binding.gradientView.visibility = View.INVISIBLE
        binding.expandButton.visibility = View.GONE
    }
}
