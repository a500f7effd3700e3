/*
 * Builds one badge row by inflating a layout into this LinearLayout and filling its icon, title
 * and optional description from the fields. Each constructor stores its arguments and then calls
 * bindViews, which reads the fields once, so field changes made after construction do not reach
 * the views.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import colors.ColorUtils
import com.app.tgtg.R
import databinding.ItemBadgeLayoutBinding

class BadgeView : LinearLayout {

    /**
     * Set by bindViews; both constructors call it, so it is ready once construction returns.
     */
    lateinit var binding: ItemBadgeLayoutBinding

    var title: String? = null

    var description: String? = null

    var icon: Int? = null

    var badgeIndex: Int? = null

    constructor(
        context: Context,
        icon: Int,
        title: String,
        badgeIndex: Int?
    ) : super(context) {
        this.icon = icon
        this.title = title
        this.badgeIndex = badgeIndex
        bindViews()
    }

    constructor(
        context: Context,
        title: String,
        description: String,
        badgeIndex: Int?
    ) : super(context) {
        this.title = title
        // This constructor always shows the filled star icon alongside the description.
        this.icon = R.drawable.system_icon_star_filled
        this.description = description
        this.badgeIndex = badgeIndex
        bindViews()
    }

    fun bindViews() {
        val binding: ItemBadgeLayoutBinding =
            ItemBadgeLayoutBinding.inflate(LayoutInflater.from(getContext()), this, false)
        this.binding = binding
        addView(binding.root)
        val icon = this.icon
        if (icon != null) {
            binding.ivBadgeIcon.setImageResource(icon)
            binding.ivBadgeIcon.setVisibility(View.VISIBLE)
        }
        binding.tvCategoryTitle.setText(title)
        val description = this.description
        if (description != null) {
            binding.tvCategoryDescription.setText(description)
            binding.tvCategoryDescription.setVisibility(View.VISIBLE)
        }
        val badgeIndex = this.badgeIndex
        // The first badge gets a highlighted title.
        if (badgeIndex != null && badgeIndex == 0) {
            binding.tvCategoryTitle.setTextColor(ColorUtils.getColor(getContext(), R.color.primary_30))
        }
    }
}
