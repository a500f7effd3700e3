/*
 * Shows the money-saved screen: a horizontal list of month cards that snaps to one card at a time,
 * a share button for the total, and observers that pass the view model's response, loading and
 * error to MoneySavedObserver kinds 0 to 2. selectedPosition tracks the card in view and changes
 * only through setSelectedPosition, which also scrolls the list. The adapter takes this activity
 * as its ItemClickCallback. loadingDialog() gives outside code the overlay, which is built on
 * first use.
 */
package com.app.tgtg.activities.tabmepage.impact.moneysaved

import analytics.EventTrackingManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.BottomTotalBinding
import app.binding.MoneySavedBinding
import app.dordalin.ItemClickCallback
import app.dordalin.MoneySavedAdapter
import app.dordalin.MoneySavedClickListener
import app.dordalin.MoneySavedObserver
import app.dordalin.ActivityMemberInjector
import app.ui3.LoadingDialog
import com.app.tgtg.R
import uievents.ValueHolder

/**
 * The money the user saved with the bags collected: the total, and a card per month (bags saved, their
 * original value, what was paid, what was saved) whose arrows step between the months, newest first.
 */
class MoneySavedActivity : ActivityMemberInjector(0), ItemClickCallback {

    // set by its base's injection branch 0
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel: MoneySavedViewModel by viewModels()
    lateinit var binding: MoneySavedBinding
    /**
     * Built with the activity instance, before onCreate runs; onCreate attaches it to the list.
     */
    val adapter = MoneySavedAdapter(this)

    /** The month whose card is shown. */
    var selectedPosition = 0
        /**
         * Only setSelectedPosition changes it, so the stored position and the scroll stay
         * together.
         */
        private set

    /**
     * Lazy, so the dialog is not built while the activity is still being constructed.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoneySavedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.titleView.setText(R.string.me_menu_tab_title_money_saved)
        binding.toolbar.backButton.setOnClickListener(MoneySavedClickListener(this, 0))
        // Horizontal and not reversed, so position 0 is the leftmost card.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // The snap helper stops each fling on a single card, so the list moves one month at a
        // time.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.shareImpactButton.setOnClickListener { shareTotal() }

        val onResponse = MoneySavedObserver(this, 0)
        val onLoading = MoneySavedObserver(this, 1)
        val onError = MoneySavedObserver(this, 2)
        viewModel.moneySaved.observe(this) { onResponse((it as ValueHolder).value) }
        viewModel.loading.observe(this) { onLoading(it) }
        viewModel.error.observe(this) { onError((it as ValueHolder).value) }
        // The load runs on every onCreate, including after a rotation.
        viewModel.fetchMoneySaved()
    }

    /** The loading overlay, shown while the months load. */
    fun loadingDialog(): LoadingDialog = loadingDialog

    /** Shows the card of the month at [position]. */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // scrollToPosition jumps to the card without animating.
        binding.recyclerView.scrollToPosition(position)
    }

    /** Shares the total saved as text. */
    private fun shareTotal() {
        // The total is read as shown on screen, so the shared text matches the display. The cast
        // throws if contentObject is not a BottomTotalBinding.
        val total = (binding.contentObject as BottomTotalBinding).tvTotalNumber.text
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.money_saved_share_text, total))
        startActivity(Intent.createChooser(send, getString(R.string.money_saved_share_button)))
    }

}
