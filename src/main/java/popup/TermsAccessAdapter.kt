package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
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
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        countries.forEach { country ->
            list.addView(TextView(context).apply {
                text = country.displayName
                textSize = 18f
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    onPicked(country)
                    dismiss()
                }
            })
        }
        contentView = ScrollView(context).apply { addView(list) }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }
}
