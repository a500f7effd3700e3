/*
 * Shows one card for a single store: its logo and name in every case, and for a single item also
 * the pickup interval, stock label and price. When the list has several items, the pickup and
 * stock views are hidden and a generic options text replaces the price. setStockIcon picks the
 * stock label from the pickup start and the number of items left. Tapping extraView4 hands the
 * whole list to the sub-item listener.
 */
package app.widgets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleStoreCardBinding as MultiLayoutBinding
import app.extensions.setSafeOnClickListener
import app.extensions.clearImage
import app.items.getPriceText
import app.items.getStockBackground
import app.items.getStockText
import app.extensions.loadImage
import config.ExperimentManager
import util.DateFormatter.formatPickupInterval
import util.DateFormatter.hasStarted
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import javax.inject.Inject

class SingleStoreItemView(context: Context) : SingleItemMapBase(context) {

    @Inject
    lateinit var experimentManager: ExperimentManager

    private lateinit var binding: MultiLayoutBinding


    private fun setStockIcon(item: Item) {
        // Both interval ends must be present before the start is checked. If either is missing,
        // the not-started rule is skipped.
        val startTimeAvailable = item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null

        // Hide the stock icon if the pickup has not started yet or plenty of items are available
        if ( startTimeAvailable && !hasStarted(item.pickupInterval.intervalStart) ||
                item.itemsAvailable >= 5 && item.itemState == ItemState.AVAILABLE) {
            // && binds tighter than ||, so the test reads (interval known and not started) or (at
            // least 5 left and AVAILABLE). For example, 3 left, AVAILABLE and pickup started shows
            // the label, while 5 left and AVAILABLE hides it whatever the time.
            binding.extraView5.visibility = View.GONE
        } else {

            binding.extraView5.visibility = View.VISIBLE
            binding.extraView5.text = getStockText(item)
            binding.extraView5.background = getStockBackground(context, item)
        }
    }


    override var item: List<Item>?
        get() = super.item
        set(value) {
            super.item = value

            // A null list makes this cast throw, and value[0] below needs at least one item.
            value as List<Item>

            gravity = Gravity.NO_GRAVITY

            binding.extraView2.clearImage()
            loadImage(
                value[0].logoPicture.currentUrl,
                binding.extraView2
            )

            binding.extraView6.text = value[0].store.storeNameAndBranch

            // For example, two items from the store hide the pickup and stock views and show the
            // various-options text instead of a price.
            if (value.size > 1) {
                //more than one item
                binding.rootView.visibility = View.GONE
                binding.extraView5.visibility = View.GONE

                binding.extraView1.text = context.getString(R.string.browse_map_various_options)
                binding.extraView1.visibility = View.VISIBLE
            } else {

                val item = value[0]

                // Set pickup interval
                binding.rootView.visibility = View.VISIBLE

                val pickupInterval = formatPickupInterval(
                    context,
                    item.pickupInterval,
                    item.itemState,
                    false
                )

                // Darker text when the pickup interval has both a start and an end, lighter otherwise
                if (item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null
                ) {
                    binding.rootView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.neutral_80
                        )
                    )
                } else {
                    binding.rootView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.neutral_60
                        )
                    )
                }


                binding.rootView.text = pickupInterval

                // Only the single-item path fills the stock label; the multi-item path hides it
                // outright.
                setStockIcon(value[0])

                binding.extraView1.text =
                    getPriceText(context, value[0])
                binding.extraView1.visibility = View.VISIBLE
            }


            // Handle item click
            binding.extraView4.setSafeOnClickListener {
                // The click passes the list from this assignment, so a later assignment sets a new
                // target.
                subItemActionListener?.onItemClick(context, value)
            }
        }

    init {

        val view = LayoutInflater.from(context).inflate(
            R.layout.item_list_map_single_store,
            this,
            false
        )
        addView(view)

        binding = MultiLayoutBinding.bind(view)

        this.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }


    internal fun storeBinding(): MultiLayoutBinding = binding
}

/** The view's binding, as the carousel's adapter reads it. */
val SingleStoreItemView.binding: MultiLayoutBinding
    get() = storeBinding()
