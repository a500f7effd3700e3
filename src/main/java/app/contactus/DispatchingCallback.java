/*
 * Uses the integer type given at construction to choose which class the target activity is cast to
 * before its inject() runs, once the context is available. Types 0 to 2 treat the target as
 * BaseInjectedActivity. Types 3 to 19 and every other value, negatives included, treat it as
 * InjectedActivity. Whoever creates the callback must pair each type with a target of the matching
 * class, or the cast fails when the callback fires.
 */
package app.contactus;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.ui.BaseActivity;

// Runs the member injection of the target activity once its context is available.
public final class DispatchingCallback implements OnContextAvailableListener {
    /**
     * Fixed at construction. Only the group it falls in matters, because every case within a group
     * does the same thing.
     */
    public final int type;
    public final BaseActivity target;

    public DispatchingCallback(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int type = this.type;
        BaseActivity target = this.target;
        switch (type) {
            // Cases 0, 1 and 2 all cast to BaseInjectedActivity; for example, type 1 calls that
            // class's inject().
            case 0:
                ((app.injection.activities.BaseInjectedActivity) target).inject();
                return;
            case 1:
                ((app.injection.activities.BaseInjectedActivity) target).inject();
                return;
            case 2:
                ((app.injection.activities.BaseInjectedActivity) target).inject();
                return;
            // From 3 onward, each case casts to InjectedActivity, so type 3 and type 19 behave
            // alike.
            case 3:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 4:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 5:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 6:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 7:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 8:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 9:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 10:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 11:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 12:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 13:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 14:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 15:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 16:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 17:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 18:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            case 19:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
            // Reached for 20 and above and for negative values; these also go to InjectedActivity.
            default:
                ((app.dordalin.InjectedActivity) target).inject();
                return;
        }
    }
}
