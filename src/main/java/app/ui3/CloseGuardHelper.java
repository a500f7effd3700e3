/*
 * Static wrappers over platform calls. They create a CloseGuard, open it with a fixed close-call
 * message, and read the historical process exit reasons.
 */
package app.ui3;

import android.app.ActivityManager;
import android.util.CloseGuard;

import java.util.List;

public abstract class CloseGuardHelper {
    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }

    public static void openGuard(CloseGuard closeGuard) {
        closeGuard.open("response.body().close()");
    }

    public static List getExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and a max count of 0 ask for the calling package's records across
        // all processes, with no limit on their number.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
