/*
 * Reacts to the payment detail screen's observable data, with kind choosing what the value is.
 * Kind 0 takes a reason string, 1 and 2 take delete results for saved and expired cards, 3 takes
 * an error, 4 takes the payment method list, and any other kind takes a voucher list. Each branch
 * casts t to its expected type, so wiring an observer to the wrong source throws when the value
 * arrives. The list branch rebuilds both card adapters and the accepted-type icons. The delete
 * branches then remove single rows by position.
 */
package app.paymentdetail

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherList
import errors.showSnackbar
import app.checkout.LayoutCallbackListener
import voucheritems.VoucherItem
import app.ui3.AcceptedPaymentTypeView
import app.ui3.AlertDialogBuilder
import app.ui3.SnackbarHelper

class PaymentDetailObserver(
    private val activity: PaymentDetailActivity,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // Uppercasing makes the match case-insensitive. A null value throws, and reasons
                // other than the two below show nothing.
                val reason = (t as String).uppercase()

                if (reason == "USER_COUNTRY_NOT_SUPPORTED") {
                    AlertDialogBuilder(activity).apply {
                        setMessage(R.string.payment_methods_alert_dialog_country_not_supported_description)
                        setPositiveButton(android.R.string.ok)
                        // Closing the dialog in any way leaves the screen, because the dismiss
                        // listener triggers a back press.
                        dismissListener = PaymentDetailBackAction(activity, 0)
                    }.show()
                }

                else if (reason == "NO_PAYMENT_METHODS_AVAILABLE") {
                    AlertDialogBuilder(activity).apply {
                        setMessage(R.string.payment_methods_alert_dialog_no_payment_available)
                        setPositiveButton(android.R.string.ok)
                        dismissListener = PaymentDetailBackAction(activity, 1)
                    }.show()
                }
            }

            1 -> {
                (t as Pair<Boolean, Int>).let { pair ->
                    when {
                        // The pair is (deleted, adapter position). When deleted is true, that
                        // position is removed from the saved-card adapter.
                        pair.first -> {
                            activity.savedCardsAdapter?.remove(pair.second)
                            // The empty state shows only when the count is exactly 0. A null
                            // adapter gives null, which is not 0, so it counts as not empty.
                            activity.updateEmptyState(activity.savedCardsAdapter?.itemAdapter?.count() == 0)

                            SnackbarHelper(activity).apply {
                                setMessageRes(R.string.payment_method_snack_card_removed)
                                host = activity
                                show()
                            }
                        }

                        else -> {
                            Toast.makeText(
                                activity,
                                R.string.payment_methods_toast_unknown_error,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                }
            }

            2 -> {
                val pair = t as Pair<Boolean, Int>
                pair.let {
                    when {
                        it.first -> {
                            activity.expiredCardsAdapter?.remove(it.second)
                            activity.updateEmptyState(activity.expiredCardsAdapter?.itemAdapter?.count() == 0)

                            // This writes the cached user settings. Removing the last expired card
                            // gives count 0, so the flag becomes false; a null adapter also counts
                            // as 0.
                            activity.viewModel.userSettingsRepository.getUserSettings().apply {
                                // The flag stays true while the expired list still holds cards.
                                hasExpiredPaymentMethods = (activity.expiredCardsAdapter?.itemAdapter?.count() ?: 0) > 0
                            }

                            SnackbarHelper(
                                activity,
                            ).apply {
                                setMessageRes(R.string.payment_method_snack_card_removed)
                                host = activity
                                show()
                            }
                        }

                        else -> {
                            Toast.makeText(
                                activity,
                                R.string.payment_methods_toast_unknown_error,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                }
            }

            // Kind 3 shows the error as a snackbar.
            3 -> showSnackbar(activity, t as Throwable)

            4 -> {
                val paymentMethods = t as ArrayList<PaymentMethods>

                with(activity) {
                    binding.scrollView.isVisible = true
                    binding.loadingAnimation.isVisible = false

                    // Both lists are cleared first, so each new emission replaces the rows rather
                    // than adding to them.
                    savedCardsAdapter?.clear()
                    expiredCardsAdapter?.clear()

                    // Only "adyenSavedPaymentMethod" entries become card rows. Those with EXPIRED
                    // status go to the expired list and every other status goes to the saved list.
                    paymentMethods.forEach { paymentOption ->
                        when (paymentOption.providerType) {
                            "adyenSavedPaymentMethod" -> {
                                if (paymentOption.cardStatus == CardStatus.EXPIRED) {
                                    expiredCardsAdapter?.itemAdapter?.add(listOf(SavedCardItem(paymentOption)))
                                } else {
                                    savedCardsAdapter?.itemAdapter?.add(listOf(SavedCardItem(paymentOption)))
                                }
                            }
                        }
                    }

                    // The expired section is shown when at least one expired row exists.
                    binding.expiredLayout.isVisible = (expiredCardsAdapter?.itemCount ?: 0) >= 1

                    // "adyenPaymentMethod" entries become the accepted-type icons.
                    val otherPaymentMethods = paymentMethods.filter {
                        it.providerType == "adyenPaymentMethod"
                    }

                    // This tests the full list, so the section turns visible whenever any method
                    // arrived, even if no entry is of the accepted type.
                    if (paymentMethods.isNotEmpty()) {
                        // Earlier icons are removed so that repeated emissions do not stack them.
                        binding.llAcceptedPaymentTypes.removeAllViews()

                        otherPaymentMethods.forEach { paymentOption ->
                            val paymentProvider = paymentOption.paymentType!!.iconResId
                            AcceptedPaymentTypeView(activity, paymentProvider).apply {
                                binding.llAcceptedPaymentTypes.addView(this)
                            }
                        }

                        // With four or more icons, a layout listener is attached. It receives the
                        // icon container, the activity, the full method list and 9.
                        if (binding.llAcceptedPaymentTypes.childCount > 3) {
                            val listener = LayoutCallbackListener(
                                binding.llAcceptedPaymentTypes,
                                activity,
                                paymentMethods,
                                9,
                            )
                            binding.llAcceptedPaymentTypes.viewTreeObserver.addOnGlobalLayoutListener(listener)
                        }

                        binding.clOtherMethods.isVisible = true
                    }

                    val voucherOption = paymentMethods.find {
                        it.paymentType == PaymentType.VOUCHER
                    }
                    // The voucher list is visible only if some method has the VOUCHER type.
                    binding.rvActiveVouchers.isVisible = voucherOption != null

                    val savedCard = paymentMethods.find { paymentMethod ->
                        paymentMethod.providerType == "adyenSavedPaymentMethod"
                    }
                    // The empty state depends on whether any saved-type entry exists, whether
                    // expired or not.
                    activity.updateEmptyState(savedCard == null)
                }
            }

            else -> {
                // This branch handles every kind other than 0 to 4.
                val voucherList = t as VoucherList

                // A null voucher list leaves the adapter unchanged.
                voucherList.vouchers?.let {
                    val vouchers = arrayListOf<Voucher>()
                    // Only ACTIVE vouchers are shown.
                    vouchers.addAll(it.filter { voucher -> voucher.state == VoucherState.ACTIVE })
                    val voucherItems = vouchers.map(::VoucherItem)
                    activity.vouchersAdapter.apply {
                        clear()
                        add(voucherItems)
                        // After clearing, the new items are reported as inserted from 0. For
                        // example, three vouchers mark positions 0 to 2.
                        notifyItemRangeInserted(0, voucherItems.size)
                    }
                }
            }
        }
    }
}

/** The screen the snackbar shows on ([SnackbarHelper.session]), as this observer names it. */
private var SnackbarHelper.host: app.ui.BaseActivity?
    get() = session
    set(value) {
        session = value
    }
