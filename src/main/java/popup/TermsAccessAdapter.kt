package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.model.remote.Country

/**
 * The country picker of the terms steps: a pop-up listing [countries] by name; a tap hands the
 * country to [onPicked] and closes the pop-up.
 */
class TermsAccessAdapter(
    context: Context,
    val countries: ArrayList<Country>,
    private val onPicked: (Country) -> Unit,
) : PopupWindow(context) {

    init {
        val list = ListView(context)
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, countries.map { it.displayName })
        list.setOnItemClickListener { _, _, position, _ ->
            onPicked(countries[position])
            dismiss()
        }
        contentView = list
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }
}
