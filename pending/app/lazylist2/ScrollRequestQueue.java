/*
 * Queues scroll requests on the host held in a state value. With a host, each request joins the
 * host's list and the host is posted to its view; with no host, a no-op Cancellable is returned.
 */
package app.lazylist2;

import com.google.android.gms.internal.measurement.PanicBannerBinding;

import runtime.MutableState;

public final class ScrollRequestQueue {
    public final MutableState scrollRequests =
            PanicBannerBinding.mutableStateOf(null);

    public final Cancellable requestScroll(final int index, final long scrollOffset) {
        ScrollHost scrollHost = (ScrollHost)this.scrollRequests.getValue();
        Cancellable request;

        if (scrollHost != null) {
            // Any host here must be a ScheduledScrollHost; another ScrollHost type throws
            // ClassCastException.
            ScheduledScrollHost host = (ScheduledScrollHost) scrollHost;
            request = new ScrollRequest(index, scrollOffset);
            host.requests.add(request);
            // Post the host only once until it has run.
            if (!host.scheduled) {
                host.scheduled = true;
                host.view.post(host);
            }
        } else {
            request = NoOpCancellable.INSTANCE;
        }

        return request;
    }
}
