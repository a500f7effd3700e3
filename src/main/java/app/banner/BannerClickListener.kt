/*
 * Forwards clicks on the order popup's views to ActiveOrderBanner.dismiss with the stored binding;
 * delegate id 0 and every other id lead to the same dismissal.
 */
package app.banner

import android.view.View
import app.binding.MainContentBinding

internal class BannerClickListener(
    val banner: ActiveOrderBanner, val binding: MainContentBinding,
    val delegateId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (delegateId) {
            0 -> {
                banner.dismiss(binding)
                return
            }
            else -> {
                banner.dismiss(binding)
                return
            }
        }
    }
}
