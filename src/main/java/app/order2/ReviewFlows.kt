package app.order2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/** Asks Play for an in-app review card (the rating card's name for requestReviewFlow). */
internal fun ReviewManager.requestFlow(): Task<ReviewInfo> = requestReviewFlow()

/** Calls [listener] once this task completes. */
internal fun <T> Task<T>.addListener(listener: OnCompleteListener<T>): Task<T> = addOnCompleteListener(listener)

/** Calls [listener] once this task completes (the parcel order screen's name for it). */
internal fun <T> Task<T>.addCompleteListener(listener: OnCompleteListener<T>): Task<T> = addOnCompleteListener(listener)
