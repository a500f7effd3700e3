package app.location;

import un.g_2;
import un.h_2;

/**
 * Pairs a fetcher with the source it reads coordinates from.
 */
public final class LocationPair {

    public final LocationFetcher fetcher;
    public final g_2 source;

    public LocationPair(LocationFetcher locationFetcher, h_2 latlngsource)
    {
        fetcher = locationFetcher;
        source = latlngsource;
    }
}
