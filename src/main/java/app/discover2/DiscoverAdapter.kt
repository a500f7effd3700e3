/*
 * Feeds the Discover screen's RecyclerView from a list of rows, where each row picks its own
 * layout id as its view type. Creating a holder builds the row view for that layout and wires the
 * adapter's callbacks into it, wrapped by type code in ConsumerAdapter or DiscoverRowCallback.
 * Binding then hands the row to the view. Each view captures the consumers present when it is
 * created, so the click properties must be set before views are created. Cards that dismiss
 * themselves remove their row here and report it through selfRemovalCallback.
 */
package app.discover2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover3.BaseItemView as BucketItem
import app.discover3.DiscoverAdapter2
import app.discover3.DiscoverStoreAdapter
import app.discover3.LocationState as BucketItemAdapter
import app.parcel3.BucketEvent
import analytics.ImpressionEvent as BucketImpression
import app.ui.callbacks.TaskRunnable
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SeltaRiaRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

class DiscoverAdapter :
    RecyclerView.Adapter<BucketViewHolder>() {
    /**
     * The rows shown, in order; any change must be followed by the matching notify call, as the
     * dismissal handler does.
     */
    val rows: ArrayList<DiscoverRow> = ArrayList()
    /**
     * Passed to the supermarket and default bucket row views, so these rows share one pool of
     * recycled views.
     */
    val viewPool = RecyclerView.RecycledViewPool()
    var defaultItemConsumer: ((BucketItem, BucketItemAdapter) -> Unit)? = null
    var supermarketItemConsumer: ((StoreInformation, DiscoverStoreAdapter) -> Unit)? = null
    var favoriteAdapterConsumer: ((BucketItemAdapter) -> Unit)? = null
    var favoriteClickConsumer: ((BucketEvent) -> Unit)? = null
    var bucketImpressionConsumer: ((BucketImpression) -> Unit)? = null
    var selfRemovalCallback: (() -> Unit)? = null
    /** [selfRemovalCallback], as the rows' removal tasks (TaskRunnable 27, 28) call it. */
    var onRowRemoved by ::selfRemovalCallback
    var seltaRiaConsumer: ((BucketEvent) -> Unit)? = null
    var mnuItemConsumer: ((BasicItem, DiscoverAdapter2) -> Unit)? = null

    /** The feed's rows ([rows]), as the Discover screen fills them. */
    val items: ArrayList<DiscoverRow> get() = rows

    /** A tap on an offer of an item bucket, with the bucket's filler and display types (the row's [defaultItemConsumer]). */
    var onItemClick: ((BasicItem, String, String) -> Unit)? = null
        set(value) {
            field = value
            // Maps the row's item view and bucket adapter to the view's item as a BasicItem plus
            // the adapter's filler and display types; setting null clears the consumer too.
            defaultItemConsumer = value?.let { click -> { item, bucketAdapter -> click(item.item as BasicItem, bucketAdapter.fillerType, bucketAdapter.displayType) } }
        }

    /** A tap on a flash sale of the flash-sales row, with its bucket's filler and display types ([seltaRiaConsumer]). */
    var onFlashSaleItemClick: ((BasicItem, String, String) -> Unit)? = null
        set(value) {
            field = value
            seltaRiaConsumer = value?.let { click ->
                { item ->
                    val bucket = rows.filterIsInstance<SeltaRiaRow>().firstOrNull()?.bucket
                    click(item as BasicItem, bucket?.fillerType.orEmpty(), bucket?.displayType.orEmpty())
                }
            }
        }

    /** A tap on a parcel of the parcels row, with its bucket's filler and display types ([mnuItemConsumer]). */
    var onManufacturerItemClick: ((BasicItem, String, String) -> Unit)? = null
        set(value) {
            field = value
            // Null filler or display types reach the click as empty strings.
            mnuItemConsumer = value?.let { click -> { item, mnuAdapter -> click(item, mnuAdapter.fillerType.orEmpty(), mnuAdapter.displayType.orEmpty()) } }
        }

    /** The first item shown of a bucket row, by the bucket's id; an item bucket's row starts there. */
    var scrollPositionProvider: ((String) -> Int)? = null

    /** An item bucket's row left the feed: the bucket's id and the first item it showed (app.recycler.RecyclerCallbacks 1). */
    var onBucketScrolled: ((Pair<String, Int>) -> Unit)? = null

    /** A tap on the feed's search card (search_and_filter_card). */
    var onSearchClick: (() -> Unit)? = null

    /** A "see all" that opens the search; the rows of this feed open their own lists instead (DispatchLambda 10, 12). */
    var onSeeAllClick: (() -> Unit)? = null

    /** A row's retry; no row of this feed has one (the screen's error view retries). */
    var onRetryClick: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The row's layout resource id doubles as the view type, which onCreateViewHolder switches
        // on.
        return rows.get(position).getLayoutFile()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        val context = parent.getContext()
        val rowView: DiscoverRowView
        when (viewType) {
            R.layout.discover_almost_sold_out_view -> rowView =
                SoldOutBucketView(context)

            R.layout.discover_location_card -> rowView =
                LocationCardView(context)

            R.layout.discover_flash_sales_view -> {
                rowView = SeltaRiaView(context)
                // Code 0 casts each tap's value to BucketEvent; the consumer is captured now, so a
                // later change does not reach this view.
                rowView.seltaRiaConsumer = seltaRiaConsumer?.let { ConsumerAdapter(0, it) }
            }

            R.layout.discover_dynamic_pricing_card -> {
                rowView = DynamicPricingCard(context)
                // Removes the first row of the dismissed row's class, not that exact instance; if
                // no row of that class is left, nothing changes and no callback fires.
                rowView.notifyCardDismissed = dismissed@{ discoverRow ->
                    val index = indexOfRow(discoverRow)
                    if (index == -1) {
                        return@dismissed
                    }
                    rows.removeAt(index)
                    notifyItemRemoved(index)
                    selfRemovalCallback?.invoke()
                }
            }

            R.layout.discover_rating -> {
                rowView = RatingView(context)
                rowView.selfRemovalRunnable =
                    TaskRunnable(
                        rowView,
                        28,
                        this
                    )
            }

            R.layout.discover_mnu_bucket_view -> {
                rowView = DiscoverBucketView(context)
                // Impressions go through the adapter's current consumer at each report, unlike the
                // item consumer, which is captured below.
                rowView.bucketImpressionListener = { impression ->
                    bucketImpressionConsumer?.invoke(impression)
                }
                // Code 1 casts to BasicItem and DiscoverAdapter2, the pair that mnuItemConsumer
                // takes.
                rowView.itemConsumer = mnuItemConsumer?.let { DiscoverRowCallback(1, it) }
            }

            R.layout.discover_supermarket_bucket_view -> {
                rowView = SupermarketBucketView(context)
                rowView.viewPool = viewPool
                // Code 0 casts to StoreInformation and DiscoverStoreAdapter.
                rowView.itemConsumer = supermarketItemConsumer?.let { DiscoverRowCallback(0, it) }
            }

            R.layout.discover_donation_view -> rowView =
                DonationBucketView(context)

            R.layout.discover_carousel -> {
                rowView = DiscoverCarouselView(context)
                rowView.selfRemovalRunnable =
                    TaskRunnable(
                        rowView,
                        27,
                        this
                    )
            }

            R.layout.discover_store_referral -> rowView =
                StoreReferralView(context)

            R.layout.discover_delivery_card -> rowView =
                DeliveryCardView(context)

            R.layout.discover_nothing_within_distance_view -> rowView =
                NothingWithinDistanceView(context)

            R.layout.discover_not_live_here_view -> rowView =
                NotLiveHereView(context)

            R.layout.search_and_filter_card -> rowView =
                SearchAndFilterView2(context)

            R.layout.discover_user_referral -> rowView =
                UserReferralBucketView(context)

            else -> {
                // Any layout id not listed above gets the default bucket row, wired with item,
                // favorite and scroll callbacks.
                rowView = BucketClickHandler(context)
                rowView.bucketImpressionListener = { impression ->
                    bucketImpressionConsumer?.invoke(impression)
                }
                rowView.viewPool = viewPool
                rowView.itemConsumer = defaultItemConsumer?.let { DiscoverRowCallback(2, it) }
                rowView.favoriteClickConsumer = favoriteClickConsumer?.let { ConsumerAdapter(1, it) }
                rowView.favoriteAdapterConsumer = favoriteAdapterConsumer?.let { ConsumerAdapter(2, it) }
                // The provider is copied as it stands, so it too must be set before the view is
                // created.
                rowView.scrollPositionProvider = scrollPositionProvider
            }
        }
        return BucketViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        val row = rows.get(position)
        val bucketView = holder.bucketView
        if (bucketView is BucketClickHandler) {
            // Both bucket row kinds are given their adapter position at each bind.
            bucketView.verticalPosition = position
        }
        if (bucketView is DiscoverBucketView) {
            bucketView.verticalPosition = position
        }
        bucketView.setDiscoverRow(row)
        // The listener is set on every bind and reads onSearchClick at tap time.
        if (bucketView is SearchAndFilterView2) bucketView.setOnClickListener { onSearchClick?.invoke() }
        if (row is DiscoverBucket && row.displayType == "RECOMMENDATIONS") {
            // Holders bound to a recommendation bucket are taken out of recycling, so RecyclerView
            // does not reuse them for other rows.
            holder.setIsRecyclable(false)
        }
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * Finds a row by class equality and returns the first match: with rows of classes A, B, A, a
     * row of class A gives 0. Returns -1 when no row shares the class.
     */
    fun indexOfRow(discoverRow: DiscoverRow): Int {
        var i = 0
        for (row in rows) {
            if (row.javaClass == discoverRow.javaClass) {
                return i
            }
            ++i
        }
        i = -1
        return i
    }
}
