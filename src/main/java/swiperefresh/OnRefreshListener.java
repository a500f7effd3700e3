/*
 * Single-method callback, invoked through onRefresh with no arguments and no result.
 */
package swiperefresh;

public interface OnRefreshListener {
    void onRefresh();
}
