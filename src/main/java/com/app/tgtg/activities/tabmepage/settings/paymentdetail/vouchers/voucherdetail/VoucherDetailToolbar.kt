/*
 * An extension on the voucher detail activity that reveals its toolbar and animates the change
 * against the activity's content view.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import android.view.View

/** Shows the page's toolbar (the page opened from a voucher list), above the details as they come in. */
fun VoucherDetailActivity.showToolbar() {
    binding.toolbar.toolbarLayout.visibility = View.VISIBLE
    animateViewsTransition(binding.toolbar.toolbarLayout, findViewById(android.R.id.content))
}
