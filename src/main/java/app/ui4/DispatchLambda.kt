package app.ui4

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import deeplink.BucketDeepLink
import kotlin.jvm.internal.Lambda

/**
 * One function object shared by many call sites; [kind] selects the behaviour
 * and [receiver] holds the captured value it works on.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val receiver: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds 21 to 28 each pick a link type. The else branch takes kind 29 and anything higher, and
     * assumes a SeltaRiaItemDeepLink. A receiver of the wrong link type throws
     * ClassCastException.
     */
    fun openDeepLink(activity: Activity) {
        when (kind) { // other kinds wait in pending/app/ui4/DispatchLambda.kt
            22 -> {
                val link = receiver as BucketDeepLink
                // An empty filler type opens nothing at all, and no fallback screen is shown.
                if (link.fillerType.length > 0) {
                    val intent = Intent(activity, BrowseBucketActivity::class.java)
                    intent.putExtra("FILLER_TYPE", link.fillerType)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left)
                }
                return
            }
        }
    }

    /**
     * Casts param and receiver to the types the kind expects. A mismatch throws
     * ClassCastException. Every kind returns Unit except 2, 5, 7, 10, 15 and 16.
     */
    override fun invoke(param: Any?): Any? {
        when (kind) { // other kinds wait in pending/app/ui4/DispatchLambda.kt
            20 -> {
                (receiver as CharityDocumentsActivity).onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            22 -> {
                openDeepLink(param as Activity)
                return Unit
            }
        }
        return Unit
    }
}
