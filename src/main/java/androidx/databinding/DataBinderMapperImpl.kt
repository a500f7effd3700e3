package androidx.databinding

import android.view.View
import app.binding.BodyTextBindingImpl
import app.binding.BulletPointBinding
import app.binding.EvriLioBinding3
import app.binding.EvriLioBindingImpl
import bindings.TrackingConsentDetailBinding
import com.app.tgtg.R

/**
 * What the data-binding compiler generates for the app: the binding class of each data-bound layout,
 * which DataBindingUtil (setContentView, inflate, bind) asks for by layout id. Each layout's root is
 * tagged "layout/<name>_0".
 */
class DataBinderMapperImpl : DataBinderMapper() {

    private val layouts = mapOf(
        "layout/tracking_consent_view_0" to R.layout.tracking_consent_view,
        "layout/tracking_detail_view_0" to R.layout.tracking_detail_view,
        "layout/tracking_consent_dialog_0" to R.layout.tracking_consent_dialog,
        "layout/body_text_view_0" to R.layout.body_text_view,
        "layout/bullet_point_view_0" to R.layout.bullet_point_view,
    )

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.tracking_consent_view -> EvriLioBinding3(view)
            R.layout.tracking_detail_view -> TrackingConsentDetailBinding(view)
            R.layout.tracking_consent_dialog -> EvriLioBindingImpl(view)
            R.layout.body_text_view -> BodyTextBindingImpl(view)
            R.layout.bullet_point_view -> BulletPointBinding(view)
            else -> null
        }

    /** No data-bound layout of the app has a merge root (several root views). */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = layouts[tag] ?: 0

    /** The bindings observe only their whole variables (BR._all, id 0). */
    override fun convertBrIdToString(localId: Int): String? = if (localId == 0) "_all" else null
}
