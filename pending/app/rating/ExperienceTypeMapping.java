/*
 * Builds a table, indexed by ExperienceType ordinal, that a switch over that enum uses to turn
 * ordinals 0 to 9 into case numbers 1 to 10. Any slot that is never assigned stays 0.
 */
package app.rating;

import experience.ExperienceType;

public abstract class ExperienceTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexes are the constants' ordinals
        int[] mapping = new int[ExperienceType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinal 4 is skipped here and given case 10 at the end, so from this point case
            // numbers no longer follow ordinal order.
            mapping[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 10;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
