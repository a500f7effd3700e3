package app.helpdesk

import android.content.Context
import android.content.Intent
import app.continuations.UserRepository
import config.ExperimentManager

/**
 * The help centre's content: its topics and questions, which depend on the signed-in user and
 * the user's experiments. The order screens and the dynamic-price card open it on their topic.
 */
class HelpDeskConstant(
    val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
) {

    /** Opens the help centre on the article about dynamic prices (named by class until the help centre, job 27, is built). */
    fun openDynamicPricingArticle(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.app.tgtg.activities.helpdesk.HelpCenterActivity"))
    }
}
