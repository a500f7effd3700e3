package com.app.tgtg.activities.tabdiscover.model.buckets;

import app.parcel3.BooleanParcelable;
import app.parcel3.BucketEvent;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupLocation;
import com.app.tgtg.model.remote.item.response.Item;

/**
 * Base for the rows on the discover tab. Subclasses override isFull, retainsOnlyValidItems or
 * getLayoutFile to change how the row accepts and shows items.
 */
public abstract class DiscoverRow {
    private final static String TAG = "DiscoverRow";
    /**
     * Pickup locations at exactly these coordinates count as the store in isTGTGStore.
     */
    private final LatLngInfo tgtg =  new LatLngInfo(55.682671d, 12.5314743d);
    protected String title;
    protected boolean useTitleNewBadge = false;
    protected boolean isManufacturer = false;

    @Override
    public boolean equals(Object o) {
        // Rows are equal when they have the same class. Title and flags play no part.
        if (this == o) return true;
        return o != null && getClass() == o.getClass();
    }

    public String getTitle() {
        return title;
    }

    public boolean isManufacturer() {
        return isManufacturer;
    }

    /**
     * Uses LatLngInfo.equals, so a location only matches at exactly the fixed coordinates.
     */
    public boolean isTGTGStore(PickupLocation pickupLocation) {
        return tgtg.equals(pickupLocation.getLatLngInfo());
    }

    public void setIsManufacturer(boolean isManufacturer) {
        this.isManufacturer = isManufacturer;
    }
    public void setUseTitleNewBadge(boolean useTitleNewBadge) {
        this.useTitleNewBadge = useTitleNewBadge;
    }

    public boolean shouldUseTitleNewBadge() {
        return useTitleNewBadge;
    }

    /**
     * Tests if a given item is good to go in this category.
     *
     */
    public boolean testItem(BucketEvent callback) {
        // A BooleanParcelable is never accepted. Any other BucketEvent must be an Item, or the
        // cast below throws ClassCastException.
        if(callback instanceof BooleanParcelable) return false;
        Item item = (Item) callback;
        // Accepts an item only if the row is not full, it is not at the fixed store location, it
        // is not a favorite, and at least one is available.
        return !isFull()
                && !isTGTGStore(item.getPickupLocation())
                && !item.getFavorite()
                && item.getItemsAvailable() > 0;
    }

    /**
     * If true, the row retains only valid items.
     *
     */
    public boolean retainsOnlyValidItems() {
        return false;
    }

    /**
     * If true, no further items are accepted.
     *
     */
    public boolean isFull() {
        return false;
    }

    /**
     * Returns the layout resource used to render this row.
     *
     */
    public int getLayoutFile() {
        return R.layout.discover_bucket_view;
    }

    /**
     * The discover carousel's personalised row, the how-it-works explainer, as its adapter looks the row up by class.
     */
    public static DiscoverRow DiscoverPersonalisedRow() {
        return new HowItWorksRow(new DiscoverBucket());
    }
}
