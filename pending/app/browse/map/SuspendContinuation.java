/*
 * Continuation that keeps the value it is resumed with and re-enters
 * BrowseMapFragment.fetchUserLocation, passing outer and itself.
 */
package app.browse.map;

public final class SuspendContinuation extends en.c_2 {
    public BrowseMapFragment owner;
    public final BrowseMapFragment outer;
    public Object result;
    public int labelState;

    public SuspendContinuation(BrowseMapFragment outer, cn.f_2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits of labelState intact.
        this.labelState |= Integer.MIN_VALUE;
        return BrowseMapFragment.fetchUserLocation(this.outer, this);
    }
}
