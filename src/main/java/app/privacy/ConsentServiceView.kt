/*
 * Shows one consent service's details. Each field pairs a localized label with the service's own
 * string resource, and the two are bound into the layout as one space-separated string.
 */
package app.privacy

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConsentServiceBinding
import com.app.tgtg.R
import consent.EvriLioServiceDescription

class ConsentServiceView(context: Context) : ConstraintLayout(context) {

    val binding: ConsentServiceBinding =
        ConsentServiceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns null when the second resource is absent, so that field is bound as null rather than
     * as a lone label. For example, the name label plus a name resource gives both strings joined
     * by one space.
     */
    fun joinStringResources(@StringRes firstResId: Int, @StringRes secondResId: Int?): String? {
        return secondResId?.let { context.getString(firstResId) + " " + context.getString(it) }
    }

    fun setContent(content: EvriLioServiceDescription) {
        binding.header = joinStringResources(R.string.trackingoptin_sharing_service, content.header)

        binding.purpose = joinStringResources(R.string.trackingoptin_sharing_purpose, content.purpose)

        // Unlike the other fields, the policy link is appended as a value rather than resolved as
        // a resource.
        binding.privacyPolicy = context.getString(R.string.trackingoptin_sharing_privacy_policy) + " " + content.policyLink

        binding.expiry = joinStringResources(R.string.trackingoptin_sharing_expiry, content.expiry)

        binding.name = joinStringResources(R.string.trackingoptin_sharing_name, content.name)

        binding.provider = joinStringResources(R.string.trackingoptin_sharing_provider, content.provider)
    }
    
}
