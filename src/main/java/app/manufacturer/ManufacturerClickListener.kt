/*
 * Handles clicks on the manufacturer item details screen, with actionType choosing the action: 0
 * goes back, 1 shares the item's link through a system chooser, and any other value opens
 * checkout. A checkout click first records which need-to-know notes apply to the item, unless the
 * screen was entered from donation. It then tracks FAQ interactions and finally shows the embedded
 * checkout dialog for the current item.
 */
package app.manufacturer

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import app.checkout.EmbeddedCheckoutDialog as CheckoutFragmentFactory
import util.DateFormatter
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import utils.DimensionUtils.dpToPx as dpToPixel

class ManufacturerClickListener(
    private val activity : ManufacturerItemDetailsActivity,
    private val actionType : Int
) : View.OnClickListener {

    override fun onClick(view : View?) {
        when (actionType) {

            // back
            0 -> {
                activity.viewModel.isActive.value = false
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // share
            1 -> {
                // Nothing is shared while manufacturerItem is null, because the let block is
                // skipped; the link is built only from the item id.
                activity.viewModel.manufacturerItem.value?.let { item ->
                    val imageSize = dpToPixel(48)
                    val imagePadding = dpToPixel(10)
                    val urlString = "https://share.example/item/${item.information.itemId}/delivery"

                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, urlString)
                    sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION


                    val title = ""
                    val shareIntent = Intent.createChooser(sendIntent, title)
                    activity.startActivity(shareIntent)
                }
            }

            // checkout
            else -> {
                // isIdle is cleared on every checkout click, including when the screen was entered
                // from donation.
                activity.viewModel.isIdle = false
                // Need-to-know tracking is skipped only when enter_from equals "donation"; a
                // missing enter_from still tracks.
                if ("donation" != activity.viewModel.savedStateHandle.get<String>("enter_from")) {
                    val item = activity.viewModel.manufacturerItem.value
                    // Tags are added in this order: care type, then packaging, then future pickup.
                    // For example, weCare false, MUST_BRING_PACKAGING and a future start give
                    // ["Surprise", "Container_Required", "Future_Item"]. A null item leaves the
                    // list empty, but the event is still sent.
                    val needToknow: MutableList<String> = mutableListOf()

                    item?.store?.weCare?.let {
                        if (item.store.weCare) {
                            needToknow.add("Allergens")
                        } else {
                            needToknow.add("Surprise")
                        }
                    }

                    // Packaging options other than the three listed add no tag.
                    item?.information?.packagingOption?.let {
                        it?.let {
                            when (item.information.packagingOption
                            ) {
                                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                                    needToknow.add("Bag_Fee")
                                }
                                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                                    needToknow.add("Bag_Fee_Mandated")
                                }
                                PackagingOptions.MUST_BRING_PACKAGING -> {
                                    needToknow.add("Container_Required")
                                }
                                else -> {
                                }
                            }
                        }
                    }

                    // Future_Item is added only when a pickup interval exists and
                    // DateFormatter.isInFuture accepts its start.
                    if (item?.pickupInterval != null) {
                        if (DateFormatter.isInFuture(item.pickupInterval.intervalStart)) {
                            needToknow.add("Future_Item")
                        }
                    }

                    activity.viewModel.trackEvent(
                        AnalyticsEvent.SCREEN_NEED_TO_KNOW,
                        mapOf(Pair(AnalyticsParam.SOURCE, "Pre_Purchase_Popup"),
                            Pair(AnalyticsParam.KNOW_TYPE, needToknow),
                            Pair(AnalyticsParam.ITEM_TYPE, activity.viewModel.manufacturerItem.value?.itemTypeForTrackingValue())
                        ))
                }

                // FAQ interactions are tracked on every checkout click, whatever the entry source.
                activity.trackFaqInteractions()


                // manufacturerItem must be loaded by now, because the !! throws on null.
                // enter_from is passed through unchanged, and the dialog is shown under the
                // fragment tag CHECKOUT.
                CheckoutFragmentFactory.create(activity.viewModel.manufacturerItem.value!!,
                    activity.viewModel.savedStateHandle.get<String>("enter_from"),
                    "adyencheckout://manufacture.example",
                    null
                )
                .show(
                    activity.supportFragmentManager,
                    "CHECKOUT"
                )
            }
        }
    }
}
