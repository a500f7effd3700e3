/*
 * Click listener that hides the main-content binding through its owning voucher banner; every kind
 * value takes the same hide path.
 */
package app.banner

import android.view.View
import app.binding.MainContentBinding

class BindingClickListener (
    private val owner: VoucherBanner,
    private val binding: MainContentBinding,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> owner.hide(binding)

            else -> owner.hide(binding)
        }
    }
}
