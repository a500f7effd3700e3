/*
 * Runs one of several small UI actions chosen by the integer action code, casting target to the
 * type that code expects, so a mismatched target throws ClassCastException. invoke() computes and
 * returns a value for codes 19 and 25 and hands every other code to perform(), returning Unit.
 * perform() does nothing for codes it does not match.
 */
package app.dispatch

import android.app.Activity
import android.graphics.Point
import app.ui3.LoadingDialog
import app.itemviews.ItemCardView
import app.items.ItemViewHolder
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.email.viewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import kotlin.jvm.internal.Lambda
import com.app.tgtg.activities.badges.pages.BadgesFragment
import com.app.tgtg.activities.login.optin.OptInActivity
import android.content.Intent
import android.content.Context

/**
 * A no-argument callback shared by several call sites; [action] selects which body runs
 * and [target] is the object that body works on.
 */
class ActionCallback(
    @JvmField val action: Int,
    @JvmField val target: Any
) : Lambda<Any?>(0), () -> Any? {

    fun perform() {
        // other kinds wait in pending/app/dispatch/ActionCallback.kt
        when (action) {
            9 -> {
                (target as BadgesFragment).activity?.onBackPressed()
            }
            14 -> {
                val holder = target as ItemViewHolder
                val adapter = holder.adapter
                // The click is forwarded only when a listener is set and the content is an
                // ItemCardView holding a non-null item; otherwise the tap is silently dropped.
                if (adapter.onItemClick != null) {
                    val content = holder.itemContent
                    if (content is ItemCardView && content.item != null) {
                        val item = content.item!!
                        adapter.onItemClick?.invoke(item)
                    }
                }
            }
            18 -> {
                val context: Context = target as OptInActivity
                val intent = Intent()
                // The older app_package/app_uid extras and the Settings.EXTRA_APP_PACKAGE key are
                // both set so the settings screen can find this app across platform versions.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                context.startActivity(intent)
            }
            23 -> {
                (target as EmailPromptFragment).viewModel.completeEmailPrompt(false)
            }
        }
    }

    override fun invoke(): Any? {
        // other kinds wait in pending/app/dispatch/ActionCallback.kt
        return when (action) {
            19 -> {
                // Height of the system decorations: real display height minus usable height.
                val point = Point()
                val activity: Activity = target as ManufacturerItemDetailsActivity
                activity.windowManager.defaultDisplay.getRealSize(point)
                // getSize overwrites the same Point, so the real height must be read first; for
                // example, 2400 real minus 2232 usable gives 168.
                val realHeight = point.y
                activity.windowManager.defaultDisplay.getSize(point)
                realHeight - point.y
            }
            25 -> {
                val context = (target as PurchaseSuccessFragment).requireContext()
                // The dialog is only constructed here and is returned to the caller without being
                // shown.
                LoadingDialog(context)
            }
            else -> {
                perform()
                Unit
            }
        }
    }
}
