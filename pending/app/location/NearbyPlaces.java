/*
 * Picks the BaseLocationTask helper from i: a value of 1 selects LocationHelperFactory.INSTANCE,
 * and any other value selects EventTrackingManager.INSTANCE.
 */
package app.location;

import vd.BaseLocationTask;

import app.order4.LocationHelperFactory;

public final class NearbyPlaces extends BaseLocationTask {

    public NearbyPlaces(int i, int i1) {
        // Ignores i1; an i of 5 maps to 0.
        this(i != 1 ? 0 : 1);
    }

    public NearbyPlaces(int i) {
        super(i != 1 ? EventTrackingManager.INSTANCE : LocationHelperFactory.INSTANCE);
    }
}
