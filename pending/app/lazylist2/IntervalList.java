/*
 * Splits a flat index range into consecutive spans, each with an item provider, and finds the span
 * that owns an index. addInterval appends spans end to end and grows the total size.
 * intervalForIndex validates the index, reuses the last span found when it still covers the index,
 * and otherwise searches the vector and caches the result.
 */
package app.lazylist2;

import app.ui.lambda.StringUtils;

import strings.Strings;

import collection.MutableVector;

import extensions.FragmentViewModelsKt;

public final class IntervalList implements IntervalHolder {
    /**
     * Result of the most recent lookup; null until the first lookup misses.
     */
    public IntervalSpan lastInterval;
    public int size;
    public final MutableVector intervals;

    public IntervalList() {
        IntervalSpan[] initial = new IntervalSpan[16];
        this.intervals = new MutableVector(initial);
    }

    public final void addInterval(final int size, final IntervalContent itemProvider) {
        boolean validSize = false;

        if (size >= 0) validSize = true;
        if (!validSize) {
            throw new IllegalArgumentException(Strings.format("size should be >=0, but was ", size).toString());
        } else if (size != 0) {
            IntervalSpan interval = new IntervalSpan(this.size, size, itemProvider);
            this.size = this.size + size;
            MutableVector vector = this.intervals;
            vector.add(interval);
        }
    }

    public final void checkIndex(final int index) {
        boolean inRange = false;

        // On an empty list size is 0, so every index, 0 included, throws.
        if (index >= 0 && index < this.size) {
            inRange = true;
        }

        if (!inRange) {
            throw new IndexOutOfBoundsException(StringUtils.startMessage("Index ", index, ", size ").append(
                    this.size).toString());
        }
    }

    public final IntervalSpan intervalForIndex(final int index) {
        this.checkIndex(index);
        boolean cached = true;

        IntervalSpan interval = this.lastInterval;
        // A span covers startIndex inclusive to startIndex + size exclusive; with spans [0,3) and
        // [3,8) and the first one cached, index 5 misses and the second span is looked up.
        if (interval == null || index >= interval.size + interval.startIndex || interval.startIndex > index) {
            cached = false;
        }

        if (cached) {
            return interval;
        } else {
            MutableVector vector = this.intervals;
            interval = (IntervalSpan) vector.content[FragmentViewModelsKt.findIntervalIndex(index, vector)];
            this.lastInterval = interval;
            return interval;
        }
    }
}
