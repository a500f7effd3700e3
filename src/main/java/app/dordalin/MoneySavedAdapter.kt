/*
 * Binds one page per month of money-saved statistics into a RecyclerView. Each row is built from
 * an ImpactStatsBinding that onCreateViewHolder inflates and wraps in a MoneySavedViewHolder.
 * onBindViewHolder fills in the month label, the bag count and three formatted prices, switches
 * icons and text styles between an active and an inactive look, and shows or hides the two arrow
 * icons by position. Arrow taps go to MoneySavedNavClickListener along with the bound position,
 * and that listener reaches back through itemClickCallback to the activity to scroll the list.
 * Callers replace items and must call a notify method themselves, as MoneySavedObserver does.
 */
package app.dordalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MonthlyMoneySaved
import pricing.PriceFormatter
import app.binding.ImpactStatsBinding
import util.DateFormatter
import util.ViewUtils

class MoneySavedAdapter(val itemClickCallback: ItemClickCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until a caller assigns a new list. Assigning a list
     * does not refresh the view by itself.
     */
    var items: List<MonthlyMoneySaved> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns MoneySavedViewHolder and no
        // other view type is declared.
        val moneySavedViewHolder = holder as MoneySavedViewHolder
        val moneySaved = (items[position])
        val formattedDate = DateFormatter.formatMonthYear(moneySaved.month, moneySaved.year)
        val bagSaved = moneySaved.magicBagCount
        val savedCount = bagSaved.toString()
        val binding = moneySavedViewHolder.binding
        val monthText = binding.monthText
        monthText.setText(formattedDate)
        val magicBagsSavedValue = binding.magicBagsSavedValue
        magicBagsSavedValue.setText(savedCount)
        val orignalValueFormattedPrice = PriceFormatter.formatPrice(moneySaved.originalPrice, 1)
        val originalValueAmount = binding.originalValueAmount
        originalValueAmount.setText(orignalValueFormattedPrice)
        val moneySpentFormattedPrice = PriceFormatter.formatPrice(moneySaved.moneySpent, 1)
        val paidValueAmount = binding.paidValueAmount
        paidValueAmount.setText(moneySpentFormattedPrice)
        val moneySavedFormattedPrice = PriceFormatter.formatPrice(moneySaved.moneySaved, 1)
        val moneySavedAmount = binding.moneySavedAmount
        moneySavedAmount.setText(moneySavedFormattedPrice)
        val magicBagCount = moneySaved.magicBagCount
        val paidIcon = binding.paidValueIcon
        val originalIcon = binding.originalValueIcon
        // This is the same view as magicBagsSavedValue, so the bag count text gets the same style
        // as the amounts.
        val searchbtn = binding.magicBagsSavedValue
        val magicIcon = binding.magicBagsIcon

        // Any non-zero bag count, including a negative one, gets the green active style, and only
        // exactly zero gets the gray inactive style. Both branches set every icon and style
        // because rows are recycled and would otherwise keep the previous month's look.
        if (magicBagCount != 0) {
            (magicIcon as ImageView).setImageResource(
                R.drawable.gfx_money_saved_magic_bag_active
            )
            ViewUtils.setTextAppearance(searchbtn as TextView, R.style.Heading5_Green)
            (originalIcon as ImageView).setImageResource(R.drawable.gfx_money_saved_value_active)
            ViewUtils.setTextAppearance(originalValueAmount as TextView, R.style.Heading5_Green)
            (paidIcon as ImageView).setImageResource(R.drawable.gfx_money_saved_paid_active)
            ViewUtils.setTextAppearance(paidValueAmount as TextView, R.style.Heading5_Green)
            ViewUtils.setTextAppearance(moneySavedAmount as TextView, R.style.Heading5_Green)
        } else {
            (magicIcon as ImageView).setImageResource(
                R.drawable.gfx_money_saved_magic_bag_inactive
            )
            ViewUtils.setTextAppearance(searchbtn as TextView, R.style.Heading5_Gray)
            (originalIcon as ImageView).setImageResource(R.drawable.gfx_money_saved_value_inactive)
            ViewUtils.setTextAppearance(originalValueAmount as TextView, R.style.Heading5_Gray)
            (paidIcon as ImageView).setImageResource(R.drawable.gfx_money_saved_paid_inactive)
            ViewUtils.setTextAppearance(paidValueAmount as TextView, R.style.Heading5_Gray)
            ViewUtils.setTextAppearance(moneySavedAmount as TextView, R.style.Heading5_Gray)
        }

        val backIcon = binding.arrowBackIcon as View
        // 8 and 0 are View.GONE and View.VISIBLE. With three items, the back arrow is gone only at
        // position 2, and the next arrow shows at positions 1 and 2 but not at 0.
        var backHidden = 8
        if ((if (position == items.size - 1) true else false)) {
            backIcon.visibility = backHidden
        } else {
            backIcon.visibility = 0
        }

        val nextIcon = binding.arrowNextIcon as View
        var nextVisibility = 8
        if ((if (position != 0) true else false)) {
            nextVisibility = 0
        }

        nextIcon.setVisibility(nextVisibility)
        val nextButton = binding.arrowNextIcon as View
        // A new listener is set on every bind so that it carries this row's current position. Type
        // 0 steps to the lower index and type 1 steps to the higher one.
        nextButton.setOnClickListener(MoneySavedNavClickListener(this, position, 0))
        val backButton = binding.arrowBackIcon as View
        backButton.setOnClickListener(MoneySavedNavClickListener(this, position, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
            val binding = ImpactStatsBinding.inflate(
                inflater,
                parent,
                false
            )
        return MoneySavedViewHolder(binding)
    }
}
