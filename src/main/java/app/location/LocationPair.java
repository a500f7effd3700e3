/*
 * Pairs a LocationFetcher with the CancellableContinuation from kotlinx.coroutines that is waiting
 * on it, keeping both together in final fields.
 */
package app.location;

import kotlinx.coroutines.CancellableContinuation;

public final class LocationPair {

    public final LocationFetcher fetcher;
    public final CancellableContinuation source;

    public LocationPair(LocationFetcher locationFetcher, CancellableContinuation latlngsource)
    {
        fetcher = locationFetcher;
        source = latlngsource;
    }
}
