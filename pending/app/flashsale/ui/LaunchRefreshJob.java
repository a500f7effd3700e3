/*
 * Coroutine body that passes two new coroutine objects, together with the captured scope, to
 * h0_2.C and then sets isLoading to true. CollectFlowCoroutine receives delayMillis and the
 * progress state. CombineFlowCoroutine receives the source, lastState and statusState. invoke
 * builds a fresh job through create and runs invokeSuspend at once, returning Unit.
 */
package app.flashsale.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n0.f1_2;

import n5.h0_2;

import un.c0_2;

import xn.x0_2;

public final class LaunchRefreshJob extends en.i_2 implements Function2 {
    public final c0_2 scope;
    public final f1_2 isLoading;
    public final long delayMillis;
    public final f1_2 progress;
    public final x0_2 source;
    public final f1_2 lastState;
    public final f1_2 statusState;

    public LaunchRefreshJob(c0_2 scope, f1_2 isLoading, long delayMillis, f1_2 progress, x0_2 source, f1_2 lastState, f1_2 statusState, cn.f_2 completion) {
        super(2, completion);
        this.scope = scope;
        this.isLoading = isLoading;
        this.delayMillis = delayMillis;
        this.progress = progress;
        this.source = source;
        this.lastState = lastState;
        this.statusState = statusState;
    }

    @Override
    public final cn.f_2 create(Object value, cn.f_2 completion) {
        // All seven captured values pass unchanged to the copy; the incoming value is discarded.
        return new LaunchRefreshJob(this.scope, this.isLoading, this.delayMillis, this.progress, this.source, this.lastState, this.statusState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LaunchRefreshJob launchRefreshJob = (LaunchRefreshJob) create((c0_2) p1, (cn.f_2) p2);
        Unit unit = Unit.INSTANCE;
        launchRefreshJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        dn.a_2 coroutineSingletons = dn.a_2.COROUTINE_SUSPENDED;
        h0_2.P(result);
        h0_2.C(this.scope, null, null, new CollectFlowCoroutine(this.delayMillis, this.progress, null), 3);
        h0_2.C(this.scope, null, null, new CombineFlowCoroutine(this.source, this.lastState, this.statusState, null), 3);
        // This is written only after both h0_2.C calls have returned, so both coroutines have
        // already been handed over when isLoading becomes true.
        this.isLoading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
