/*
 * Shows a DynamicPricingRow as a discover card. The init block inflates and binds the layout once.
 * setDiscoverRow then fills the tag, texts and colours from the row's bucket and wires the close
 * and link clicks. CardClickListener sends a click either to notifyCardDismissed with the stored
 * row or to the help-desk article. experimentManager and helpDeskConstant are lateinit and must be
 * assigned before setDiscoverRow or a link click runs; otherwise reading them throws
 * UninitializedPropertyAccessException.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.binding.ItemBinding
import config.ExperimentKey
import config.ExperimentManager
import app.helpdesk.HelpDeskConstant
import androidx.core.content.ContextCompat as ColorUtils
import androidx.core.content.ContextCompat as ResourceUtils
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import app.favorites.tagRoot
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicPricingRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Special discover card which displays information about dynamic pricing.
 * */
class DynamicPricingCard(context: Context) : DiscoverCardBase(context, 2) {
    /**
     * Only setDiscoverRow assigns this. The dismiss click force-unwraps it, which holds because
     * the close listener is attached only after it is set.
     */
    private var discoverRow: DiscoverRow? = null
    lateinit var experimentManager: ExperimentManager
    lateinit var helpDeskConstant: HelpDeskConstant

    private lateinit var bucket: DiscoverBucket

    /**
     * Bound once in init to the inflated root; every view that setDiscoverRow changes is reached
     * through it.
     */
    var binding: CardItemBinding

    init {
        // The layout is inflated against this card with attachToRoot false and then added by hand,
        // so its root layout params resolve against the card.
        val view = LayoutInflater.from(context).inflate(R.layout.discover_dynamic_pricing_card, this, false)
        addView(view)
        binding = CardItemBinding.bind(view)
        // Inside a RecyclerView, the card takes the full list width and wraps its content height.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Click handler of the card: type 0 dismisses the card, any other type opens the help article.
     */
    class CardClickListener(
        val card: DynamicPricingCard,
        val type: Int
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    // If no notifyCardDismissed callback has been set, the close click does
                    // nothing.
                    card.notifyCardDismissed?.invoke(card.discoverRow!!)
                }
                else -> {
                    // Any type other than 0 lands here; the card uses 1 for the help link.
                    card.helpDeskConstant.openDynamicPricingArticle(card.context)
                }
            }
           
        }
    }

    /**
     * Assigned by whoever owns the card and called with the current row when the close icon is
     * tapped.
     */
    var notifyCardDismissed: ((DiscoverRow) -> Unit)? = null

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other kind are ignored, which leaves the previous content and listeners in
        // place.
        if (!(discoverRow is DynamicPricingRow)) return
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket

        val headerItemBinding = binding.dpTagView
        val secondaryView = binding.dpTagView.tagRoot as ConstraintLayout
        secondaryView.setVisibility(View.VISIBLE)

        val labelView = headerItemBinding.labelView as AppCompatTextView
        labelView.setText(bucket.title)

        binding.tvDynamicPricingDescription.setText(bucket.description)
        
        val primaryView = headerItemBinding.ivTagIcon as AppCompatImageView
        // The static tag icon is hidden and the Lottie animation is shown in its place.
        primaryView.visibility = View.GONE
        
        val topView = headerItemBinding.ivDynamicPricingAnimated as LottieAnimationView
        topView.visibility = View.VISIBLE

        secondaryView.setBackground(ResourceUtils.getDrawable(context, R.drawable.item_view_status_green_40))

        labelView.setTextColor(ColorUtils.getColor(context, R.color.yellow_20))

        binding.ivClose.setOnClickListener(CardClickListener(this, 0))

        val experiment =
            experimentManager.getVariant(ExperimentKey.APP_TRK_CC_HELP_CENTER_DYNAMIC_PRICE)
        // Any non-null variant shows the help link, whatever its value. When the variant is null,
        // the link's visibility, text and listener are left as they were.
        if (experiment != null) {
            binding.tvDynamicPricingLink.setVisibility(View.VISIBLE)
            binding.tvDynamicPricingLink.setText(bucket.secondaryDescription)
            binding.tvDynamicPricingLink.setOnClickListener(CardClickListener(this, 1))
        }
    }
}

// The tag item's views (ItemBinding.bindTagItem) under their layout ids, as the card reads them (tagRoot: app.favorites).
private val ItemBinding.ivTagIcon get() = primaryView
private val ItemBinding.ivDynamicPricingAnimated get() = topView
