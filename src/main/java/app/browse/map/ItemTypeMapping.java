/*
 * Maps ItemType ordinals to switch case numbers: MANUFACTURER to 1, FLASH_SALES to 2, every other
 * constant to 0. A named constant absent at run time leaves its slot at 0.
 */
package app.browse.map;

import com.app.tgtg.model.remote.item.response.ItemType;

public abstract class ItemTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ItemType.values().length];
        try {
            mapping[ItemType.MANUFACTURER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.FLASH_SALES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
