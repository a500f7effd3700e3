/*
 * Maps PackagingOptions ordinals to the switch case numbers 1 to 3. Unlisted or missing constants
 * stay at 0, because each NoSuchFieldError is swallowed separately.
 */
package app.itemview;

import com.app.tgtg.model.remote.item.response.PackagingOptions;

public abstract class PackagingOptionsMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // One slot per enum constant, with all slots starting at 0.
        int[] mapping = new int[PackagingOptions.values().length];
        try {
            mapping[PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackagingOptions.ADDITIONAL_CHARGES_MANDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackagingOptions.MUST_BRING_PACKAGING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
