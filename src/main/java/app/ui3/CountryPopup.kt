/*
 * Popup that lists the countries' display names in the order of countries. Tapping a row closes
 * the popup and reports the row's position to the selection listener; that position is therefore
 * also the index into countries.
 */
package app.ui3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

class CountryPopup(
    context: Context?,
    private val countries: ArrayList<Country>,
    selectionListener: app.login.CountryAndLoginCallbacks
) : PopupWindow(context) {

    /**
     * The constructor's CountryAndLoginCallbacks is kept as a CountrySelectionListener, so it must
     * implement that type.
     */
    private val selectionListener: CountrySelectionListener = selectionListener

    companion object {
        val defaultIndex = 0
    }

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.country_popup, null)

        height = LinearLayout.LayoutParams.WRAP_CONTENT
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20f

        // Focusable, so the popup takes key events and the back key closes it.
        isFocusable = true

        val itemsList = mutableListOf<String>()
        countries.forEach {
            itemsList.add(it.displayName)
        }

        // context must not be null here, because the !! throws otherwise.
        val adapter = ArrayAdapter(context!!, R.layout.country_list_item, itemsList)
        val listView = contentView.findViewById<ListView>(R.id.countryList)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            selectionListener.onCountrySelected(position)
        }
    }
}
