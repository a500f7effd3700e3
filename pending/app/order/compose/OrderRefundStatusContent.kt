/*
 * Draws the refund or cancellation status of an order, or redraws an order status view, depending
 * on classId. Ids 0 and 1 call orderStatusContent with the stored arguments, any id other than 0,
 * 1 or 2 calls orderStatusPlaceholder, and id 2 emits a padded column by hand: a title chosen by
 * order state, a status line chosen by payment state and cancelling entity, then
 * orderStatusContent with a remembered back callback. Every startReplaceableGroup on that path is
 * paired with an endReplaceableGroup in reverse order, and the column node is closed by endNode
 * before its two outer groups end, so any edit must keep this nesting balanced.
 */
package app.order.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.OrderViewComposables
import app.compose.RememberedCallbacks
import ui.style.TextStyles
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.order.OrderState
import kotlin.jvm.internal.Lambda

/**
 * classId selects the behaviour in invoke; changedFlags is used only by ids other than 2, which
 * reads the changed argument instead.
 */
class OrderRefundStatusContent(
    @JvmField val order: Order?,
    @JvmField val onBackToDiscover: Function0<Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val classId: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // Sets bit 0 on the stored flags before updateChangedFlags; ids 0 and 1 do exactly
                // the same thing.
                OrderViewComposables.orderStatusContent(order, onBackToDiscover, composer, updateChangedFlags(changedFlags or 1))
                return
            }
            1 -> {
                OrderViewComposables.orderStatusContent(order, onBackToDiscover, composer, updateChangedFlags(changedFlags or 1))
                return
            }
            2 -> {
                // Skips the body only when the changed bits masked with 0xb equal exactly 2 and
                // the composer reports skipping; for example changed = 3 masks to 3, so the column
                // is recomposed.
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }

                // The same 24 dp is used for the column's padding and for the gap above the
                // content passed to orderStatusContent.
                val spacing = 24.dp
                val modifier = Modifier.padding(spacing)
                composer.startReplaceableGroup(-483455358)
                // Top arrangement with start alignment gives the column's measure policy, which is
                // set on the node below.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(LocalDensity)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val factory = ComposeUiNode.Constructor
                val skippableContent = materializerOf(modifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first composition a new layout node is created from the ComposeUiNode
                // constructor; on recomposition the existing node is used.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // The four setters write the measure policy, plus the density, layout direction
                // and view configuration read from composition locals, onto the node between
                // disableReusing and enableReusing.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
                Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                // Applies the padding modifier to the node before any children are emitted.
                skippableContent(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)

                val titleRes: Int
                // A null order or any state other than CANCELLED gets the refund label; each
                // branch opens its own group key, which is closed after the string is read.
                if (order?.state == OrderState.CANCELLED) {
                    composer.startReplaceableGroup(411519688)
                    titleRes = R.string.orderview_cancellation_status_label
                } else {
                    composer.startReplaceableGroup(411519759)
                    titleRes = R.string.orderview_refund_status_label
                }

                val title: String = stringResource(titleRes, composer)
                composer.endReplaceableGroup()
                Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.linkStyle, composer, 0, 1572864, 65534)
                Spacer(Modifier.size(8.dp), composer, 6)
                composer.startReplaceableGroup(-1409787781)
                val paymentState = order?.paymentState
                // Maps the payment state to the branch index used below; -1 when there is no payment state
                val branch: Int = if (paymentState == null) {
                    -1
                } else {
                    // The mapping table is indexed by the enum ordinal; its contents decide which
                    // branch below runs, and any result outside -1 to 4, including 0, ends in the
                    // throwing else branch.
                    RefundStatusWhenMappings.paymentState[paymentState.ordinal]
                }

                val status: String
                when (branch) {
                    -1 -> {
                        composer.startReplaceableGroup(-1042612316)
                        status = stringResource(R.string.order_status_cancel_refund_waiting, composer)
                        composer.endReplaceableGroup()
                        // The second end closes the group opened before paymentState was read;
                        // every branch except else does the same.
                        composer.endReplaceableGroup()
                    }
                    1 -> {
                        composer.startReplaceableGroup(-1042613684)
                        // A branch other than -1 means paymentState was non-null, so order is
                        // non-null here; only CancellingEntity.STORE gets store-cancel text, and
                        // any other value, including null, gets user-cancel text.
                        if (order!!.cancellingEntity == CancellingEntity.STORE) {
                            composer.startReplaceableGroup(-1042613609)
                            // expectedBankDays fills the single format argument of the string.
                            status = stringResource(
                                R.string.order_status_reversal_reservation_lifted_store_cancel,
                                arrayOf<Any?>(order.expectedBankDays),
                                composer,
                            )
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1042613411)
                            status = stringResource(
                                R.string.order_status_reversal_reservation_lifted_user_cancel,
                                arrayOf<Any?>(order.expectedBankDays),
                                composer,
                            )
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    2 -> {
                        composer.startReplaceableGroup(-1042613182)
                        if (order!!.cancellingEntity == CancellingEntity.STORE) {
                            composer.startReplaceableGroup(-1042613107)
                            status = stringResource(
                                R.string.order_status_reversal_money_returned_store_cancel,
                                arrayOf<Any?>(order.expectedBankDays),
                                composer,
                            )
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1042612913)
                            status = stringResource(
                                R.string.order_status_reversal_money_returned_user_cancel,
                                arrayOf<Any?>(order.expectedBankDays),
                                composer,
                            )
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    3 -> {
                        composer.startReplaceableGroup(-1042612684)
                        if (order!!.cancellingEntity == CancellingEntity.STORE) {
                            composer.startReplaceableGroup(-1042612609)
                            // Voucher texts take no format argument, unlike the lifted and
                            // returned texts above.
                            status = stringResource(R.string.order_status_reversal_voucher_reinstated_store_cancel, composer)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1042612492)
                            status = stringResource(R.string.order_status_reversal_voucher_reinstated_user_cancel, composer)
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    4 -> {
                        composer.startReplaceableGroup(-1042612343)
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        // Branch 4 shows an empty status; the Text below is still emitted, with no
                        // characters.
                        status = ""
                    }
                    else -> {
                        composer.startReplaceableGroup(-1042616563)
                        composer.endReplaceableGroup()
                        // Any mapping result not handled above throws NoWhenBranchMatchedException
                        // during composition.
                        throw NoWhenBranchMatchedException()
                    }
                }
                // The title uses linkStyle and the status uses hintStyle; both pass defaults for
                // every other Text parameter.
                Text(status, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.hintStyle, composer, 0, 1572864, 65534)
                Spacer(Modifier.height(spacing).fillMaxWidth(), composer, 6)
                composer.startReplaceableGroup(1157296644)
                val callbackChanged = composer.changed(onBackToDiscover)
                val remembered = composer.rememberedValue()
                // A new callback is produced when onBackToDiscover differs from the value compared
                // last time, or when the slot is still empty on first composition; otherwise the
                // stored value is reused without calling rememberCallback.
                val callback = if (callbackChanged || remembered == Composer.Empty) {
                    RememberedCallbacks.rememberCallback(26, onBackToDiscover, composer)
                } else {
                    remembered
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                OrderViewComposables.orderStatusContent(order, callback as Function0<Unit>, composer, 8)
                // Closes, in order, the content group, the column node, and the two layout groups
                // opened at the top of this branch.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return
            }
            else -> {
                // Any classId other than 0, 1 or 2 shows the placeholder with the stored
                // arguments.
                OrderViewComposables.orderStatusPlaceholder(order, onBackToDiscover, composer, updateChangedFlags(changedFlags or 1))
                return
            }
        }
    }
}
