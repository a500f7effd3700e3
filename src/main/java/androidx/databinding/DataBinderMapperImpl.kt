/*
 * Maps data-bound layouts to their binding classes in both directions. layouts turns a root view's
 * tag into a layout id, and getDataBinder turns a layout id and an inflated view into a binding
 * instance. Both tables must list the same layouts; a tag that resolves here but has no
 * getDataBinder case gets no binding. Anything not listed gets 0 or null.
 */
package androidx.databinding

import android.view.View
import app.binding.AboutSectionBinding
import app.binding.BodyTextBindingImpl
import app.binding.BulletPointBinding
import app.binding.DiscoverEmptyBinding
import app.binding.EvriLioBinding3
import app.binding.EmptyItemListBindingImpl
import app.binding.EvriLioBindingImpl
import app.binding.ManufacturerAboutBinding
import app.binding.ManufacturerAboutThirdBinding
import app.binding.NpsRatingBinding2
import app.binding.OrderDetailsBinding
import app.binding.OrderDetailsContentBinding
import app.binding.OrderListItemBinding
import app.binding.ViewPagerBaseBinding
import app.binding.StoreItemBinding
import app.databinding.MnuListItemSoldOutTitleBinding
import bindings.TrackingConsentDetailBinding
import com.app.tgtg.R

/**
 * What the data-binding compiler generates for the app: the binding class of each data-bound layout,
 * which DataBindingUtil (setContentView, inflate, bind) asks for by layout id. Each layout's root is
 * tagged "layout/<name>_0".
 */
class DataBinderMapperImpl : DataBinderMapper() {

    /**
     * Keys follow the tag format, so a root tagged "layout/body_text_view_0" resolves to
     * R.layout.body_text_view.
     */
    private val layouts = mapOf(
        "layout/tracking_consent_view_0" to R.layout.tracking_consent_view,
        "layout/tracking_detail_view_0" to R.layout.tracking_detail_view,
        "layout/tracking_consent_dialog_0" to R.layout.tracking_consent_dialog,
        "layout/body_text_view_0" to R.layout.body_text_view,
        "layout/bullet_point_view_0" to R.layout.bullet_point_view,
        "layout/list_item_manufacturer_0" to R.layout.list_item_manufacturer,
        "layout/mnu_list_item_new_explanation_0" to R.layout.mnu_list_item_new_explanation,
        "layout/mnu_list_item_no_availability_0" to R.layout.mnu_list_item_no_availability,
        "layout/mnu_list_item_nps_0" to R.layout.mnu_list_item_nps,
        "layout/mnu_list_item_sold_out_title_0" to R.layout.mnu_list_item_sold_out_title,
        "layout/mnu_order_details_0" to R.layout.mnu_order_details,
        "layout/mnu_order_details_status_0" to R.layout.mnu_order_details_status,
        "layout/mnu_order_details_overview_0" to R.layout.mnu_order_details_overview,
        "layout/mnu_order_details_what_vp_0" to R.layout.mnu_order_details_what_vp,
        "layout/manufacturer_about1_0" to R.layout.manufacturer_about1,
        "layout/manufacturer_about3_0" to R.layout.manufacturer_about3,
        "layout/favorite_list_empty_state_0" to R.layout.favorite_list_empty_state,
    )

    /**
     * Each listed layout id gives exactly one binding class, and an unlisted one gives null;
     * component is not used by any branch.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            // Binding class names need not follow the layout name (tracking_consent_dialog is
            // bound by EvriLioBindingImpl), so this table is what ties them together.
            R.layout.tracking_consent_view -> EvriLioBinding3(view)
            R.layout.tracking_detail_view -> TrackingConsentDetailBinding(view)
            R.layout.tracking_consent_dialog -> EvriLioBindingImpl(view)
            R.layout.body_text_view -> BodyTextBindingImpl(view)
            R.layout.bullet_point_view -> BulletPointBinding(view)
            R.layout.list_item_manufacturer -> StoreItemBinding(view)
            R.layout.mnu_list_item_new_explanation -> AboutSectionBinding(view)
            R.layout.mnu_list_item_no_availability -> EmptyItemListBindingImpl(view)
            R.layout.mnu_list_item_nps -> NpsRatingBinding2(view)
            R.layout.mnu_list_item_sold_out_title -> MnuListItemSoldOutTitleBinding(view)
            R.layout.mnu_order_details -> OrderDetailsBinding(view)
            R.layout.mnu_order_details_status -> OrderDetailsContentBinding(view)
            R.layout.mnu_order_details_overview -> OrderListItemBinding(view)
            R.layout.mnu_order_details_what_vp -> ViewPagerBaseBinding(view)
            R.layout.manufacturer_about1 -> ManufacturerAboutBinding(view)
            R.layout.manufacturer_about3 -> ManufacturerAboutThirdBinding(view)
            R.layout.favorite_list_empty_state -> DiscoverEmptyBinding(view)
            else -> null
        }

    /** No data-bound layout of the app has a merge root (several root views). */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    /**
     * A null or unknown tag gives 0, which is never a valid Android resource id.
     */
    override fun getLayoutId(tag: String?): Int = layouts[tag] ?: 0

    /** The bindings observe only their whole variables (BR._all, id 0). */
    override fun convertBrIdToString(localId: Int): String? = if (localId == 0) "_all" else null
}
