/*
 * Resume state for EventTracker.call, a static method that takes the tracker and this
 * continuation. invokeSuspend saves the value and re-enters call, returning its result as is.
 */
package app.continuations;

import cn.Continuation;

import en.ContinuationImpl;

public final class TimestampContinuation extends ContinuationImpl {
    /**
     * A Long kept across a suspension; this class declares it but never sets it.
     */
    public Long timestamp;
    public Object result;
    public int label;
    public final EventTracker tracker;

    public TimestampContinuation(EventTracker eventTracker, Continuation continuation)
    {
        super(continuation);
        tracker = eventTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = label | 0x80000000;
        return EventTracker.call(tracker, this);
    }
}
