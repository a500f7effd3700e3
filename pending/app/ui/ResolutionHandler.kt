package app.ui

import android.content.IntentSender

class ResolutionHandler(val activity: BaseActivity, val type: Int) : (ej.a_2) -> Unit {
    override fun invoke(response: ej.a_2): Unit
    {
        // Type 0 acts when response.a is 2 and option 0 exists; others act when it is 3, using
        // option 1.
        when (type) {
            0->{
                if (response.a == 2 && response.a(ej.q_2.a(0)) != null) {
                    try {
                        activity.updateManager
                        ej.e_2.c(
                            response,
                            0,
                            activity,
                            1269
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // A failed launch is logged, not rethrown.
                        ep.d_2.a.d(e)
                    }
                }
            }
            else->{
                if (response.a == 3) {
                    try {
                        activity.updateManager
                        ej.e_2.c(response, 1, activity, 1268)
                    } catch (e: IntentSender.SendIntentException) {
                        ep.d_2.a.d(e)
                    }
                }
            }
        }

    }
}
