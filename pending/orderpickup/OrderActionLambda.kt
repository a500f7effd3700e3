/*
 * Zero-argument callback behind several order-screen actions: kind 0 goes back, kind 1 opens the
 * help center for the current order, and kind 2 refreshes the order. invoke sends kinds 0 to 2
 * through dispatch, whose Unit becomes the result. For any other kind it returns whatever h0_2.l
 * gives for the activity.
 */
package orderpickup

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import app.helpdesk.HelpDeskConstant
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpDeskTopic
import n5.h0_2

class OrderActionLambda(
  private val activity: SurpriseBagOrderActivity,
  private val kind: Int,
) : () -> Any {

    private fun dispatch() {
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> {
                var topic = HelpDeskTopic.ORDER
                // Seven fixed order questions are gathered in this order and then copied into an
                // ArrayList for the HelpDeskObject.
                var questions = arrayOf<HelpDeskQuestion>(
                    activity.helpDeskHelper.let { HelpDeskConstant.firstOrderQuestion() },
                    activity.helpDeskHelper.let { HelpDeskConstant.secondOrderQuestion() },
                    activity.helpDeskHelper.let { HelpDeskConstant.thirdOrderQuestion() },
                    activity.helpDeskHelper.let { HelpDeskConstant.fourthOrderQuestion() },
                    activity.helpDeskHelper.let { HelpDeskConstant.fifthOrderQuestion() },
                    activity.helpDeskHelper.let { HelpDeskConstant.sixthOrderQuestion() },
                    activity.helpDeskHelper.let { HelpDeskConstant.seventhOrderQuestion() })
                var list = arrayListOf(*questions)
                var order = activity.viewModel.let {
                    it.order.value
                }
                // Without a current order nothing is opened, so the tap has no visible effect.
                order?.let {
                    var helpCenter = HelpDeskObject(
                        R.string.helpdesk_topic_my_order,
                        topic,
                        list,
                        it
                    )
                    var intent = Intent(activity, HelpCenterActivity::class.java)
                    // The help object travels as an intent extra keyed "helpcenter", so the
                    // receiving screen must read that exact key.
                    intent.putExtra("helpcenter", helpCenter)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
            2 -> {
                activity.viewModel.refreshOrder()
            }
        }
    }

    /**
     * The return type is Any so that the else branch can pass the value of h0_2.l through
     * unchanged.
     */
    override fun invoke(): Any = when (kind) {
        0, 1, 2 -> dispatch()
        else -> h0_2.l(activity)
    }
}
