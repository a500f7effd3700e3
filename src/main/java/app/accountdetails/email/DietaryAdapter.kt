/*
 * Shows dietary preferences as a single-choice list, with each label taken from that preference's
 * res string resource. The row equal to selected gets a bold green label and the others a black
 * one. A tap stores that preference in selected, redraws every row and calls saveIconVisibility
 * with true.
 */
package app.accountdetails.email

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.binding.FilterItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import listeners.ClickListenerWrapper
import util.ViewUtils

class DietaryAdapter(
    context: Context,
    val dietaries: Array<DietaryPreferences>,
    var selected: DietaryPreferences?,
    val saveIconVisibility: AnimationEndAction
) : ArrayAdapter<DietaryPreferences>(context, defaultResourceId, dietaries) {
    // region Adapter
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Binds to convertView when one is given, and otherwise inflates item_dietary, so recycled
        // rows are reused.
        val binding = convertView?.let { FilterItemBinding.bindDietary(it) } ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .let { FilterItemBinding.bindDietary(it.inflate(R.layout.item_dietary, parent, false)) }

        val diet = dietaries[position]
        // The array elements are non-null, so a null selected highlights no row.
        val isSelected = diet == this.selected
        binding.rootLayout.setOnClickListener(ClickListenerWrapper {
            selected = diet
            notifyDataSetChanged()
            saveIconVisibility(true)
        })
        binding.label.text = context.getString(diet.res)
        ViewUtils.setTextStyle(binding.label, if (isSelected) R.style.Body1_Bold_Green else R.style.Body1_Black)
        return binding.rootLayout
    }
    // endregion

    // region Constants
    private companion object {
        const val defaultResourceId = 0
    }
    // endregion
}
