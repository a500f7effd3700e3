/*
 * Builds a lookup from BadgeCTADestination ordinals to the case numbers 1 to 5, so a switch over
 * destinations can branch on plain ints. Each entry is set inside its own NoSuchFieldError catch.
 * A constant missing from the runtime enum then leaves its slot at 0 instead of failing class
 * initialisation.
 */
package app.badges;

import com.app.tgtg.model.remote.badge.BadgeCTADestination;

public abstract class BadgeCtaDestinationMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the enum's constant count, so any constant not assigned below
        // reads as 0, the no-match case.
        int[] mapping = new int[BadgeCTADestination.values().length];
        try {
            mapping[BadgeCTADestination.DISCOVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeCTADestination.NOTIFICATION_SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeCTADestination.ORDER_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeCTADestination.ADD_TO_FAVORITES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeCTADestination.MAGIC_PARCEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
