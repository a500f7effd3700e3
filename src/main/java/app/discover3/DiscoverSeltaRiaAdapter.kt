/*
 * Shows a bucket of flash sales as one header row followed by one card per SeltaRiaItem. setBucket
 * replaces the items and reports DiffUtil changes shifted past the header. Binding a card works
 * out whether its pickup window ends within a second and applies that state. It then starts a
 * coroutine in the holder's scope that counts the remaining seconds down and marks the card out of
 * time at the end. onViewRecycled cancels a running countdown, and displayType picks the header
 * layout and the card width.
 */
package app.discover3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardListBinding
import app.binding.TwoTextBinding
import app.binding.ViewGroupBinding
import callbacks.Consumer
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import dates.parseToMillis
import formatting.formatDistance
import formatting.formatPrice
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.DimensionUtils
import util.ViewUtils

/**
 * displayType is fixed at construction and chooses both the header layout and each card's width
 * and spacer.
 */
class DiscoverSeltaRiaAdapter(
    val displayType: SeltaRiaPaginatedScrollActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only SeltaRiaItem entries (setBucket filters them), so the item at adapter position
     * p is items[p - 1].
     */
    private val items: MutableList<Any> = ArrayList()

    /**
     * Gets the SeltaRiaItem when onItemClick runs; while it is null, taps do nothing.
     */
    var itemClickListener: Consumer<Any>? = null
    /**
     * Only setBucket assigns this, so binding a header before the first setBucket call throws,
     * because the property is lateinit.
     */
    private lateinit var bucket: DiscoverBucket

    fun setBucket(bucket: DiscoverBucket) {
        this.bucket = bucket
        // Entries that are not SeltaRiaItem are dropped. A null list gives an empty list, which
        // leaves only the header row.
        val newItems = bucket.items
            ?.filterIsInstance<SeltaRiaItem>()
            ?.toMutableList()
            ?: mutableListOf()

        // The diff is computed while items still holds the old contents, so it compares old with
        // new.
        val diffCallback = SeltaRiaDiffCallback(items, newItems)
        val diffResult = DimensionUtils.calculateDiff(diffCallback)

        // The list is refilled before the updates are dispatched, so the notify calls see the
        // adapter already at its new size.
        items.clear()
        items.addAll(newItems)

        // The diff counts items from 0; the adapter has the header before them.
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            // Example: an item inserted at list index 2 is announced at adapter position 3.
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
        })
    }

    /**
     * An empty bucket still gives a count of 1, which is the header alone.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    /**
     * View types are layout ids, which onCreateViewHolder matches to build the holder. Position 0
     * is always a header and every other position is a card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            when (displayType) {
                SeltaRiaPaginatedScrollActivity.Default -> R.layout.discover_flash_sales_item_info
                SeltaRiaPaginatedScrollActivity.Vertical -> R.layout.discover_flash_sales_item_info_vertical
            }
        } else {
            R.layout.discover_flash_sales_item
        }
    }

    /**
     * Binding goes by holder type. Cards read items at position - 1, and the two header holders
     * show the bucket's description or subtitle.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SeltaRiaViewHolder) {
            val seltaRiaItem = items[position - 1] as SeltaRiaItem

            // When intervalEnd is null, endInterval is null: the card is not out of time and no
            // countdown starts.
            val endInterval: Long? = seltaRiaItem.pickupInterval.intervalEnd?.parseToMillis()
            val now = System.currentTimeMillis()

            // Example: an end 800 ms away gives 800 < 1000, so the card binds as out of time; 1500
            // ms left does not.
            val outOfTime = endInterval != null &&
                    ((endInterval - now) < 1000)

            // The state is applied here from the first check and again by the countdown coroutine
            // when it finishes.
            SeltaRiaViewHolder.applyState(
                holder,
                this,
                seltaRiaItem,
                outOfTime
            )

            val binding = holder.binding

            // Apply display type
            when (displayType) {
                // Default cards are 182 dp wide with the spacer shown; Vertical cards fill the
                // parent width and hide the spacer.
                SeltaRiaPaginatedScrollActivity.Default -> {
                    binding.space.visibility = View.VISIBLE
                    binding.card.layoutParams.width = DimensionUtils.dpToPx(182)
                }
                SeltaRiaPaginatedScrollActivity.Vertical -> {
                    binding.space.visibility = View.GONE
                    binding.card.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            // Images
            if (DimensionUtils.isEmpty(seltaRiaItem.information.coverPicture.currentUrl)) {
                // An empty URL sets a transparent image, so a reused card does not keep the
                // previous item's picture.
                binding.storeCoverImage.setImageResource(android.R.color.transparent)
            } else {
                DimensionUtils.loadImage(
                    seltaRiaItem.information.coverPicture.currentUrl,
                    binding.storeCoverImage
                )
            }

            // The store logo follows the same rule: a transparent image when its URL is empty,
            // otherwise loadLogo.
            if (DimensionUtils.isEmpty(seltaRiaItem.store.logoPicture.currentUrl)) {
                binding.ivStoreLogo.setImageResource(android.R.color.transparent)
            } else {
                DimensionUtils.loadLogo(
                    seltaRiaItem.store.logoPicture.currentUrl,
                    binding.ivStoreLogo
                )
            }

            // Texts
            binding.storeName.text = seltaRiaItem.store.storeNameAndBranch
            binding.distance.text = seltaRiaItem.distance.formatDistance()
            binding.price.text = seltaRiaItem.information.displayPrice.formatPrice(1)

            // Countdown
            endInterval?.let {
                // This uses the same now as outOfTime, so the countdown agrees with the state just
                // applied.
                val remaining = endInterval - now

                // A countdown left from an earlier bind of this holder is cancelled first, so it
                // stops writing to this card's timer.
                holder.countdownTimer?.let { job ->
                    if (job.isActive) job.cancel()
                }
                holder.countdownTimer = null

                // The coroutine lives in holder.scope until it ends or is cancelled here or in
                // onViewRecycled.
                holder.countdownTimer = holder.scope.launch {
                    // Integer division drops the partial second. Example: 4500 ms gives 4, shown
                    // as 00:04, 00:03, 00:02, 00:01, one second apart.
                    var seconds = remaining / 1000

                    // If the end is already past, seconds is zero or negative and the loop is
                    // skipped, so the card is marked out of time at once.
                    while (seconds > 0) {
                        binding.collectTimer.text =
                            formatRemaining(seconds * 1000)

                        delay(1000)
                        seconds--
                    }

                    // After the last tick the card switches to its out-of-time state; the loop
                    // itself stops after writing 00:01.
                    SeltaRiaViewHolder.applyState(
                        holder,
                        this@DiscoverSeltaRiaAdapter,
                        seltaRiaItem,
                        true
                    )
                }
            }

        } else if (holder is LayoutViewHolder)
            // This is the Vertical header, which shows the bucket's description.
            holder.binding.description.text = bucket.description
        else if (holder is BindingViewHolder)
            // This is the Default header, whose single TextView shows the bucket's subtitle.
            holder.binding.subtitleView.text = bucket.subtitle
    }

    /**
     * Each layout id from getItemViewType maps to one holder; any other id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.discover_flash_sales_item -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.discover_flash_sales_item, parent, false)
                // The card layout's root must be a CardView; it is passed as the first two
                // CardListBinding arguments.
                val card = view as CardView
                // Each required child is looked up by id, and a missing one throws the
                // NullPointerException built by missingView.
                val collectTimer = ViewUtils.findChildViewById(view, R.id.collect_timer) as TextView?
                    ?: throw missingView(view, R.id.collect_timer)
                val collectWithin = ViewUtils.findChildViewById(view, R.id.collect_within) as LinearLayout?
                    ?: throw missingView(view, R.id.collect_within)
                val collectWithinTitle = ViewUtils.findChildViewById(view, R.id.collect_within_title) as TextView?
                    ?: throw missingView(view, R.id.collect_within_title)
                val distance = ViewUtils.findChildViewById(view, R.id.distance) as TextView?
                    ?: throw missingView(view, R.id.distance)
                val gradient = ViewUtils.findChildViewById(view, R.id.gradient) as LinearLayout?
                    ?: throw missingView(view, R.id.gradient)
                val icDistance = ViewUtils.findChildViewById(view, R.id.ic_distance) as ImageView?
                    ?: throw missingView(view, R.id.ic_distance)
                val infoLayout = ViewUtils.findChildViewById(view, R.id.info_layout) as LinearLayout?
                    ?: throw missingView(view, R.id.info_layout)
                val ivStoreLogo = ViewUtils.findChildViewById(view, R.id.iv_store_logo) as ImageView?
                    ?: throw missingView(view, R.id.iv_store_logo)
                val outOfTime = ViewUtils.findChildViewById(view, R.id.out_of_time) as TextView?
                    ?: throw missingView(view, R.id.out_of_time)
                val price = ViewUtils.findChildViewById(view, R.id.price) as TextView?
                    ?: throw missingView(view, R.id.price)
                val space = ViewUtils.findChildViewById<View>(view, R.id.space)
                    ?: throw missingView(view, R.id.space)
                val storeCoverImage = ViewUtils.findChildViewById(view, R.id.store_cover_image) as ImageView?
                    ?: throw missingView(view, R.id.store_cover_image)
                val storeName = ViewUtils.findChildViewById(view, R.id.storeName) as TextView?
                    ?: throw missingView(view, R.id.storeName)
                SeltaRiaViewHolder(
                    this,
                    CardListBinding(
                        card, card, collectTimer, collectWithin, collectWithinTitle, distance,
                        gradient, icDistance, infoLayout, ivStoreLogo, outOfTime, price, space,
                        storeCoverImage, storeName
                    )
                )
            }
            R.layout.discover_flash_sales_item_info -> {
                val view: View? = LayoutInflater.from(parent.context)
                    .inflate(R.layout.discover_flash_sales_item_info, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The Default header's root is itself the TextView, passed as the first two
                // TwoTextBinding arguments.
                val textView = view as TextView
                BindingViewHolder(TwoTextBinding(textView, textView, 1))
            }
            R.layout.discover_flash_sales_item_info_vertical -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.discover_flash_sales_item_info_vertical, parent, false)
                val description = ViewUtils.findChildViewById(view, R.id.description) as TextView?
                    ?: throw missingView(view, R.id.description)
                // The Vertical header's root is a LinearLayout that holds the description
                // TextView.
                LayoutViewHolder(ViewGroupBinding(1, view as LinearLayout, description))
            }
            else -> throw Exception("There is no match for viewType -> $viewType")
        }
    }

    /**
     * Stops a running countdown when the card leaves the list, so the coroutine does not keep
     * updating a holder that will be rebound.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is SeltaRiaViewHolder) {
            holder.countdownTimer?.let {
                if (it.isActive) {
                    it.cancel()
                    holder.countdownTimer = null
                }
            }
        }
        super.onViewRecycled(holder)
    }

    /** The card's horizontal (Discover's row) or vertical (a list) placing, as [displayType] gives it. */
    val orientation: Orientation
        get() = if (displayType == SeltaRiaPaginatedScrollActivity.Default) Orientation.HORIZONTAL else Orientation.VERTICAL

    /** A tap on a card that is still on sale: [itemClickListener] gets its flash sale. */
    fun onItemClick(binding: CardListBinding, item: SeltaRiaItem) {
        // When no listener is set, the tap does nothing.
        itemClickListener?.accept(item)
    }

    /** The card's countdown shows [seconds] (the seconds left) as mm:ss. */
    fun showCountdown(binding: CardListBinding, seconds: Long) {
        binding.collectTimer.text = formatRemaining(seconds * 1000)
    }

    /**
     * This returns the exception instead of throwing it, so callers write throw after the elvis
     * operator. getResourceName gives the full resource name of the missing id.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Only minutes and seconds within the hour are shown. Example: 3725000 ms is 3725 s; 3725 %
     * 3600 = 125, so 2 minutes and 5 seconds, shown as 02:05.
     */
    private fun formatRemaining(millis: Long): String {
        val totalSeconds = millis / 1000
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return String.format("%02d:%02d", minutes, seconds)
    }
}
