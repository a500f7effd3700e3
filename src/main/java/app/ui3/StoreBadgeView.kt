/*
 * Row view that shows one store badge: its icon, its label, and its title with the badge's value
 * filled in.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.badges.StoreBadge
import app.binding.CardInfoBinding
import com.app.tgtg.R
import java.text.NumberFormat

class StoreBadgeView(
    context: Context,
    storeBadge: StoreBadge,
) : LinearLayout(context) {

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.store_badge_layout, this, false
        ).run {
            addView(this)
            this
        }
        val binding = CardInfoBinding.bind(view)

        binding.imBadgeIcon.setImageResource(storeBadge.getIcon())
        binding.tvBadgeLabel.text = storeBadge.getLabel(context)
        // The title string must take one string argument. The value is grouped in the default
        // locale and gets a plus, so 1500 becomes "1,500+" in US English.
        binding.tvCategoryTitle.text = String.format(
            resources.getString(storeBadge.title),
            NumberFormat.getInstance().format(storeBadge.value) + "+"
        )
    }
}
