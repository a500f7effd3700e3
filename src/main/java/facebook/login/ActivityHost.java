/*
 * Describes a host that exposes its Activity and can launch an Intent expecting a result under a
 * request code.
 */
package facebook.login;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
