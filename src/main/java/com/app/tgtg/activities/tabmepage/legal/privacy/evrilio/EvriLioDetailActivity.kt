/*
 * Renders the details of one consent category received as the parcelable "Details" extra. onCreate
 * clears the content layout and appends the category title and header. Then, for each description,
 * it adds the description's header text and whichever of a storage box, bullet points, service
 * views and storage lines that description carries, in that order. If the extra is absent, the
 * page shows an error toast and closes before building anything. A back-press handler is
 * registered in onCreate and removed in onDestroy, and the close button goes through the same back
 * dispatcher.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.evrilio

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import analytics.EventTrackingManager
import app.dordalin.ActivityMemberInjector
import bindings.TrackingConsentDetailBinding
import com.app.tgtg.R
import consent.EvriLioCategory
import app.privacy.BulletTextView
import app.privacy.ConsentServiceView
import app.privacy.StorageDescriptionView
import clicklisteners.BackPressHandler
import utils.dp
import utils.DimensionUtils.fromHtml
import ui.setStatusBarColor
import viewstyle.applyTextStyle

class EvriLioDetailActivity : ActivityMemberInjector(5) {

    lateinit var eventTrackingManager: EventTrackingManager

    private lateinit var binding: TrackingConsentDetailBinding
    private val onBackPressedCallback = BackPressHandler(3, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.tracking_detail_view)
        setStatusBarColor(window, this, R.color.neutral_10)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // The extra is read once to test it and again to keep it. With no extra, or one that
        // doesn't read back as an EvriLioCategory, onCreate stops here without wiring any view.
        val details: EvriLioCategory? = if (intent.hasExtra("Details") && intent.getParcelableExtra<EvriLioCategory>(
                "Details"
            ) != null
        ) {
            intent.getParcelableExtra("Details")
        } else {
            Toast.makeText(this, getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            finishAfterTransition()
            return
        }

        binding.closeButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Clears any children inflated from the layout, so the page shows only the views built
        // below, in the order they are added.
        val contentLayout = binding.contentLayout.apply { removeAllViews() }

        details?.let {
            binding.titleText.setText(details.title)
            contentLayout.addView(createTextView(details.header))
        }
        details?.descriptions?.forEach {
            contentLayout.addView(createTextView(it.header))

            // build storage description box if the info for it is given
            it.linkBody?.let {
                val description = StorageDescriptionView(this)
                description.setContent(it)
                contentLayout.addView(description)
            }

            // build bullet points
            it.bulletPoints?.forEach {
                val content = BulletTextView(this)
                content.setTitle(it)
                contentLayout.addView(content)
            }

            // build consent service details
            it.serviceDescriptions?.forEach {
                val content = ConsentServiceView(this)
                content.setContent(it)
                contentLayout.addView(content)
            }

            // build consent storage details
            it.storageDescriptions?.forEach {
                val content = BulletTextView(this)
                // Header and body are string resources that are resolved first and then joined as
                // HTML. The header shows in bold and the body follows after one space on the same
                // line.
                content.setContent(fromHtml("<b>${getString(it.header)}</b> ${getString(it.body)}"))
                contentLayout.addView(content)
            }
        }
        if (details != null) contentLayout.requestLayout()

        trackViewEvent()
    }

    /**
     * Gives every section header the same look: the Body1_Bold_Green style, full width, wrapped
     * height, and margins of 16dp left and right, 8dp above and 6dp below. The argument must be a
     * string resource id.
     */
    fun createTextView(@StringRes text: Int): TextView {
        return TextView(this).apply {
            setText(text)
            applyTextStyle(this, R.style.Body1_Bold_Green)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    16.dp,
                    8.dp,
                    16.dp,
                    6.dp
                )
            }
        }
    }

    /**
     * The handler is removed before super.onDestroy(), undoing the addCallback made in onCreate.
     */
    override fun onDestroy() {
        onBackPressedCallback.remove()
        super.onDestroy()
    }

}
