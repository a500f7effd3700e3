/*
 * Immutable record of one interval: first index, item count and provider. The constructor stores
 * the fields, then checks for a negative startIndex before a size under 1, so (-1, 0) reports the
 * startIndex problem.
 */
package app.lazylist2;

import strings.Strings;

public final class IntervalSpan {
    public final Object itemProvider;
    public final int size;
    public final int startIndex;

    public IntervalSpan(final int startIndex, final int size, final IntervalContent itemProvider) {
        this.startIndex = startIndex;
        this.size = size;
        this.itemProvider = itemProvider;
        boolean validStart = false;
        if (startIndex >= 0) {
            validStart = true;
        }

        if (!validStart) {
            throw new IllegalArgumentException(Strings.format("startIndex should be >= 0, but was ", startIndex).toString());
        } else {
            boolean validSize = false;
            // Zero is refused here; IntervalList.addInterval accepts a zero size but returns
            // before it builds a span.
            if (size > 0) {
                validSize = true;
            }

            if (!validSize) {
                throw new IllegalArgumentException(Strings.format("size should be >0, but was ", size).toString());
            }
        }
    }
}
