/*
 * Renders the discover card for a HowItWorksRow as a title, an optional close button, and margins
 * that depend on the row's hint flag. Binding a row also records in shared preferences when the
 * card was first seen. Tapping the card opens the how-it-works screen with a slide transition. The
 * close button marks the card dismissed, tracks the dismissal, and then runs the removal runnable
 * that the adapter supplied through setSelfRemovalRunnable or the selfRemovalRunnable extension
 * property.
 */
package app.discover2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractDialogBinding
import app.extensions.clickListener
import app.order4.AppSettings2 as AppSettings
import analytics.AnalyticsEvent as TrackingEvent
import analytics.AnalyticsParam as TrackingAttribute
import app.ui.BaseActivity
import utils.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.HowItWorksRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

class HowDoesItWorkView(context: Context) : BaseItemView(context) {
    /**
     * Both lateinit fields are set only by binding a HowItWorksRow, so reading them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bucket: DiscoverBucket
    private lateinit var discoverRow: DiscoverRow
    private var removeSelfRunnable: Runnable? = null
    /**
     * Taken from the row's showSteps flag and used only to show or hide the close button.
     */
    private var visible: Boolean = true
    /**
     * Taken from the row's showHint flag; when it is false, the root layout gets 8 dp side
     * margins.
     */
    private var showTimerLimit: Boolean = false
    var binding: AbstractDialogBinding

    companion object {
        const val NO_VALUE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding =
            AbstractDialogBinding.inflate(
                inflater,
                this,
                true
            )

        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun getBucket(): DiscoverRow {
        return discoverRow
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // A row of any other type leaves the view exactly as it was.
        if (discoverRow !is HowItWorksRow) {
            return
        }
        this.discoverRow = discoverRow

        bucket = discoverRow.bucket
        showTimerLimit = discoverRow.showHint
        visible = discoverRow.showSteps

        //if this is the first time we see this card, save the current time
        if (AppSettings.sharedPreferences().getLong("${AppSettings.keyPrefix()}howDoesItWorkCardTimeStamp", 0) <= 0) {
            // The stored value defaults to 0 when the key is absent, so the time is written once,
            // on the first bind, and later binds keep it.
            val now = System.currentTimeMillis()
            AppSettings.sharedPreferences().edit().putLong("${AppSettings.keyPrefix()}howDoesItWorkCardTimeStamp", now)
                .apply()
        }

        binding.titleView.text = bucket.title
        binding.closeBtn.isVisible = visible
        // When the hint flag is true, the existing margins are kept untouched.
        val margin = (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (!showTimerLimit) {
                setMargins(
                    DimensionUtils.dpToPx(8),
                    0,
                    DimensionUtils.dpToPx(8),
                    0
                )
            }
        }

        binding.rootLayout.layoutParams = margin

        this.clickListener {
            val activity = FragmentComponentManager.findActivity(context) as BaseActivity
            val intent =
                Intent(activity, HowDoesItWorkActivity::class.java)
            intent.putExtra("IS_FROM_SIGN_UP", false)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }

        binding.closeBtn.clickListener {
            AppSettings.dismissHowDoesItWorkCard()
            eventTrackingManager.trackEvent(
                TrackingEvent.ACTION_DISCOVER_CARD_DISMISSED, TrackingAttribute.TYPE, "How_It_Works")
            // With no runnable set, the dismissal is still saved and tracked, but the card stays
            // in place.
            removeSelfRunnable?.run()
        }

    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        removeSelfRunnable = removeSelfFromParent
    }

    internal fun removalRunnable(): Runnable? = removeSelfRunnable
}

/** The removal runnable as the carousel's adapter sets it, a lambda run when the card is closed. */
var HowDoesItWorkView.selfRemovalRunnable: (() -> Unit)?
    get() = removalRunnable()?.let { runnable -> runnable::run }
    set(value) {
        // Assigning null keeps the previously set runnable rather than clearing it.
        value?.let { setSelfRemovalRunnable(Runnable(it)) }
    }
