/*
 * Binds one province row, showing the name and the abbreviation in parentheses. The row is styled
 * one of three ways: unselected, selected, or selected while the adapter flag marks it current. A
 * tap reaches the search fragment through the selection screen. When the state filter is on, the
 * tap drops STATE from the excluded and required field sets. If a province pick is pending, it
 * writes the chosen name into the hint, stores the abbreviation, refreshes the fields, clears the
 * pending flag and posts an ActivityRunnable 500 ms later.
 */
package app.address

import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.AbstractDetailBinding
import app.manufacturers.about.ActivityRunnable
import app.ui.lambda.StringUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.AddressField
import extensions.ViewExtensions
import resources.ResourceColors
import styling.ViewUtils
import utils.DimensionUtils

class ProvinceViewHolder(private val itemBinding: AbstractDetailBinding, private val provinceSelectedCallback: ProvinceSelectionScreen) : BaseItemViewHolder(itemBinding.root) {
    override fun bind(item: ProvinceAdapterItem, currentProv: Boolean) {
        // A row without a province gets no text, style or click handler here, so a recycled holder
        // keeps whatever the previous bind set.
        item.province?.let { province ->
            itemBinding.subtitleView.text = province.name
            itemBinding.titleView.text = StringUtils.wrap("(", province.abbreviation, ")")

            val abbreviationView = itemBinding.titleView
            val nameView = itemBinding.subtitleView
            val iconView = itemBinding.iconView
            val contentLayout = itemBinding.contentLayout
            val root = itemBinding.root

            // Each branch sets padding, icon visibility, name style and background. This keeps a
            // reused holder from showing the look of the row it was bound to before.
            if (province.isSelected) {
                ViewUtils.setTextAppearance(abbreviationView, R.style.Body1_Green)
                // This comes from the adapter's single flag, so it has the same value for every
                // row bound while the flag is unchanged.
                if (currentProv) {
                    // Example: the current selected row gets dp(8) left padding, dp(2) top and
                    // bottom padding, a beige background and no icon.
                    contentLayout.setPadding(DimensionUtils.dp(8), DimensionUtils.dp(2), 0, DimensionUtils.dp(2))

                    ViewUtils.setTextAppearance(nameView, R.style.Body1_Green)
                    root.setBackgroundColor(ResourceColors.getColor(root.resources, R.color.beige_10))

                    iconView.visibility = View.GONE
                } else {
                    contentLayout.setPadding(DimensionUtils.dp(8), 0, 0, 0)

                    ViewUtils.setTextAppearance(nameView, R.style.Body1_Bold_Green)
                    root.setBackgroundColor(ResourceColors.getColor(root.resources, R.color.white))

                    iconView.visibility = View.VISIBLE
                }
            } else {
                // An unselected row clears all padding and styles both texts black.
                contentLayout.setPadding(0, 0, 0, 0)

                iconView.visibility = View.GONE

                ViewUtils.setTextAppearance(nameView, R.style.Body1_Black)
                ViewUtils.setTextAppearance(abbreviationView, R.style.Body1_Black)
                root.setBackgroundColor(ResourceColors.getColor(root.resources, R.color.white))
            }

            // The listener captures this item, so rebinding the holder replaces it with the new
            // row's province.
            ViewExtensions.setOnClick(root) {
                val searchFragment = provinceSelectedCallback.searchFragment

                // STATE is removed from each field collection only when that collection is
                // non-null and contains it. Then refreshFields runs.
                if (searchFragment.stateFilterEnabled) {
                    searchFragment.excludedFields?.let { excludedFields ->
                        if(excludedFields.contains(AddressField.STATE)){
                            excludedFields.remove(AddressField.STATE)
                        }
                    }
                    searchFragment.requiredFields?.let { requiredFields ->
                        if(requiredFields.contains(AddressField.STATE)){
                            requiredFields.remove(AddressField.STATE)
                        }
                    }

                    searchFragment.refreshFields()
                }

                if (searchFragment.pendingProvinceSelection) {
                    // Example: the name Ontario with the abbreviation ON gives "Ontario (ON)".
                    val selectedStateName = item.province?.name + " (" + item.province?.abbreviation + ")"
                    searchFragment.binding.hintText.text = selectedStateName
                    ViewUtils.setTextAppearance(
                        searchFragment.binding.hintText,
                        R.style.Body1_Black
                    )
                    searchFragment.setProvinceName(item.province?.abbreviation)
                    searchFragment.refreshFields()
                    // Once cleared, later taps skip this block until something sets the flag
                    // again.
                    searchFragment.pendingProvinceSelection = false
                    // Posted to the main looper, so it runs 500 ms after the fields above have
                    // been refreshed.
                    Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(10, searchFragment), 500)
                }
            }
        }
    }

}
