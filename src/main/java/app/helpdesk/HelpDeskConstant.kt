package app.helpdesk

import android.content.Context
import android.content.Intent

/** The help centre's articles that screens link to. */
object HelpDeskConstant {

    /** Opens the help centre on the article about dynamic prices (named by class until the help centre, job 27, is built). */
    fun openDynamicPricingArticle(context: Context) {
        context.startActivity(Intent().setClassName(context, "com.app.tgtg.activities.helpdesk.HelpCenterActivity"))
    }
}
