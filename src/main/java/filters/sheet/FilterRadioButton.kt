/*
 * Builds one filter option row inflated into this layout, with a title from a string resource and
 * its icon hidden. It restyles the title, check mark and icon whenever the selection changes.
 */
package filters.sheet

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isGone
import com.app.tgtg.R
import compat.ColorUtils
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import databinding.FiltersRadioButtonItemBinding
import images.ImageTintUtils
import util.ViewUtils

class FilterRadioButton
constructor(
    context: FragmentContextWrapper,
    @StringRes titleId: Int,
    isChecked: Boolean
) : LinearLayout(context, null, 0) {

    private val binding = FiltersRadioButtonItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(binding) {
            iconView.isGone = true
            titleView.text = resources.getText(titleId)
        }

        // The starting state goes through the same method used on later toggles, so the initial
        // and updated looks match.
        updateSelection(isChecked)
    }

    // Checked uses bold green text and a primary_30 tint. Unchecked uses gray text and a
    // neutral_40 tint, applied to both the check mark and the icon.
    fun updateSelection(isChecked: Boolean) {
        with(binding) {
            checkedView.isChecked = isChecked
            ViewUtils.setTextAppearance(titleView, if (isChecked) R.style.Body1_Bold_Green else R.style.Body1_Gray)
            checkedView.buttonTintList = ColorStateList.valueOf(
                ColorUtils.getColor(context, if (isChecked) R.color.primary_30 else R.color.neutral_40)
            )
            ImageTintUtils.setImageTintList(
                iconView,
                ColorStateList.valueOf(
                    ColorUtils.getColor(context, if (isChecked) R.color.primary_30 else R.color.neutral_40)
                )
            )
        }
    }
}
