// Stands in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging), the push
// delivery service, not served on Maven Central: the device's registration token (one per process,
// as a fresh install gets one); no push message is delivered here.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * token hands this back as an already completed Task, whereas the task from Firebase may still
     * be pending.
     */
    private val deviceToken = "push-" + UUID.randomUUID()

    /** The registration token of this device. */
    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
