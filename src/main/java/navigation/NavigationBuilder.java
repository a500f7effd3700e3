/*
 * Builds and fires the intent that brings the user to MainActivity. Fields are set directly or
 * through the chaining setters. Then navigate (or its aliases start, open and launch) packs the
 * tab, optional filters, action, receipt id and screen name into extras, picks the task flags,
 * starts the activity, applies any custom transition and may finish the caller. Nothing is reset
 * after navigate, so one builder can fire the same navigation again.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import app.navigation.Destination;
import com.app.tgtg.activities.main.MainActivity;
import filtering.FilterParams;

/**
 * Opens the main screen on one of its tabs ([destination], extra "tab") from another screen: with
 * [clearTop] the screens above the main screen close, with [clearBackStack] all others do, and with
 * [finishCurrent] the calling screen closes.
 */
public final class NavigationBuilder {

    /**
     * The screen that starts the main screen and, with finishCurrent, is finished.
     */
    public final Activity activity;

    /** The tab to show; Discover when none is set. */
    public Destination destination = Destination.DISCOVER;

    /** What the main screen does on arrival (extra "action"); none when null. */
    public DiscoverAction action;

    /** Closes the screens above the main screen, which shows the tab. */
    public boolean clearTop;

    /** Closes every other screen: the main screen starts afresh on the tab. */
    public boolean clearBackStack;

    /** Closes the calling screen once the main screen is started. */
    public boolean finishCurrent;

    /** The transition into the main screen, with [exitAnim] for the calling screen; 0 keeps the default. */
    public int enterAnim;

    public int exitAnim;

    /** The order just bought (extra "RECEIPT_ID"), with [action]. */
    public String receiptId;

    /** The screen this navigation starts from, for the main screen's tracking (extra "SCREEN_NAME"). */
    public String screenName;

    /** The filters the offer lists apply on arrival (extra "filters"); none when null. */
    public FilterParams filters;

    /**
     * Defaults: the Discover tab, no action, all flags false and no animation override.
     */
    public NavigationBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Opens the main screen on [destination], with [action] and the offer lists' [filters]. */
    public NavigationBuilder(Activity activity, Destination destination, DiscoverAction action, FilterParams filters) {
        this(activity);
        this.destination = destination;
        this.action = action;
        this.filters = filters;
    }

    public NavigationBuilder setDestination(Destination destination) {
        this.destination = destination;
        return this;
    }

    public NavigationBuilder setAction(DiscoverAction action) {
        this.action = action;
        return this;
    }

    /** [clearBackStack] under the name other callers give it. */
    public boolean getClearStack() {
        return clearBackStack;
    }

    /**
     * Unlike the other setters it returns nothing, so it cannot continue a chain.
     */
    public void setClearStack(boolean clearStack) {
        this.clearBackStack = clearStack;
    }

    public NavigationBuilder setFinishCurrent(boolean finishCurrent) {
        this.finishCurrent = finishCurrent;
        return this;
    }

    /** Starts the main screen on [destination]. */
    public void navigate() {
        Intent intent = new Intent(activity, MainActivity.class);
        // destination must not be null: its enum name becomes the tab extra, e.g.
        // Destination.DISCOVER becomes "DISCOVER".
        intent.putExtra("tab", destination.name());
        if (filters != null) {
            intent.putExtra("filters", filters);
        }
        if (action != null) {
            intent.putExtra("action", action.name());
        }
        if (receiptId != null) {
            intent.putExtra("RECEIPT_ID", receiptId);
        }
        if (screenName != null) {
            intent.putExtra("SCREEN_NAME", screenName);
        }
        // clearBackStack wins when both flags are set; CLEAR_TASK takes effect only together with
        // NEW_TASK.
        if (clearBackStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (clearTop) {
            // SINGLE_TOP lets an existing main screen receive the intent in onNewIntent instead of
            // being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
        // This must follow startActivity; a 0 on one side means that side has no animation.
        if (enterAnim != 0 || exitAnim != 0) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
        // Finishing after startActivity keeps the caller alive until the main screen's start has
        // been requested.
        if (finishCurrent) {
            activity.finish();
        }
    }

    /** Starts the main screen on [destination] (as [navigate]). */
    public void start() {
        navigate();
    }

    /** Starts the main screen on [destination] (as [navigate]). */
    public void open() {
        navigate();
    }

    /** Starts the main screen on [destination] (as [navigate]). */
    public void launch() {
        navigate();
    }
}
