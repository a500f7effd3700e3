/*
 * Shows countries as a single-choice list: a row's label is bold green when its iso matches
 * selectedIso, and black otherwise. Tapping a row stores its iso in selectedIso, redraws all rows
 * through notifyDataSetChanged and calls saveIconVisibility with true.
 */
package app.accountdetails.email

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.binding.FilterItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import listeners.ClickListenerWrapper
import util.ViewUtils

class CountryAdapter(
    context: Context,
    val countries: ArrayList<Country>,
    var selectedIso: String?,
    val saveIconVisibility: AnimationEndAction
) : ArrayAdapter<Country>(context, defaultResourceId, countries) {
    // region Adapter
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Binds to convertView when one is given, so recycled rows are reused; item_country is
        // inflated only when there is none.
        val binding = convertView?.let { FilterItemBinding.bindCountry(it) } ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .let { FilterItemBinding.bindCountry(it.inflate(R.layout.item_country, parent, false)) }

        val country = countries[position]
        // A null selectedIso matches only a country whose iso is also null.
        val selected = country.iso == selectedIso
        binding.rootLayout.setOnClickListener(ClickListenerWrapper {
            selectedIso = countries[position].iso
            // The redraw is needed so the previously selected row loses its highlight.
            notifyDataSetChanged()
            saveIconVisibility(true)
        })
        binding.label.text = country.displayName
        ViewUtils.setTextStyle(binding.label, if (selected) R.style.Body1_Bold_Green else R.style.Body1_Black)
        return binding.rootLayout
    }
    // endregion

    // region Constants
    private companion object {
        const val defaultResourceId = 0
    }
    // endregion
}
