package deeplink

import android.app.Activity
import android.content.Intent
import android.view.animation.Animation
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.R
import app.binding.MotionContentBinding

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class ActionHandler(
    val kind: Int,
    val target: Any?
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Dispatches a deep link by kind. Each kind casts target to its own request type, so a kind
     * paired with the wrong target fails with a ClassCastException.
     */
    fun onActivity(activity: Activity) {
        when (kind) { // other kinds wait in pending/deeplink/ActionHandler.kt
            3 -> {
                val orderId = (target as OrderDetailsDeepLink).orderId
                val intent = Intent(activity, OrderActivity::class.java)
                // Kinds 3, 4 and 5 start the same screen. Only the rating flag differs: false
                // here, true for 4 and 5.
                intent.putExtra("ORDERID", orderId)
                intent.putExtra("from_rating_notification", false)
                activity.startActivityForResult(intent, 333)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            4 -> {
                val orderId = (target as OrderRateDeepLink).orderId
                val intent = Intent(activity, OrderActivity::class.java)
                intent.putExtra("ORDERID", orderId)
                intent.putExtra("from_rating_notification", true)
                activity.startActivityForResult(intent, 333)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }
    /**
     * Runs when an animation event reaches this handler. It starts a follow-up animation or
     * reveals the navigation views, depending on kind.
     */
    fun onAnimation(animation: Animation) {
        when (kind) { // other kinds wait in pending/deeplink/ActionHandler.kt
            else -> {
                val content = target as MotionContentBinding
                // 0 is View.VISIBLE.
                content.bottomNavShadowMnu.setVisibility(0)
                content.bottomNavLayoutMnu.setVisibility(0)
            }
        }
    }
    /**
     * Single entry point. It routes value to a helper or handles it inline by kind. It returns
     * Unit for every kind except 24, which returns a Boolean.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) { // other kinds wait in pending/deeplink/ActionHandler.kt
            // Kinds 0 through 10 all take an Activity; kind 10 matches no case inside onActivity
            // and so ends in its else branch, which opens the hidden stores screen.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                onActivity(value as Activity)
                return Unit
            }
            // Kind 26 matches no case inside onAnimation and so ends in its else branch, which
            // shows the bottom navigation views.
            26 -> {
                onAnimation(value as Animation)
                return Unit
            }
        }
        return Unit
    }
}
