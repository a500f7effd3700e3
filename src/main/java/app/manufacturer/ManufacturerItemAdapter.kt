/*
 * Shows the manufacturer item list, picking a view holder for each row from its view type.
 * onCreateViewHolder inflates the layout for a type and builds its holder, passing changeCallback
 * so rows can report clicks. onBindViewHolder forwards to bindItemViewHolder, which fills that
 * holder for the position. NPS rows take their data from npsItems, npsRating and npsCallback,
 * which are set on the adapter and not carried in items. View type 0 is the loading row, and an
 * unhandled type throws IllegalStateException in both create and bind.
 */
package app.manufacturer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import app.binding.CardBaseBinding2 as ListItemManufacturerBinding
import app.binding.ConstraintLayoutBinding as MnuListItemNewExplanationBinding
import app.binding.EmptyItemListBinding as MnuListItemNoAvailabilityBinding
import app.binding.NpsRatingBinding as MnuListItemNpsBinding
import app.databinding.MnuListItemSoldOutTitleBinding
import app.binding.SimpleBaseBinding as RecyclerItemLoadingBinding
import app.recycler.BaseItemWrapper
import app.recycler.BaseOrderAdapter
import app.recycler.BaseItemViewHolder as ItemViewHolder
import app.recycler.LoadingViewHolder
import app.nps.NpsItem
import app.nps.NpsSurveyCallback

class ManufacturerItemAdapter(
    private val changeCallback: ItemChangedCallback,
    private val items: ArrayList<BaseItemWrapper>?
) : BaseOrderAdapter(changeCallback, items) {

    /**
     * Must be set before any NPS row binds, because bindItemViewHolder dereferences it with !! and
     * a null list throws at that point.
     */
    var npsItems: ArrayList<NpsItem>? = null
    /**
     * Passed to the rating view on every NPS bind, so a new value shows only once that row is
     * bound again.
     */
    var npsRating: Int = 0
    var npsCallback: NpsSurveyCallback? = null
    // The names the list's observer (ManufacturerUiLambda) sets these by.
    var ratingList by ::npsItems
    var npsRatingViewCallback by ::npsCallback
    /**
     * Read only when a no-availability holder is created, so a change made later reaches only
     * holders created after it.
     */
    var noAvailabilityType: Int = 0

    @Suppress("IncorrectClickHandler")
    override fun bindItemViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // Each branch casts the holder to the class that onCreateViewHolder builds for the same
        // type, so the two when blocks must stay in step, or the cast throws ClassCastException.
        val itemViewType = getItemViewType(position)
        val list = items
        when {
            itemViewType == viewTypeItem -> {
                (viewHolder as ManufacturerItemViewHolder).bind(list?.get(position))
            }

            itemViewType == viewTypeNewExplanation -> {
                (viewHolder as EmptyItemViewHolder).apply {
                    list?.get(position)
                    // The click listener is set again on each bind, replacing the previous one;
                    // clicks go to changeCallback.
                    binding.rootLayout.setOnClickListener {
                        changeCallback.clickedOnNewExplanationItem()
                    }
                }
            }

            itemViewType == viewTypeNoAvailability -> {
                (viewHolder as PaddingViewHolder).apply {
                    bind(list?.get(position))
                }
            }
            itemViewType == viewTypeSoldOutTitle ->{
                (viewHolder as ManufacturerItemDetailsSoldOutViewHolder).apply {
                    list?.get(position)
                }
            }
            // Ratings are set again on each bind with the current npsItems and npsRating.
            // npsCallback goes through NpsSurveyCallbackWrapper rather than straight to the rating
            // view.
            itemViewType == viewTypeNps -> {
                (viewHolder as NpsViewHolder).binding.ratingView.setRatings(
                    npsItems!!,
                    npsRating,
                    NpsSurveyCallbackWrapper(npsCallback)
                )
            }
            // Type 0 is the loading row; it has no data to show, so its holder is only unbound.
            itemViewType == 0 -> {
                viewHolder.unbind()
            }
            else -> throw IllegalStateException("unsupported adapter view type")
        }
    }

    /**
     * The cast requires every holder to be an ItemViewHolder, since bindItemViewHolder accepts
     * only that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as ItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == viewTypeItem -> {
                // With a null parent, the root layout params from the XML are not applied;
                // RecyclerView gives the row its own params when it attaches it.
                val viewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_manufacturer,
                    null,
                    false,
                    null
                ) as ListItemManufacturerBinding
                ManufacturerItemViewHolder(
                    viewDataBinding,
                    changeCallback
                )
            }

            viewType == viewTypeNewExplanation -> {
                val viewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.mnu_list_item_new_explanation,
                    null,
                    false,
                    null
                ) as MnuListItemNewExplanationBinding
                EmptyItemViewHolder(
                    viewDataBinding,
                    changeCallback
                )
            }

            viewType == viewTypeNoAvailability -> {
                val viewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.mnu_list_item_no_availability,
                    null,
                    false,
                    null
                ) as MnuListItemNoAvailabilityBinding
                // noAvailabilityType is taken by value here, at creation time.
                PaddingViewHolder(
                    viewDataBinding,
                    noAvailabilityType,
                    changeCallback
                )
            }
            viewType == viewTypeSoldOutTitle -> {
                val viewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.mnu_list_item_sold_out_title,
                    null,
                    false,
                    null
                ) as MnuListItemSoldOutTitleBinding

                ManufacturerItemDetailsSoldOutViewHolder(
                    viewDataBinding,
                    changeCallback
                )
            }

            viewType == viewTypeNps -> {
                val viewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.mnu_list_item_nps,
                    null,
                    false,
                    null
                ) as MnuListItemNpsBinding
                NpsViewHolder(
                    viewDataBinding,
                    changeCallback
                )
            }

            // The loading row's holder is built from the binding alone, without changeCallback.
            viewType == 0 -> {
                val viewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.recycler_item_loading,
                    null,
                    false,
                    null
                ) as RecyclerItemLoadingBinding
                LoadingViewHolder(viewDataBinding)
            }

            else -> throw IllegalStateException("view not set")
        }
    }
}
