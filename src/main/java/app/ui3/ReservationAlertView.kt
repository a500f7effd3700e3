/*
 * Builds one alert row by inflating its layout straight into this LinearLayout and setting icon,
 * subtitle and description. The short constructor forwards to the full one with no highlight text,
 * so there the description is set as plain text.
 */
package app.ui3

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.callbacks.SwitchingCallback
import com.app.tgtg.R
import databinding.ItemReservationAlertViewLayoutBinding
import text.ParcelReader

class ReservationAlertView : LinearLayout {

    /**
     * Holds the FragmentActivity passed to the constructor.
     */
    val activity: Activity

    var badgeIndex: Int? = null

    constructor(
        activity: FragmentActivity,
        icon: Int,
        title: String,
        description: String,
        badgeIndex: Int?
    ) : this(
        activity,
        icon,
        title,
        description,
        badgeIndex,
        null,
        false,
        "",
        ""
    )

    constructor(
        activity: FragmentActivity,
        icon: Int,
        title: String,
        description: String,
        badgeIndex: Int?,
        highlightText: String?,
        highlightNear: Boolean,
        itemId: String,
        storeId: String
    ) : super(activity) {
        this.activity = activity
        this.badgeIndex = badgeIndex
        val binding = ItemReservationAlertViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.icon.setImageResource(icon)
        binding.subtitle.text = title
        if (highlightText != null) {
            // With highlight text present, the description goes through ParcelReader with
            // neutral_60 when highlightNear is true and neutral_70 otherwise.
            ParcelReader.setStyledText(
                binding.tvCategoryDescription,
                description,
                if (highlightNear) R.color.neutral_60 else R.color.neutral_70,
                SwitchingCallback(
                    22,
                    this
                )
            )
        } else {
            binding.tvCategoryDescription.text = description
        }
        // Only the badge at index 0 hides its divider; null or any other index keeps it.
        if (badgeIndex != null && badgeIndex == 0) {
            binding.divider.visibility = View.GONE
        }
    }
}
